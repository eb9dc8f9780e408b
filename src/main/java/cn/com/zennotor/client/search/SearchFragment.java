/*
 * Runs a search screen made of a keyword box, a saved history list read through a database cursor,
 * a grid of hot keywords, and a paged, pull-to-refresh list of news results. Queries go to
 * SearchPresenter, which answers through showSearchResults, showHotWords and setRefreshing.
 * changeStatus decides which panels are visible and appends every state it enters to statusStack;
 * back, cancel and history deletion read that stack to choose what to show next. Each history
 * query swaps a new cursor into the history adapter and closes the old one, and the cursor still
 * held is closed in onDestroyView. initViews must bind the views before any state change runs.
 */
package cn.com.zennotor.client.search;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.util.LogUtils;
import cn.com.zennotor.client.core.view.RbListView;
import cn.com.zennotor.client.core.view.RbSwipeRefreshLayout;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.ui.NewsListAdapter;
import cn.com.zennotor.client.search.presenter.SearchContract;
import cn.com.zennotor.client.search.presenter.SearchPresenter;
import cn.com.zennotor.client.search.adapter.HistoryCursorAdapter;
import cn.com.zennotor.client.search.adapter.HotWordAdapter;
import cn.com.zennotor.client.search.model.HistorySearchBean;
import cn.com.zennotor.client.search.model.HistorySearchDao;
import cn.com.zennotor.client.search.model.HotKeywordBean;
import cn.com.zennotor.client.ui.BaseFragment;
import cn.com.zennotor.client.ui.FragmentTitle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The fragment is the presenter's view and the swipe layout's scroll source, and it is handed to
 * both the history and the hot word adapters.
 */
@FragmentTitle(R.string.menu_search)
public class SearchFragment extends BaseFragment implements RbSwipeRefreshLayout.ChildScrollUpListener, SearchContract.SearchView {

    // Display states of the search screen
    private static final int STATUS_INIT = 101;

    /**
     * Entered when the box is tapped or edited: up to two matching history rows, the more link,
     * the cancel button and the hot words.
     */
    private static final int STATUS_HISTORY = 102;

    /**
     * Full matching history with the clear button; hot words are hidden.
     */
    private static final int STATUS_MORE_HISTORY = 103;

    /**
     * Results list inside the swipe container, or the no-data message when newsList is empty.
     */
    private static final int STATUS_RESULT = 104;

    @BindView(R.id.et_search)
    EditText keywords;

    @BindView(R.id.lv_searched)
    RbListView searchListView;

    @BindView(R.id.swipe_container)
    RbSwipeRefreshLayout swipe_container;

    @BindView(R.id.ll_hot_word)
    LinearLayout hotWordLayout;

    @BindView(R.id.tv_more_history)
    TextView tvMoreHistory;

    @BindView(R.id.lv_history_search)
    ListView lvHistorySearch;

    @BindView(R.id.gv_hot_search)
    GridView gv_hot_search;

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

    /**
     * Backing list of newsAdapter; it is cleared and refilled in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    List<NewsBean> newsList = new ArrayList<>();

    NewsListAdapter newsAdapter;

    HistoryCursorAdapter historyAdapter;

    HistorySearchDao historyDao;

    SearchPresenter searchPresenter;

    /**
     * Every changeStatus call appends here and nothing pops, so the last element is the current
     * state; onClearHistory is the only place it is emptied.
     */
    LinkedList<Integer> statusStack = new LinkedList<>();

    boolean keywordEdited = false;

    /**
     * Set by searchHotWord just before setText, so the text change that setText causes does not
     * open the history panel; the watcher clears it on that change.
     */
    boolean fromHotWord = false;

    HotWordAdapter hotWordAdapter;

    /**
     * Set by pull-to-refresh so the next showSearchResults replaces the list instead of appending
     * a page.
     */
    boolean refreshing = false;

