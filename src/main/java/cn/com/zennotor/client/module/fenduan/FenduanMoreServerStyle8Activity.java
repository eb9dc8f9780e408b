/*
 * Shows the full function-menu grid of one FenduanItemBean, received under "bean", and opens a
 * screen for the tapped entry according to its type string. Types "1" and "2" go to PageCtrl's TV
 * live and WenZheng screens with the entry's area id. Type "4" opens
 * FenduanMenuMoreNewsActivityNew and type "5" opens FenduanMenuMoreServerActivity, each passing
 * the entry as "bean". Any other type goes to PageCtrl's detail page with link, type, picture and
 * name. The back control is wired to doclick by the binding class.
 */
package cn.com.zennotor.client.module.fenduan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivity;
import cn.com.zennotor.client.model.fenduan.FenduanItemBean;
import cn.com.zennotor.client.model.fenduan.FenduanMenuBean;
import cn.com.zennotor.client.model.fenduan.FenduanNewsBean;
import cn.com.zennotor.client.module.news.view.MyGridViewForFuwu;
import cn.com.zennotor.client.utils.PageCtrl;

public class FenduanMoreServerStyle8Activity extends ToolBarActivity {

    @BindView(R.id.fenduan_item_menu8_gv)
    MyGridViewForFuwu gridView_style8;
    private FenduanItemBean bean;
    private FenduanMenuAdapter2 adapter8;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_fenduan_moreserver8_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(false);
        setBackVisiable(false);
        bean = (FenduanItemBean) getIntent().getSerializableExtra("bean");
        // The adapter gets the whole menu list, from index 0 to its size, in style MENUSTYLE8. The
        // intent must carry a bean whose function menu list is not null.
        adapter8 = new FenduanMenuAdapter2(mContext, bean.getFunction_menu_list(), 0, bean.getFunction_menu_list().size(), FenduanNewsBean.MENUSTYLE8);
        gridView_style8.setAdapter(adapter8);
        gridView_style8.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local bean is the tapped menu entry; it shadows the bean field.
                FenduanMenuBean bean = (FenduanMenuBean) adapter8.getItem(position);
                if ("1".equals(bean.getType())) {
                    PageCtrl.start2TVLiveActivity(activity, bean.getAreaid());
                } else if ("2".equals(bean.getType())) {
                    PageCtrl.start2WenZhengActivity(activity, bean.getAreaid());
                } else if ("4".equals(bean.getType())) {
                    Intent intent = new Intent(activity, FenduanMenuMoreNewsActivityNew.class);
                    intent.putExtra("bean", bean);
                    activity.startActivity(intent);
                } else if ("5".equals(bean.getType())) {
                    Intent intent = new Intent(activity, FenduanMenuMoreServerActivity.class);
                    intent.putExtra("bean", bean);
                    activity.startActivity(intent);
                } else {
                    PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
                }
            }
        });
    }

    /**
     * Reached only through the binding's listener on morenews_back.
     */
    @OnClick(R.id.morenews_back)
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.morenews_back:
                onBackPressed();
                break;
        }
    }
}
