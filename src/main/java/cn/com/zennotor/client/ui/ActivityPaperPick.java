/*
 * Lets the user pick a page from a grid of page numbers and returns the choice to the caller.
 * onCreate reads the page count from the intent, fills items with 1 to count and wires up the
 * grid. Tapping a cell returns RESULT_OK with the cell's zero-based position under "selected",
 * while tapping the back image or the root view cancels. A count of 0 closes the screen without
 * setting a result.
 */
package cn.com.zennotor.client.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.view.SquareGridView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class ActivityPaperPick extends Activity implements View.OnClickListener {

    @ViewInject(id = R.id.iv_back)
    ImageView ivback;
    @ViewInject(id = R.id.grid)
    GridView gv;

    private List<Integer> items;

    /**
     * Kept so the result goes back in the same intent that started the screen, with "selected"
     * added.
     */
    private Intent srcIntent;
    // 版面数量
    private int count;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        srcIntent = getIntent();
        count = getIntent().getIntExtra("count", 0);
        // With no pages there is nothing to pick, so no layout is set.
        if (count != 0) {
            items = new ArrayList<Integer>();
            for (int i = 1; i <= count; i++) {
                items.add(i);
            }
            View v = LayoutInflater.from(this).inflate(
                    R.layout.activity_paper_pick, null);
            // The root view and the back image share onClick, which returns RESULT_CANCELED.
            v.setOnClickListener(this);
            setContentView(v);
            FinalActivity.initInjectedView(this);

            ivback.setOnClickListener(this);
            gv.setAdapter(new GridAdapter(this));

            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // position is zero-based while the label is one-based: the first cell reads 01
                    // and returns 0.
                    srcIntent.putExtra("selected", position);
                    setResult(RESULT_OK, srcIntent);
                    finish();
                    // Called after finish so the screen closes without an animation.
                    overridePendingTransition(0, 0);
                }
            });
        } else {
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        setResult(RESULT_CANCELED, null);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Adapter over the activity's items list; the SquareGridAdapter methods let the grid read or
     * replace that list and recognise null placeholder items.
     */
    public class GridAdapter extends BaseAdapter implements
            SquareGridView.SquareGridAdapter<Integer> {

        private Context mContext;


        public GridAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Integer getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the cell view when the grid passes one back.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_pick_layout, null);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.tv_index);
            Integer i = items.get(position);
            // Null items show as blank cells; all others show the number padded to two digits.
            if (isNullItem(i)) {
                tv.setText("");
            } else {
                tv.setText(String.format("%02d版", i));
            }
            convertView.setBackgroundResource(R.color.white);
            return convertView;
        }

        @Override
        public List<Integer> getItems() {
            return items;
        }

        @Override
        public void setItems(List<Integer> items) {
            // Replaces the activity's list, which getCount and getView read, then redraws the
            // grid.
            ActivityPaperPick.this.items = items;
            this.notifyDataSetChanged();
        }

        @Override
        public Integer getNullItem() {
            return null;
        }

        @Override
        public boolean isNullItem(Integer item) {
            return item == null;
        }
    }
}