    /**
     * Backing list of hotWordAdapter, refilled in place by showHotWords.
     */
    List<HotKeywordBean> hotKeywords = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the DAO exists before onCreateView runs its first history query.
        historyDao = new HistorySearchDao(getActivity());
        searchPresenter = new SearchPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the result rows only when the fragment resumes in the result state.
        if (newsAdapter != null && !statusStack.isEmpty() && statusStack.getLast() == STATUS_RESULT) {
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBackPressed() {
        // From any state other than INIT, back returns to INIT and consumes the event; from INIT,
        // or with an empty stack, the base class handles it.
        if (!statusStack.isEmpty() && statusStack.getLast() != STATUS_INIT) {
            changeStatus(STATUS_INIT);
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    private void initViews(View view) {
        // Binding must come first, because every later line uses the bound fields.
        ButterKnife.bind(this, view);

        swipe_container.setColorSchemeResources(R.color.swipe_refresh_1, R.color.swipe_refresh_2,
                R.color.swipe_refresh_3, R.color.swipe_refresh_4);
        swipe_container.setOnRefreshListener(new SearchRefreshListener());
        swipe_container.setChildScrollUpListener(this);

        newsAdapter = new NewsListAdapter(context, newsList);
        newsAdapter.setKeyword("搜索");

        // The list calls onLoadMore, which asks the presenter for the next page of whatever text
        // is in the box.
        searchListView.setLoadMoreListener(new SearchLoadMoreListener(), 10);
        searchListView.setAdapter(newsAdapter);

        // Starts with at most two history rows and a null keyword filter; refreshHistory replaces
        // this cursor once the box is tapped or edited.
        Cursor cursor = historyDao.queryTopRowsByKeyword(2, null);
        historyAdapter = new HistoryCursorAdapter(getActivity(), cursor, this);
        lvHistorySearch.setAdapter(historyAdapter);
        lvHistorySearch.setOnItemClickListener(new HistoryItemClickListener());

        keywords.setOnClickListener(new KeywordClickListener(this));
        keywords.addTextChangedListener(keywordWatcher);
        keywords.setOnEditorActionListener(editorActionListener);

        hotWordAdapter = new HotWordAdapter(this, getActivity(), hotKeywords, R.layout.rb_simple_text_view);
        gv_hot_search.setAdapter(hotWordAdapter);

        keywords.requestFocus();
        // Entering INIT also hides the soft keyboard, even though the box has just taken focus.
        changeStatus(STATUS_INIT);

        // Runs asynchronously; the words arrive through showHotWords.
        searchPresenter.loadHotWords();

    }

    /**
     * Requeries at most two history rows matching the current text, swaps the cursor in, closes
     * the one it replaced and shows the history state. Example: if the text matches one saved
     * record, the adapter count is 1 and the more link is hidden.
     */
    final void refreshHistory() {
        String keyword = keywords.getText().toString();
        Cursor cursor = historyDao.queryTopRowsByKeyword(2, keyword);
        Cursor old = historyAdapter.swapCursor(cursor);
        if (old != null) {
            old.close();
        }
        changeStatus(STATUS_HISTORY);
    }

    /**
     * Both listeners are field initializers, so they already exist when initViews attaches them.
     */
    TextWatcher keywordWatcher = new KeywordWatcher(this);

    TextView.OnEditorActionListener editorActionListener = new EditorActionListener(this);

    /**
     * An empty box only shows a toast. Otherwise it requests the search, empties the old results
     * so the list is blank until the presenter answers, hides the keyboard and saves the keyword
     * with the current time. The result state is entered later, in showSearchResults.
     */
    @OnClick(R.id.ll_search_icon)
    void onSearch() {
        String keyword = keywords.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(getActivity(), "请输入关键字", Toast.LENGTH_SHORT).show();
        } else {
            searchPresenter.search(keyword);
            newsList.clear();
            newsAdapter.notifyDataSetChanged();
            hideKeyboard();

            HistorySearchBean record = new HistorySearchBean();
            record.setTime(System.currentTimeMillis());
            record.setKeyword(keyword);
            // The same column name that HistoryItemClickListener reads back from the cursor.
            historyDao.save(record, "keyword");
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the keyword box's window token, so it works whichever view has focus.
        inputManager.hideSoftInputFromWindow(keywords.getWindowToken(), 0);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipe_container.setRefreshing(refreshing);
    }

    /**
     * Example: with first visible position 0 and the first child's top at -12 px this returns
     * true; with that top at 0 it returns false.
     */
    @Override
    public boolean canScrollUp() {
        // True when the list is scrolled past its first row. An empty list can be pulled.
        return searchListView.getFirstVisiblePosition() > 0
                || (searchListView.getChildAt(0) != null && searchListView.getChildAt(0).getTop() < 0);
    }

    @Override
    public void showSearchResults(List<NewsBean> newsBeans) {
        if (refreshing) {
            refreshing = false;
            newsList.clear();
            searchListView.resetTrigger();
        }
        newsList.addAll(newsBeans);
        newsAdapter.notifyDataSetChanged();
        changeStatus(STATUS_RESULT);
    }

    @Override
    public void showHotWords(List<HotKeywordBean> hotKeywords) {
        this.hotKeywords.clear();
        this.hotKeywords.addAll(hotKeywords);
        hotWordAdapter.notifyDataSetChanged();
    }

    /**
     * Each of the four known states sets all nine panel views, so the screen does not depend on
     * the state before it.
     */
    public void changeStatus(int status) {
        LogUtils.log("FramSearch", "change to status:" + status);
        // Appended before the switch, so an unknown value is still pushed even though no view
        // changes.
        statusStack.add(status);
        switch (status) {
            case STATUS_INIT:
                lvHistorySearch.setVisibility(View.GONE);
                v_divider.setVisibility(View.GONE);
                tvMoreHistory.setVisibility(View.GONE);
                tv_clear_history.setVisibility(View.GONE);
                v_clear_divider.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                swipe_container.setVisibility(View.GONE);
                hotWordLayout.setVisibility(View.VISIBLE);
                tv_no_data_msg.setVisibility(View.GONE);
                hideKeyboard();
                break;
            case STATUS_HISTORY:
                lvHistorySearch.setVisibility(View.VISIBLE);
                v_divider.setVisibility(View.VISIBLE);
                tvMoreHistory.setVisibility(View.VISIBLE);
                tv_clear_history.setVisibility(View.GONE);
                v_clear_divider.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                swipe_container.setVisibility(View.GONE);
                hotWordLayout.setVisibility(View.VISIBLE);
                tv_no_data_msg.setVisibility(View.GONE);
                // A count under two means every match is already shown: one matching row hides the
                // more link, two rows keep it.
                if (historyAdapter.getCount() < 2) {
                    tvMoreHistory.setVisibility(View.GONE);
                }
                break;
            case STATUS_MORE_HISTORY:
                lvHistorySearch.setVisibility(View.VISIBLE);
                v_divider.setVisibility(View.VISIBLE);
                tvMoreHistory.setVisibility(View.GONE);
                tv_clear_history.setVisibility(View.VISIBLE);
                v_clear_divider.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                swipe_container.setVisibility(View.GONE);
                hotWordLayout.setVisibility(View.GONE);
                tv_no_data_msg.setVisibility(View.GONE);
                break;
            case STATUS_RESULT:
                swipe_container.setVisibility(View.VISIBLE);
                lvHistorySearch.setVisibility(View.GONE);
                v_divider.setVisibility(View.GONE);
                tvMoreHistory.setVisibility(View.GONE);
                tv_clear_history.setVisibility(View.GONE);
                v_clear_divider.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                hotWordLayout.setVisibility(View.GONE);
                LogUtils.log("result", "size: " + newsList.size());
                if (newsList.size() == 0) {
                    tv_no_data_msg.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data_msg.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * The flag goes up before setText so the watcher skips the history refresh; the caret moves to
     * the end, then the same path as the search button runs. An empty word searches nothing.
     */
    public void searchHotWord(HotKeywordBean hotKeywordBean) {
        fromHotWord = true;
        String keyword = hotKeywordBean.getWord();
        if (!TextUtils.isEmpty(keyword)) {
            keywords.setText(keyword);
            keywords.setSelection(keyword.length());
            onSearch();
        }
    }

    /**
     * Walks the stack from newest to oldest and returns to the most recent INIT or RESULT.
     * Example: [INIT, RESULT, HISTORY, MORE_HISTORY] returns to RESULT. With neither present, or
     * an empty stack, it goes to INIT. Either way the chosen state is appended again.
     */
    @OnClick(R.id.tv_cancel)
    void onCancel() {
        boolean find = false;
        for (int i = statusStack.size() - 1; i >= 0; i--) {
            int status = statusStack.get(i);
            if (status == STATUS_INIT || status == STATUS_RESULT) {
                find = true;
                hideKeyboard();
                changeStatus(status);
                break;
            }
        }
        if (!find) {
            changeStatus(STATUS_INIT);
        }
    }

    /**
     * The keyword is read before setText, because setText makes the watcher call refreshHistory,
     * which closes the cursor this listener is reading. Unlike onSearch, this path does not save a
     * new history record.
     */
    class HistoryItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            hideKeyboard();
            Cursor cursor = historyAdapter.getCursor();
            // List positions match cursor rows because the adapter is backed by this cursor.
            cursor.moveToPosition(position);
            String keyword = cursor.getString(cursor.getColumnIndexOrThrow("keyword"));
            if (!TextUtils.isEmpty(keyword)) {
                keywords.setText(keyword);
                searchPresenter.search(keyword);
                newsList.clear();
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    class SearchLoadMoreListener implements RbListView.LoadMoreListener {

        @Override
        public void onLoadMore() {
            searchPresenter.loadPage(keywords.getText().toString());
        }
    }

    /**
     * The flag is set before the search so the response replaces the current results.
     */
    private class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            refreshing = true;
            searchPresenter.search(keywords.getText().toString());
        }
    }

    @OnClick(R.id.tv_more_history)
    void onMoreHistory() {
        // Unlike refreshHistory, this query has no row limit.
        Cursor cursor = historyDao.queryByKeyword(keywords.getText().toString());
        Cursor old = historyAdapter.swapCursor(cursor);
        if (old != null) {
            old.close();
        }
        hideKeyboard();
        changeStatus(STATUS_MORE_HISTORY);
    }

    @OnClick(R.id.tv_clear_history)
    void onClearHistory() {
        historyDao.deleteAll();
        changeStatus(STATUS_INIT);
        // Once the stack is empty, back goes to the base class and cancel falls back to INIT.
        statusStack.clear();
        historyAdapter.getCursor().close();
    }

    @OnClick(R.id.tv_hot_search)
    void onHotText() {
        changeStatus(STATUS_INIT);
    }

    @OnClick(R.id.tv_hot_switch)
    void onHotSwitch(View view) {
        view.requestFocus();
        searchPresenter.loadHotWords();

    }

    /**
     * Deletes the row, then requeries with the limit the current state uses: the full list in the
     * more-history state, otherwise the top two. The state itself does not change.
     */
    public void deleteHistory(long id) {
        historyDao.delete(id);

        Cursor cursor;
        String keyword = keywords.getText().toString();

        if (!statusStack.isEmpty() && statusStack.getLast() == STATUS_MORE_HISTORY) {
            cursor = historyDao.queryByKeyword(keyword);
        } else {
            cursor = historyDao.queryTopRowsByKeyword(2, keyword);
        }
        Cursor old = historyAdapter.swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(historyAdapter != null) {
            Cursor cursor = historyAdapter.getCursor();
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 点输入框显示搜索历史
     */
    static class KeywordClickListener implements View.OnClickListener {
        final SearchFragment fragment;

        KeywordClickListener(SearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.refreshHistory();
        }
    }

    /**
     * 输入时按输入的关键字列出搜索历史；填入热门词时不列
     */
    static class KeywordWatcher implements TextWatcher {
        final SearchFragment fragment;

        KeywordWatcher(SearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Every text change requeries history, except the single change caused by searchHotWord's
         * setText, which only clears the flag.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (fragment.fromHotWord) {
                fragment.fromHotWord = false;
            } else {
                fragment.keywordEdited = true;
                fragment.refreshHistory();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 键盘的搜索键即搜索
     */
    static class EditorActionListener implements TextView.OnEditorActionListener {
        final SearchFragment fragment;

        EditorActionListener(SearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning true consumes the search action; any other action returns false so the
            // default handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                fragment.onSearch();
                return true;
            }
            return false;
        }
    }
}
