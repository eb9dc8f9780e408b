/*
 * Runs a search screen that switches between a blank start state, short and full search-history
 * lists, and paged results. Typing re-queries the history DAO and swaps the adapter's cursor. A
 * search builds a URL from the text and pageOffset and sends it through ApiClient.
 * SearchResponseHandler then advances pageOffset by the page size and passes the page to
 * onResultsLoaded. Every setStatus call is appended to statusStack, and onCancel walks that stack
 * backwards to return to the last blank or results state. The offset must be reset before a new
 * query's first request.
 */
package cn.com.zennotor.client.me.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.net.ApiClient;
import cn.com.zennotor.client.common.CityCodeProvider;
import cn.com.zennotor.client.core.net.ApiResponse;
import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.core.util.LogUtils;
import cn.com.zennotor.client.core.view.RbListView;
import cn.com.zennotor.client.core.view.RbSwipeRefreshLayout;
import cn.com.zennotor.client.news.model.CityDao;
import cn.com.zennotor.client.news.model.ColumnContentBean;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.ui.NewsListAdapter;
import cn.com.zennotor.client.search.adapter.HistoryCursorAdapter;
import cn.com.zennotor.client.search.model.HistorySearchBean;
import cn.com.zennotor.client.search.model.HistorySearchDao;
import cn.com.zennotor.client.ui.BaseListActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TestColumnActivity extends BaseListActivity implements RbSwipeRefreshLayout.ChildScrollUpListener {

    @BindView(R.id.et_search)
    EditText keywords;
    @BindView(R.id.lv_searched)
    RbListView searchListView;
    @BindView(R.id.swipe_container)
    RbSwipeRefreshLayout swipe_container;
    @BindView(R.id.tv_more_history)
    TextView tvMoreHistory;
    @BindView(R.id.lv_history_search)
    ListView lvHistorySearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_clear_history)
    TextView tv_clear_history;
    @BindView(R.id.v_divider)
    View v_divider;
    @BindView(R.id.tv_no_data_msg)
    TextView tv_no_data_msg;
    @BindView(R.id.v_clear_divider)
    View v_clear_divider;

    NewsListAdapter resultAdapter;
    HistorySearchDao historyDao;
    HistoryCursorAdapter historyAdapter;

    /**
     * Status codes are switched on in setStatus and recorded in statusStack.
     */
    final int statusSuggest = 101;
    final int statusHistory = 102;
    final int statusMoreHistory = 103;
    final int statusResults = 104;

    /**
     * Passed to the results list when the load-more listener is registered.
     */
    final int loadThreshold = 10;

    List<NewsBean> resultList = new ArrayList<>();
    /**
     * Grows by one entry on every setStatus call, repeats included. Only onClearHistory empties
     * it.
     */
    LinkedList<Integer> statusStack = new LinkedList<>();
    /**
     * refreshRequested is set by pull-to-refresh so that the old results are replaced only when
     * the fresh first page arrives.
     */
    boolean pendingFlag = false, refreshRequested = false;

    private ApiClient dataRequester = new ApiClient();
    /**
     * Start index of the next page request. It is advanced by each page's size and zeroed by
     * resetAndSearch.
     */
    int pageOffset = 0;

    /**
     * 按关键字或栏目请求数据
     */
    public void search(String query) {
        // The URL reads pageOffset at this moment, so callers must set the offset before calling.
        String url = buildRequestUrl(query);
        dataRequester.get(url, null, new SearchResponseHandler(this));
    }

    /**
     * A new query must start from the first page. For example, after two pages of 20 the offset is
     * 40, and without this reset the new query would begin at 40.
     */
    public void resetAndSearch(String query) {
        pageOffset = 0;
        search(query);
    }

    /**
     * 数字按栏目请求，其余按关键字请求
     */
    private String buildRequestUrl(String column_id) {
        // Keyword template. It stays in url when the input is not a number.
        String url = "/json/interface/jsonList.php?flag=5&keyword=%s&start=%d&limit=%d";
        try {
            // parseInt decides the mode: "15" takes the column branch, while "news" throws and
            // falls to the keyword branch below.
            int sortID = Integer.parseInt(column_id);

            url = "/json/interface/jsonList.php?flag=1&sortid=%s&start=%d&limit=%d&listtoppics=%d";
            // For example, column 15 at offset 0 gives sortid=15&start=0&limit=20&listtoppics=3.
            url = String.format(url, sortID, pageOffset, 20, getSortType(pageOffset));

            // The city is looked up for every column request, but it is only appended for column
            // 15 when a name is found.
            CityCodeProvider cp = CityCodeProvider.getInstance(context);
            String code = cp.getCityCode();
            CityDao dao = new CityDao(context);
            String displayName = dao.getCityNameByCode(code);
            if (!TextUtils.isEmpty(displayName) && sortID == 15) {
                try {
                    url = String.format("%s&city=%s", url, URLEncoder.encode(displayName, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } catch (NumberFormatException e) {
            // The column template is assigned only after parseInt succeeds, so here url still
            // holds the keyword template.
            e.printStackTrace();
            try {
                url = String.format(url, URLEncoder.encode(column_id, "UTF-8"), pageOffset, 20);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        return url;
    }

    /**
     * 首次加载返回3，其余返回2
     */
    private int getSortType(int offset) {
        // Supplies the listtoppics value: 3 for the first page (offset 0) and 2 for every later
        // page.
        return offset == 0 ? 3 : 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_column);
        historyDao = new HistorySearchDao(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isEmpty check prevents getLast from throwing on an empty stack. The list is redrawn
        // only while results are the latest state.
        if (resultAdapter != null && !statusStack.isEmpty() && statusStack.getLast() == statusResults) {
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //进度条设置
        swipe_container.setColorSchemeResources(R.color.swipe_refresh_1, R.color.swipe_refresh_2,
                R.color.swipe_refresh_3, R.color.swipe_refresh_4);
        swipe_container.setOnRefreshListener(new RefreshListener());
        swipe_container.setChildScrollUpListener(this);

        resultAdapter = new NewsListAdapter(context, resultList);
        resultAdapter.setChannelName("搜索");
        searchListView.setLoadMoreListener(new LoadMoreListener(), loadThreshold);
        searchListView.setAdapter(resultAdapter);

        // Shows the two newest history rows for any keyword. The limit of 2 matches the row-count
        // check in setStatus.
        Cursor cursor = historyDao.queryTopRowsByKeyword(2, null);
        historyAdapter = new HistoryCursorAdapter(this, cursor, null);
        lvHistorySearch.setAdapter(historyAdapter);
        lvHistorySearch.setOnItemClickListener(new HistoryItemClickListener());

        keywords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        keywords.addTextChangedListener(searchTextWatcher);
        keywords.setOnEditorActionListener(editorActionHandler);
        keywords.requestFocus();
        // Starting in the blank state hides every panel and the keyboard, even though the field
        // has just taken focus.
        setStatus(statusSuggest);
    }

    TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every edit, including setText from a history click, and switches the screen
            // to the history state until results arrive.
            refreshHistory();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    TextView.OnEditorActionListener editorActionHandler = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                // Only the IME search action is consumed. Other actions return false so the
                // default handling still runs.
                case EditorInfo.IME_ACTION_SEARCH:
                    onSearch();
                    return true;
            }
            return false;
        }
    };

    final void refreshHistory() {
        String query = keywords.getText().toString();
        Cursor cursor = historyDao.queryTopRowsByKeyword(2, query);
        // swapCursor hands back the previous cursor without closing it, so it is closed here.
        Cursor old = historyAdapter.swapCursor(cursor);
        if (old != null) {
            old.close();
        }
        setStatus(statusHistory);
    }

    /**
     * 关键字查询
     */
    @OnClick(R.id.ll_search_icon)
    void onSearch() {
        String query = keywords.getText().toString();
        // An empty query only shows a toast, and the screen state is left unchanged.
        if (TextUtils.isEmpty(query)) {
            Toast.makeText(context, "请输入关键字", Toast.LENGTH_SHORT).show();
        } else {
            // The list is emptied after the request starts, so the first page of the new query
            // replaces the old results instead of extending them.
            resetAndSearch(query);
            resultList.clear();
            resultAdapter.notifyDataSetChanged();
            hideKeyboard();

            HistorySearchBean bean = new HistorySearchBean();
            bean.setTime(System.currentTimeMillis());
            bean.setKeyword(query);
            // Each submitted keyword is stored with the current time, so it appears in later
            // history queries.
            historyDao.save(bean, "keyword");
        }
    }

    @OnClick(R.id.view_back)
    void onBackClick() {
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keywords.getWindowToken(), 0);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipe_container.setRefreshing(refreshing);
    }

    @Override
    protected void onRefresh() {
        // This refresh path, unlike RefreshListener, empties the results at once instead of
        // waiting for the response.
        String query = keywords.getText().toString();
        if (TextUtils.isEmpty(query)) {
            Toast.makeText(context, "请输入关键字", Toast.LENGTH_SHORT).show();
        } else {
            resetAndSearch(query);
            resultList.clear();
            searchListView.resetTrigger();
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean canScrollUp() {
        // True when the list is scrolled past the top. An empty list can be pulled.
        return searchListView.getFirstVisiblePosition() > 0
                || (searchListView.getChildAt(0) != null && searchListView.getChildAt(0).getTop() < 0);
    }

    class LoadMoreListener implements RbListView.LoadMoreListener {
        @Override
        public void onLoadMore() {
            // Continues the current query from pageOffset without resetting it, so each call
            // fetches the next page.
            String query = keywords.getText().toString();
            search(query);
        }
    }

    public void onResultsLoaded(List<NewsBean> subList) {
        // For a pull-to-refresh, the old results stay visible until the new first page arrives,
        // then they are replaced.
        if (refreshRequested) {
            refreshRequested = false;
            resultList.clear();
            searchListView.resetTrigger();
        }
        // A null page still switches to the results state, which shows the no-data message if the
        // list is empty.
        if (subList != null) {
            resultList.addAll(subList);
        }
        resultAdapter.notifyDataSetChanged();
        setStatus(statusResults);
    }

    public void setStatus(int status) {
        LogUtils.d("FramSearch", "change to status:" + status);
        // Appended before the switch, so onCancel later sees this status even when it equals the
        // previous one.
        statusStack.add(status);

        switch (status) {
            case statusSuggest://刚进的时候
                lvHistorySearch.setVisibility(View.GONE);
                v_divider.setVisibility(View.GONE);
                tvMoreHistory.setVisibility(View.GONE);
                tv_clear_history.setVisibility(View.GONE);
                v_clear_divider.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                swipe_container.setVisibility(View.GONE);
                tv_no_data_msg.setVisibility(View.GONE);
                hideKeyboard();

                break;
            case statusHistory://历史搜索记录
                lvHistorySearch.setVisibility(View.VISIBLE);
                v_divider.setVisibility(View.VISIBLE);
                tvMoreHistory.setVisibility(View.VISIBLE);
                tv_clear_history.setVisibility(View.GONE);
                v_clear_divider.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                swipe_container.setVisibility(View.GONE);
                tv_no_data_msg.setVisibility(View.GONE);
                // The more-history link stays visible only when the adapter holds two rows.
                if (historyAdapter.getCount() < 2) {
                    tvMoreHistory.setVisibility(View.GONE);
                }
                break;
            case statusMoreHistory://更多记录
                lvHistorySearch.setVisibility(View.VISIBLE);
                v_divider.setVisibility(View.VISIBLE);
                tvMoreHistory.setVisibility(View.GONE);
                tv_clear_history.setVisibility(View.VISIBLE);
                v_clear_divider.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                swipe_container.setVisibility(View.GONE);
                tv_no_data_msg.setVisibility(View.GONE);
                break;
            case statusResults:
                swipe_container.setVisibility(View.VISIBLE);
                lvHistorySearch.setVisibility(View.GONE);
                v_divider.setVisibility(View.GONE);
                tvMoreHistory.setVisibility(View.GONE);
                tv_clear_history.setVisibility(View.GONE);
                v_clear_divider.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                LogUtils.d("result", "size: " + resultList.size());
                // The no-data message depends on the whole accumulated list, not on the latest
                // page.
                if (resultList.size() == 0) {
                    tv_no_data_msg.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data_msg.setVisibility(View.GONE);
                }
                break;
        }
    }

    @OnClick(R.id.tv_cancel)
    void onCancel() {
        boolean completed = false;
        // Scans newest first. For example, the stack [101, 102, 104, 102] stops at 104 and
        // restores results, and setStatus then appends 104 again.
        for (int i = statusStack.size() - 1; i >= 0; --i) {
            int status = statusStack.get(i);
            if (status == statusSuggest || status == statusResults) {
                completed = true;
                hideKeyboard();
                setStatus(status);
                break;
            }
        }
        // Reached when the stack holds only history states, for example after onClearHistory
        // emptied it and the user typed.
        if (!completed) {
            setStatus(statusSuggest);
        }
    }

    @OnClick(R.id.tv_more_history)
    void onMoreHistory() {
        String query = keywords.getText().toString();
        // Unlike refreshHistory, this query has no row limit, so every matching keyword is listed.
        Cursor cursor = historyDao.queryByKeyword(query);
        Cursor old = historyAdapter.swapCursor(cursor);
        if (old != null) {
            old.close();
        }
        hideKeyboard();

        setStatus(statusMoreHistory);
    }

    @OnClick(R.id.tv_clear_history)
    void onClearHistory() {
        // The blank status is set first and the stack is cleared after it, so even that blank
        // entry is removed.
        historyDao.deleteAll();
        setStatus(statusSuggest);
        statusStack.clear();
        // The adapter's current cursor is closed here. It stays attached until refreshHistory or
        // onMoreHistory swaps in a new one.
        Cursor old = historyAdapter.getCursor();
        old.close();
    }

    class HistoryItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            hideKeyboard();
            Cursor cursor = historyAdapter.getCursor();
            // The clicked position indexes the cursor row whose keyword column holds the query.
            cursor.moveToPosition(position);
            String query = cursor.getString(cursor.getColumnIndexOrThrow("keyword"));
            if (!TextUtils.isEmpty(query)) {
                // setText triggers the text watcher, so the history state shows until the response
                // switches to results.
                keywords.setText(query);
                resetAndSearch(query);
                resultList.clear();
                resultAdapter.notifyDataSetChanged();
            }
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Set before the request so that onResultsLoaded clears the old list when this
            // response arrives.
            refreshRequested = true;
            String query = keywords.getText().toString();
            resetAndSearch(query);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (historyAdapter != null) {
            Cursor old = historyAdapter.getCursor();
            // The isClosed check skips a cursor that onClearHistory already closed.
            if (old != null && !old.isClosed()) {
                old.close();
            }
        }
    }

    /**
     * 一页结果：加入列表，下一页从其后开始
     */
    static class SearchResponseHandler extends ResponseCallback<ColumnContentBean> {
        final TestColumnActivity activity;

        SearchResponseHandler(TestColumnActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(ColumnContentBean content) {
            // A null body is treated like a missing result list: the offset stays unchanged and
            // onResultsLoaded receives null.
            List<NewsBean> results = content == null ? null : content.getResults();
            if (results != null) {
                activity.pageOffset += results.size();
            }
            activity.onResultsLoaded(results);
            activity.setRefreshing(false);
        }

        @Override
        public void onFailure(ApiResponse<ColumnContentBean> response) {
            // A failure only stops the refresh spinner. The list, offset and status are left as
            // they were.
            activity.setRefreshing(false);
        }
    }
}
