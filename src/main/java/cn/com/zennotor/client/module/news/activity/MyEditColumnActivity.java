/*
 * Channel-editing screen with two drag grids: selected channels (ischoice = 1) and unselected ones
 * (ischoice = 0). Each grid is loaded from LitePal ordered by sortOrder. Tapping a channel moves
 * it between the grids in memory and writes its new ischoice value to the database at once. Order
 * is saved only in onDestroy, which numbers both grids and then posts a ChannelSortedList holding
 * the selected list on EventBus.
 */
package cn.com.zennotor.client.module.news.activity;

import android.content.ContentValues;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.custorm.editcolumn.DragGridView;
import cn.com.zennotor.client.model.event.ChannelSortedList;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.module.news.adapter.DragAdapter;
import cn.com.zennotor.client.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MyEditColumnActivity extends ToolBarActivityWhite {

    @BindView(R.id.nochoise_sv_1)
    DragGridView nochoiseSv1;
    @BindView(R.id.choise_sv)
    DragGridView choiseSv;
    @BindView(R.id.back_iv)
    ImageView backiv;

    private DragAdapter selectAdapter;
    private List<NewsChannelBean> selectList;
    private List<NewsChannelBean> unSelectList0;
    private DragAdapter unSelectAdapter0;
    /**
     * Event object that onDestroy fills with the final selected list and posts.
     */
    private ChannelSortedList csl;

    @Override
    public int setMyContentView() {
        return R.layout.editcolumn_my_layout;
    }

    @Override
    public void initData() {
        setBackVisiable(false);
        csl = new ChannelSortedList();
        selectList = new ArrayList<>();
        unSelectList0 = new ArrayList<>();
        // Both queries sort by sortOrder, the values onDestroy wrote the last time the screen
        // closed.
        selectList = DataSupport.where("ischoice=?", "1").order("sortOrder").find(NewsChannelBean.class);
        LogUtils.i("selectList-->" + selectList.size());
        unSelectList0 = DataSupport.where("ischoice=?", "0").order("sortOrder").find(NewsChannelBean.class);
        LogUtils.i("unSelectList0-->" + unSelectList0.size());

        setUpView();
    }

    private void setUpView() {
        unSelectAdapter0 = new DragAdapter(this, unSelectList0, 1);
        selectAdapter = new DragAdapter(this, selectList, 0);
        choiseSv.setAdapter(selectAdapter);
        nochoiseSv1.setAdapter(unSelectAdapter0);

        choiseSv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 is excluded, so the first selected channel can never be removed by a
                // tap.
                if (position != 0) {
                    NewsChannelBean ncb = selectAdapter.getAdapterData().get(position);
                    LogUtils.i("category-->" + ncb.getCnname());
                    selectAdapter.deleteDataAtPosition(position);
                    unSelectAdapter0.addDataAtPosition(ncb, 0);//把当前选中的置于未选列表的第一位置

                    ContentValues values = new ContentValues();
                    values.put("ischoice", "0");
                    // Only rows with a matching tid are updated; sortOrder is left for onDestroy
                    // to rewrite.
                    DataSupport.updateAll(NewsChannelBean.class, values, "tid=?", ncb.getTid());
                }
            }
        });

        nochoiseSv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                LogUtils.i("position-->" + position);
                NewsChannelBean ncb = unSelectAdapter0.getAdapterData().get(position);
                LogUtils.i("category-->" + ncb.getCnname());
                unSelectAdapter0.deleteDataAtPosition(position);
                // The tapped channel is added to the selected grid with -1 passed as the position,
                // and its row is marked as chosen straight away.
                selectAdapter.addDataAtPosition(ncb,-1);

                ContentValues values = new ContentValues();
                values.put("ischoice", "1");
                DataSupport.updateAll(NewsChannelBean.class, values, "tid=?", ncb.getTid());
            }
        });
    }

    @OnClick(R.id.back_iv)
    public void doback() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Selected channels get their grid index as sortOrder, so the third one gets 2. The next
        // initData query then returns them in the order the user left.
        List<NewsChannelBean> list = selectAdapter.getAdapterData();
        for (int i = 0; i < list.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("sortOrder", i);
            DataSupport.updateAll(NewsChannelBean.class, values, "tid=?",list.get(i).getTid());
        }

        csl.setSaveTitleList(list);
        List<NewsChannelBean> list0 = unSelectAdapter0.getAdapterData();
        for (int i = 0; i < list0.size(); i++) {
            ContentValues values = new ContentValues();
            // Unselected channels store the string "1000" followed by their index; for example,
            // index 3 stores "10003".
            values.put("sortOrder", "1000" + i);
            DataSupport.updateAll(NewsChannelBean.class, values, "tid=?",list0.get(i).getTid());
        }

        // Posted after both update loops, so a subscriber reacting to the event finds the database
        // already updated.
        EventBus.getDefault().post(csl);
        super.onDestroy();
    }
}
