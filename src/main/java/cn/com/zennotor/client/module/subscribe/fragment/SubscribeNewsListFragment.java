/*
 * Lists a writer's articles on the subscription detail screen. The list stays empty until the host
 * calls refresh with a FocusUserDetailBean, whose tid selects the articles. The response replaces
 * the rows on the main thread. Errors are dropped, so the rows from the last successful load
 * remain. A tap on a row root opens that item through MyActivitymanager, passing its rvalue.
 */
package cn.com.zennotor.client.module.subscribe.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.subscribe.FocusUserDetailBean;
import cn.com.zennotor.client.model.subscribe.WriterListEntity;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.subscribe.RefreshSubScribeListListener;
import cn.com.zennotor.client.net.Factory;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 订阅详情——稿件Fragment
 */
public class SubscribeNewsListFragment extends BaseFragment implements RefreshSubScribeListListener,BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.rv_list_id)
    RecyclerView rvListId;
    private NewsItemListViewAdapterNew adapter;
    /**
     * Never changed here, so every request asks for page 1 with 15 rows.
     */
    private int page = 1,pageSize = 15;

    public SubscribeNewsListFragment() {
        // Required empty public constructor
    }


    @Override
    public int setMyContentView() {
        return R.layout.fragment_subscribe_newslist;
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvListId.setLayoutManager(manager);
        // Starts with no rows; content arrives only through refresh.
        adapter = new NewsItemListViewAdapterNew(activity,null,false);
        rvListId.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void refresh(FocusUserDetailBean bean) {
        // The tid is the only input taken from the bean; each refresh reloads the list from
        // scratch.
        getNewsList(bean.getTid());
    }

    /**
     * 获取稿件列表
     * @param tid
     */
    private void getNewsList(String tid){
        HashMap<String, String> map = new HashMap<>();
        map.put("tid",tid);
        map.put("Page",""+page);
        map.put("PageSize",""+pageSize);
        Factory.provideHttpService().writerNewsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WriterListEntity>() {
                    @Override
                    public void call(WriterListEntity writerListEntity) {
                       // The list inside the response's data object becomes the full row set.
                       setData(writerListEntity.data.getList());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
    private void setData(List<NewsBean> list){
        // setNewData replaces the rows from earlier refreshes.
        adapter.setNewData(list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's NewsBean, including its rvalue, is passed on to open the item.
        NewsBean bean = (NewsBean) adapter.getItem(position);
        switch (view.getId()){
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, bean, "", "newsitem", bean.getRvalue());
                break;
        }
    }
}
