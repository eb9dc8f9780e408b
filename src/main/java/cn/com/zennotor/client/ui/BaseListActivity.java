/*
 * List screen base that, after the layout is set and views bound, finds the swipe_container
 * refresh layout and routes its pull-down through onRefresh to reload. The layout asks canScrollUp
 * before a pull may refresh. If the layout has no such view, refreshLayout stays null and
 * setRefreshing does nothing.
 */
package cn.com.zennotor.client.ui;

import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.ui.BaseActivity;
import cn.com.zennotor.client.core.view.RbSwipeRefreshLayout;

/**
 * 下拉刷新的列表页：布局中id为swipe_container的RbSwipeRefreshLayout，下拉时onRefresh(默认调reload)；
 * 子类的canScrollUp判断列表能否上滑
 */
public class BaseListActivity extends BaseActivity implements RbSwipeRefreshLayout.ChildScrollUpListener {

    protected RbSwipeRefreshLayout refreshLayout;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        initRefreshLayout();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Null when the layout has no swipe_container; every later use checks for that.
        refreshLayout = (RbSwipeRefreshLayout) findViewById(R.id.swipe_container);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Goes through onRefresh so subclasses can override either onRefresh or only
                    // reload.
                    BaseListActivity.this.onRefresh();
                }
            });
            refreshLayout.setChildScrollUpListener(this);
        }
    }

    /**
     * @return 列表能否上滑(能时下拉不触发刷新)
     */
    @Override
    public boolean canScrollUp() {
        // False by default, so a pull-down always starts a refresh; list subclasses should report
        // whether their list is scrolled away from the top.
        return false;
    }

    protected void onRefresh() {
        // reload is empty by default, so without an override the spinner keeps turning until
        // setRefreshing(false) is called.
        reload();
    }

    /**
     * 重新加载列表
     */
    protected void reload() {
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }
}
