/*
 * Live-stream search screen: a typed query is saved as a LitePal history row and sent to the live
 * search endpoint, and the results fill a paged list that loads more as the user scrolls. A search
 * can start from the IME search action, the hardware Enter key, the search button or a tap on a
 * history entry. Each of these resets page to 1 and mFlagRefresh to true before calling
 * getSearchData. The shared fields page and mFlagRefresh tell the response handlers whether to
 * replace or append results and whether a failed page must be rolled back. Emptying the box shows
 * the stored history again.
 */
package cn.com.zennotor.client.module.news.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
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
import cn.com.zennotor.client.model.live.LiveItemBean;
import cn.com.zennotor.client.model.live.LiveListEntity;
import cn.com.zennotor.client.model.news.SearchHisBean;
import cn.com.zennotor.client.module.live.adapter.LiveRecycleAdapter;
import cn.com.zennotor.client.module.news.adapter.HistoryAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveSearchActivity extends MToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.img_clear_id)
    ImageView imgClearId;
    @BindView(R.id.ll_history_id)
    LinearLayout llHistoryId;
    @BindView(R.id.recy_history_id)
    RecyclerView recyHistoryId;
    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.search_edittext_id)
    EditText searchEdittextId;
    @BindView(R.id.tv_cancel_id)
    TextView tvCancelId;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.search_none_tv)
    TextView search_none_tv;
    @BindView(R.id.search_root)
    LinearLayout search_root;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    /**
     * Lists saved search terms; this activity is registered as its child-click listener, so taps
     * on history rows arrive in onItemChildClick.
     */
    private HistoryAdapter historyAdapter;

    /**
     * 1-based page of the current query; onLoadMoreRequested increments it, and the error handler
     * steps it back when a load-more fails.
     */
    private int page = 1;
    private static final int pageSize = 15;
    /**
     * True while the request in flight is a fresh search, whose results replace the list; false
     * for a load-more, whose results are appended.
     */
    private boolean mFlagRefresh = true;
    private LiveRecycleAdapter adapter;
    /**
     * Latest search request; it is cancelled before each new request and in onDestroy, so at most
     * one response can reach the views.
     */
    private Subscription searchSubscription;

    @Override
    public void initView() {
        ViewPaddingTopUtil.setViewPaddingTop(activity, search_root);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveSearchActivity.this.onBackPressed();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyHistoryId.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager2);
        // The result list stays hidden until setListData is first called; until then the history
        // list fills the screen.
        recyclerNewslistId.setVisibility(View.GONE);

        historyAdapter = new HistoryAdapter(null);
        recyHistoryId.setAdapter(historyAdapter);
        historyAdapter.setOnItemChildClickListener(this);
        adapter = new LiveRecycleAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click on the rl_id child opens the live detail screen; clicks on other
                // child ids are ignored.
                LiveItemBean itemBean = (LiveItemBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rl_id:
                        LogUtils.i("itemclick-->" + itemBean.getId());
                        PageCtrl.start2LiveDetailActivity(activity, itemBean);
                        break;
                }
            }
        });
        // Scrolling to the end of recyclerNewslistId now calls onLoadMoreRequested on this
        // activity.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Shows any saved history before the user types anything.
        udaptRecodeListView();
        searchEdittextId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME search action: hides the keyboard and, for non-empty text, hides history,
                // saves the term and searches from page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive())
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    // An empty box still consumes the action by returning true, but no request is
                    // sent and nothing is saved.
                    if (StringUtils.isEmpty(searchEdittextId.getText().toString()))
                        return true;
                    llHistoryId.setVisibility(View.GONE);
                    recyHistoryId.setVisibility(View.GONE);
                    mFlagRefresh = true;
                    page = 1;
                    SearchHisBean bean = new SearchHisBean(searchEdittextId.getText().toString());
                    bean.save();
                    getSearchData(searchEdittextId.getText().toString());
                    return true;
                }
                // Other editor actions are not consumed, so their default handling still applies.
                return false;
            }
        });
        searchEdittextId.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled. Returning true consumes it, so a
                // hardware Enter submits the search instead of reaching the edit box.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive())
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    // Unlike the IME path, this path does not hide the history views directly;
                    // setListData hides them once it is called with a response.
                    if (!StringUtils.isEmpty(searchEdittextId.getText().toString())) {
                        mFlagRefresh = true;
                        page = 1;
                        SearchHisBean bean = new SearchHisBean(searchEdittextId.getText().toString());
                        bean.save();
                        getSearchData(searchEdittextId.getText().toString());
                    }

                    return true;
                }
                // Delete hides the no-results text while the query is being edited. The key is not
                // consumed, so the character is still removed.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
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
                // Whenever the box becomes empty, whether typed away or cleared through
                // clear_edit_tv, the history is reloaded from the database and shown, including
                // terms saved since the last load.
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
        // bind looks the views up in the window's decor view, so it runs after super.onCreate
        // rather than before.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending request stops a late response from touching the views of a
        // destroyed activity.
        if (searchSubscription != null)
            searchSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Re-runs a saved term: it is put back in the box with the cursor at its end and searched
        // from page 1. No new history row is saved on this path.
        SearchHisBean bean = historyAdapter.getItem(position);
        String content = bean.getContent();
        searchEdittextId.setText(content);
        searchEdittextId.setSelection(content.length());
        mFlagRefresh = true;
        page = 1;
        getSearchData(content);
    }

    private void getSearchData(final String content) {
        // Each request sends fixed site, class and flag values, plus the page, a page size of 15,
        // this device's id and the title to match; the uid is added only when spu.getUser()
        // returns a user. For example, the second load-more for one query sends Page=3 and
        // PageSize=15.
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("liveClass", "0");
        map.put("new", "1");
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("title", content);
        // Cancelling the previous request means a slow earlier response cannot overwrite, or
        // append to, the results of a newer one.
        if (searchSubscription != null)
            searchSubscription.unsubscribe();
        searchSubscription = Factory.provideHttpService().liveSearchList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveListEntity>() {
                               @Override
                               public void call(LiveListEntity entity) {
                                   // Code "200" carries results; any other code is treated as no
                                   // results for this page.
                                   if ("200".equals(entity.code)) {
                                       search_none_tv.setVisibility(View.GONE);
                                       setListData(entity.data);
                                   } else {
                                       // On a fresh search with no results, the list is cleared,
                                       // the empty-state text is shown and loadMoreEnd(true) hides
                                       // the load-more footer. On a load-more with no results, the
                                       // rows stay and the adapter is told there is no further
                                       // page.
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
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Marks the current load-more attempt as failed in the adapter
                                // and steps the page back so a retry requests the same page.
                                if (!mFlagRefresh)
                                    page--;
                                adapter.loadMoreFail();
                            }
                        });
    }

    /**
     * Switches the screen from history to results. It then replaces the adapter data on a fresh
     * search, or appends and completes the load-more otherwise. A null list becomes an empty one
     * so both paths receive a list.
     */
    public void setListData(List<LiveItemBean> list) {
        llHistoryId.setVisibility(View.GONE);
        recyclerNewslistId.setVisibility(View.VISIBLE);
        recyHistoryId.setVisibility(View.GONE);
        if (list == null)
            list = new ArrayList<>();

        if (mFlagRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the coming response as an append and requests the next page, using whatever text
        // is in the box at that moment.
        mFlagRefresh = false;
        page++;
        getSearchData(searchEdittextId.getText().toString());
    }


    @OnClick({R.id.tv_cancel_id, R.id.search_ll, R.id.img_clear_id,R.id.clear_edit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_ll:
                // The search button checks the text itself and shows a toast when it is empty.
                // Otherwise it follows the same save, hide-keyboard and page-1 search steps as the
                // key handlers.
                String con = searchEdittextId.getText().toString();
                if(TextUtils.isEmpty(con)){
                    TUtils.toast("请输入内容");
                    return;
                }
                SearchHisBean bean = new SearchHisBean(con);
                bean.save();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdittextId.getWindowToken(), 0);
                mFlagRefresh = true;
                page = 1;
                getSearchData(con);
                break;
            case R.id.clear_edit_tv:
                // Setting empty text fires afterTextChanged, which brings the history list back.
                searchEdittextId.setText("");
                break;
            case R.id.tv_cancel_id:
                activity.finish();
                break;
            case R.id.img_clear_id:
                llHistoryId.setVisibility(View.GONE);
                // Deletes every stored history row, then empties the adapter; only the history
                // header is hidden here.
                DataSupport.deleteAll(SearchHisBean.class);
                historyAdapter.setNewData(null);
                break;
        }
    }


    /**
     * Reloads history from the database. The adapter is emptied first so rows are not doubled, and
     * the rows from findAll are shown in reverse order. Both history views become visible only
     * when at least one row exists.
     */
    private void udaptRecodeListView() {
        historyAdapter.setNewData(null);
        List<SearchHisBean> list = DataSupport.findAll(SearchHisBean.class);
        if (list.size() > 0)
            Collections.reverse(list);
        if (list.size() > 0) {
            recyHistoryId.setVisibility(View.VISIBLE);
            llHistoryId.setVisibility(View.VISIBLE);
            historyAdapter.addData(list);
            historyAdapter.notifyDataSetChanged();
        } else {
            recyHistoryId.setVisibility(View.GONE);
            llHistoryId.setVisibility(View.GONE);
        }
    }
}
