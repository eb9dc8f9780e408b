/*
 * Shows a two-column grid of newspapers fetched from the HTTP service, and opens a newspaper's
 * page when its item is tapped. initData triggers the first load, and tapping refresh_id sets flag
 * and loads again. Each successful response replaces the adapter's whole list. Item taps reach
 * onItemChildClick through the adapter, which passes the bean's url and name on. Visibility
 * changes drive page start and end analytics reports under a fixed label.
 */
package cn.com.zennotor.client.module.newspager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.model.newspager.NewsPagerEntity;
import cn.com.zennotor.client.model.newspager.NewspagerBean;
import cn.com.zennotor.client.module.newspager.adapter.NewspagerRecycleAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.TUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewspagerFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    @BindView(R.id.recycler_id)
    RecyclerView recyclerId;
    @BindView(R.id.refresh_id)
    TextView refresh_id;
    private NewspagerRecycleAdapter adapter;
    /**
     * The first refresh tap sets this and nothing clears it, so from then on every successful load
     * shows the toast, while the initial load from initData shows none.
     */
    private boolean flag=false;
    // the first hide is not reported as a page end
    private boolean firsthided=false;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_newspager;
    }

    public static NewspagerFragment newInstance() {
        NewspagerFragment newspagerFragment = new NewspagerFragment();
        return newspagerFragment;
    }

    @Override
    public void initView() {
        // Starts with no data, so the grid stays empty until getNewsPager delivers a list.
        adapter = new NewspagerRecycleAdapter(null);
        MyGridLayoutManager manager = new MyGridLayoutManager(activity, 2);
        manager.setScrollEnabled(false);
        recyclerId.setLayoutManager(manager);
        recyclerId.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        refresh_id.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getNewsPager();
    }

    /**
     * The request runs on the IO scheduler and results are handled on the main thread, where the
     * adapter must be touched. The filter drops any response whose code is not the string "200",
     * so the adapter keeps its previous list and no toast appears. Errors are only logged.
     */
    private void getNewsPager() {
        Factory.provideHttpService().getPagerList()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsPagerEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsPagerEntity newsPagerEntity) {
                        LogUtils.i("flash--200-->"+newsPagerEntity.code);
                        return "200".equals(newsPagerEntity.code);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsPagerEntity>() {
                    @Override
                    public void call(NewsPagerEntity newsPagerEntity) {
                        if(flag){
                            TUtils.toast("刷新成功");

                        }
                        adapter.setNewData(newsPagerEntity.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("flash--200-->失败"+throwable.toString());
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to NewspagerBean before the view id is checked, and taps on child views
        // other than ll_newspager_id do nothing.
        NewspagerBean bean = (NewspagerBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.ll_newspager_id:
                PageCtrl.start2NewsPagerActivity(activity, bean.getUrl(), bean.getName());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        flag=true;
        getNewsPager();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing always reports a page start, while hiding reports a page end only from the
        // second hide on.
        if(hidden){
            if(firsthided){
                MyBFDAgentUtils.reportPageEnd(activity, "报纸栏目");
            }else {
                firsthided=true;
            }

        }else {
            MyBFDAgentUtils.reportPageStart(activity,"报纸栏目");
        }
    }
}
