/*
 * Shows the "more services" entries of a menu entry, passed in the "bean" extra, as a four-column
 * grid. Clicking an item copies it into a new FenduanMenuBean and routes on its type. Types "1"
 * and "2" open live-TV and WenZheng screens by area id, type "4" opens the news screen, and type
 * "5" opens another instance of this screen. Type "3" requires a logged-in user, and every other
 * type opens a service detail page.
 */
package cn.com.zennotor.client.module.fenduan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivity;
import cn.com.zennotor.client.model.fenduan.FenduanMenuBean;
import cn.com.zennotor.client.model.fenduan.MenuMoreBean;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.TUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 二级页面(更多服务与新闻是二级页面)
 */
public class FenduanMenuMoreServerActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Grid of service items; its adapter reports item child clicks to this activity.
     */
    @BindView(R.id.moreserver_recycleview)
    RecyclerView moreserver_recycleview;

    /**
     * From the "bean" extra; its more-server list feeds the grid.
     */
    private FenduanMenuBean fenduanMenuBean;

    private FenduanMenuMoreAdapter adapter;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_fenduan_moreserver_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(false);
        setBackVisiable(false);
        mImmersionBar
                .statusBarDarkFont(false)
                .init();

        fenduanMenuBean = (FenduanMenuBean) getIntent().getSerializableExtra("bean");

        // Four columns per row; for example, 10 items give three rows, with two items in the last
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        moreserver_recycleview.setLayoutManager(layoutManager);
        adapter = new FenduanMenuMoreAdapter(activity, fenduanMenuBean.getMoreServerList());
        moreserver_recycleview.setAdapter(adapter);
        // Only child-view clicks are handled; plain item clicks have no listener here.
        adapter.setOnItemChildClickListener(this);
    }

    @OnClick({R.id.morenews_back})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.morenews_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data list, whose elements are MenuMoreBean.
        MenuMoreBean moreBean = (MenuMoreBean) adapter.getData().get(position);
        // Copied field by field into a FenduanMenuBean because the target screens read a "bean"
        // extra of that type.
        FenduanMenuBean bean = new FenduanMenuBean();
        bean.setArea_name(moreBean.getArea_name());
        bean.setAreaid(moreBean.getAreaid());
        bean.setCnname(moreBean.getCnname());
        bean.setId(moreBean.getId());
        bean.setLink(moreBean.getLink());
        bean.setName(moreBean.getName());
        bean.setPic(moreBean.getPic());
        bean.setTid(moreBean.getTid());
        bean.setType(moreBean.getType());
        if("1".equals(bean.getType())){
            PageCtrl.start2TVLiveActivity(activity, bean.getAreaid());
        }else if("2".equals(bean.getType())){
            PageCtrl.start2WenZhengActivity(activity,bean.getAreaid());
        }else if("4".equals(bean.getType())){
            Intent intent = new Intent(activity, FenduanMenuMoreNewsActivityNew.class);
            intent.putExtra("bean", bean);
            activity.startActivity(intent);
        }else if("5".equals(bean.getType())){
            Intent intent = new Intent(activity, FenduanMenuMoreServerActivity.class);
            intent.putExtra("bean", bean);
            activity.startActivity(intent);
        }else if ("3".equals(bean.getType()) && spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(activity);
        } else {
            // Covers type "3" when logged in and any type not matched above.
            PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
        }
    }
}
