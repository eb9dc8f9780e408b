/*
 * Search screen that shows saved search history, queries the news search service and pages through
 * the results with load-more. initView sets up two vertical lists, history and results, with
 * results hidden until data arrives. initData loads history from the local LitePal table and wires
 * the search field. A search can start from the keyboard search action, the Enter key, the search
 * button or a history tap. Each of these sets page to 1 and mFlagRefresh to true before calling
 * getSearchData. The result handlers read mFlagRefresh to decide whether to replace the list or
 * append to it, so those two fields are the state shared by every path.
 */
package cn.com.zennotor.client.module.news.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.model.news.SearchHisBean;
import cn.com.zennotor.client.module.news.adapter.HistoryAdapter;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.com.zennotor.client.utils.ViewPaddingTopUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class SearchActivity extends MToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recy_history_id)
    RecyclerView recyHistoryId;
    @BindView(R.id.img_clear_id)
    ImageView imgClearId;
    @BindView(R.id.ll_history_id)
    LinearLayout llHistoryId;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.tv_cancel_id)
    TextView tvCancelId;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.search_edittext_id)
    EditText searchEdittextId;
    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.search_none_tv)
    TextView search_none_tv;
    @BindView(R.id.search_root)
    LinearLayout search_root;
    private HistoryAdapter historyAdapter;
    private NewsItemListViewAdapterNew adapter;
    /**
     * One-based page number sent as "Page". A new search resets it to 1, onLoadMoreRequested
     * raises it, and a failed load-more lowers it again.
     */
    private int page = 1;
    private static final int pageSize = 15;
    private boolean isRefresh = false;
    /**
     * True for the first page of a search, which replaces the list, reports the search event and
     * can show the no-results text. False for a load-more page, which is appended.
     */
    private boolean mFlagRefresh = true;
    /**
     * The request in flight. It is unsubscribed before each new request and in onDestroy so an old
     * response cannot update the views.
     */
    private Subscription searchSubscription;

    @Override
    public void initView() {
        ViewPaddingTopUtil.setViewPaddingTop(activity, search_root);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyHistoryId.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager2);

        // Stays hidden until setListData runs for the first time.
        recyclerNewslistId.setVisibility(View.GONE);

        // Both adapters start with no data. History is filled by udaptRecodeListView and results
        // by setListData.
        historyAdapter = new HistoryAdapter(null);
        recyHistoryId.setAdapter(historyAdapter);
        historyAdapter.setOnItemChildClickListener(this);

        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the item's root view opens the article. Other child ids fall
                // through the switch and do nothing.
                NewsBean newsBean = (NewsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.newsItem_root:
                        MyActivitymanager.pushActivity(activity, newsBean, "", "newsitem", newsBean.getRvalue());
                        break;
                }
            }
        });

        // Makes the adapter call onLoadMoreRequested when the results list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);

    }


    @Override
    public void initData() {
        // History is loaded once here and reloaded whenever the field becomes empty.
        udaptRecodeListView();

        searchEdittextId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even when the text is empty; an empty query just
                // closes the keyboard. A non-empty query hides the history, is saved, and fetches
                // page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (!StringUtils.isEmpty(searchEdittextId.getText().toString())) {
                        llHistoryId.setVisibility(View.GONE);
                        recyHistoryId.setVisibility(View.GONE);
                        mFlagRefresh = true;
                        page = 1;
                        new SearchHisBean(searchEdittextId.getText().toString()).save();
                        getSearchData(searchEdittextId.getText().toString());
                    }
                    return true;
                }

                return false;
            }
        });

        searchEdittextId.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_DOWN is handled, so one Enter press starts one search. This path
                // leaves the history views alone; setListData hides them once a response arrives.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (!StringUtils.isEmpty(searchEdittextId.getText().toString())) {
                        mFlagRefresh = true;
                        page = 1;
                        new SearchHisBean(searchEdittextId.getText().toString()).save();
                        getSearchData(searchEdittextId.getText().toString());
                    }
                    return true;
                }

                //删除键
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Pressing delete clears a visible "no content" message before the user types
                    // a new query.
                    search_none_tv.setVisibility(View.GONE);
                }
                return false;
            }
        });
        searchEdittextId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, including through clear_edit_tv, brings the history back and
                // re-reads it from the database.
                if (s.length() == 0) {
                    recyHistoryId.setVisibility(View.VISIBLE);
                    udaptRecodeListView();
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A history tap fills the field with the cursor at the end and searches page 1. It does
        // not save the query again, so the history gains no duplicate from this path.
        SearchHisBean bean = historyAdapter.getItem(position);
        String con = bean.getContent();
        searchEdittextId.setText(con);
        searchEdittextId.setSelection(con.length());
        mFlagRefresh = true;
        page = 1;

        getSearchData(con);
    }

    /**
     * Sends a fixed siteid of "1", the query, the page, the page size of 15 and the device UUID.
     * The uid is added only when a user is stored.
     */
    private void getSearchData(final String content) {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("content", content);
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // The request runs on the io scheduler, and the result handlers below run on the main
        // thread because they touch views.
        searchSubscription = Factory.provideHttpService().newsSearch(map).subscribeOn(Schedulers.io()).filter(new Func1<NewsListEntity, Boolean>() {
            @Override
            public Boolean call(NewsListEntity newsListEntity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsListEntity>() {
            @Override
            public void call(NewsListEntity newsListEntity) {
                // The search event is reported only for a first page, and before the response code
                // is checked, so paging never counts as a new search.
                if (mFlagRefresh) {
                    //上报搜索事件
                    Map<String, Object> paramsMap = new HashMap<String, Object>();
                    paramsMap.put("keyword", content);
                    MyBFDAgentUtils.reportAction(activity, "Search", paramsMap);
                }
                if ("200".equals(newsListEntity.code)) {
                    search_none_tv.setVisibility(View.GONE);
                    setListData(newsListEntity.data);
                } else {
                    if (mFlagRefresh) {
                        search_none_tv.setVisibility(View.VISIBLE);
                        TUtils.toast("无内容");
                        setListData(null);
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }

                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed load-more rolls page back. For example, if page 3 fails, page becomes
                // 2, and the next load-more asks for 3 again. A failed first page keeps page 1.
                if (!mFlagRefresh) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }

    public void setListData(List<NewsBean> list) {
        llHistoryId.setVisibility(View.GONE);
        recyclerNewslistId.setVisibility(View.VISIBLE);
        recyHistoryId.setVisibility(View.GONE);
        // A null list becomes empty, so a failed first search shows an empty result list rather
        // than the old results.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            // Re-enables load-more so the adapter can ask for the next page.
            adapter.loadMoreComplete();
        }

        LogUtils.i("size-->" + adapter.getData().size());
    }


    @OnClick({R.id.clear_edit_tv, R.id.tv_cancel_id, R.id.img_clear_id, R.id.search_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_ll:
                String con = searchEdittextId.getText().toString();
                // getText().toString() is never null here, so only the empty-string check decides
                // whether the user is told to enter content.
                if (con == null || "".equals(con)) {
                    TUtils.toast("请输入内容");
                } else {
                    new SearchHisBean(con).save();
                    InputMethodManager imm = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdittextId.getWindowToken(), 0);
                    mFlagRefresh = true;
                    page = 1;
                    getSearchData(con);
                }
                break;
            case R.id.clear_edit_tv:
                searchEdittextId.setText("");
                break;
            case R.id.tv_cancel_id:
                activity.finish();
                break;
            case R.id.img_clear_id:
                llHistoryId.setVisibility(View.GONE);
                // Deletes every stored history row and empties the adapter, so the next reload
                // also finds nothing.
                DataSupport.deleteAll(SearchHisBean.class);
                historyAdapter.setNewData(null);
                break;
        }
    }

    private void udaptRecodeListView() {
        // The adapter is emptied first because the rows are then added with addData; without this,
        // each reload would repeat the list.
        historyAdapter.setNewData(null);
        List<SearchHisBean> list = DataSupport.findAll(SearchHisBean.class);
        LogUtils.i("list-->" + list.size());
        if (list != null && list.size() > 0) {
            // Reverses the order findAll returns. For example, rows found as [a, b, c] are shown
            // as c, b, a.
            Collections.reverse(list);
        }

        LogUtils.i("收藏数据--->" + null);
        if (list != null && list.size() > 0) {
            // The header and the list are shown or hidden together depending on whether any
            // history exists.
            recyHistoryId.setVisibility(View.VISIBLE);
            LogUtils.i("收藏数据--->" + list.get(0).getContent());
            llHistoryId.setVisibility(View.VISIBLE);
            historyAdapter.addData(list);
            historyAdapter.notifyDataSetChanged();
        } else {
            recyHistoryId.setVisibility(View.GONE);
            llHistoryId.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // The query is read again from the field, so the next page follows whatever text is in the
        // field now.
        mFlagRefresh = false;
        page++;
        getSearchData(searchEdittextId.getText().toString());
    }
}
