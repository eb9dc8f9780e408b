/*
 * Pull-to-refresh and load-more list built on ListView: a header and a footer TextView, added at
 * construction, show the state. A downward drag of more than PULL_DISTANCE pixels that starts and
 * ends at the top position calls onRefresh, and coming to rest with the footer row shown calls
 * onLoadMore. The refreshing and loadingMore flags block repeat calls until the caller clears
 * them, and update() rebuilds both views' visibility and text from the four flags after every
 * change.
 */
package cn.com.zennotor.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that asks its listener to refresh when pulled down at the top, and to load more when
 * scrolled to the footer; each stays on until stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Raw touch pixels, not dp, so the physical drag needed is shorter on denser screens.
	 */
	private static final int PULL_DISTANCE = 120;

	private final TextView header;
	private final TextView footer;
	private IXListViewListener listener;
	private boolean pullRefresh;
	private boolean pullLoad;
	private boolean refreshing;
	private boolean loadingMore;
	/**
	 * -1 marks a gesture that did not start with the first position showing, so its release cannot
	 * trigger a refresh.
	 */
	private float downY = -1;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		footer = new TextView(context);
		// 12 dp converted to pixels, e.g. 24 px at density 2.0.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		header.setPadding(pad, pad, pad, pad);
		footer.setPadding(pad, pad, pad, pad);
		header.setGravity(android.view.Gravity.CENTER);
		footer.setGravity(android.view.Gravity.CENTER);
		// false makes header and footer non-selectable; both still count in getCount(), which
		// onScrollStateChanged allows for.
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		// super is used because this class's own setOnScrollListener takes a different listener
		// type.
		super.setOnScrollListener(this);
		update();
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
		update();
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		update();
	}

	public void stopRefresh() {
		refreshing = false;
		update();
	}

	public void stopLoadMore() {
		loadingMore = false;
		update();
	}

	private void update() {
		header.setVisibility(pullRefresh && refreshing ? VISIBLE : GONE);
		header.setText("正在刷新...");
		footer.setVisibility(pullLoad ? VISIBLE : GONE);
		footer.setText(loadingMore ? "正在加载..." : "查看更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Records the start only when the header row is the first position shown.
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// Example: down at y=50 and up at y=200 gives 150 > 120, so a refresh starts if the
			// list is still at its top.
			if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE && getFirstVisiblePosition() == 0) {
				startRefresh();
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		if (pullRefresh && !refreshing && listener != null) {
			refreshing = true;
			update();
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (pullLoad && !loadingMore && listener != null) {
			loadingMore = true;
			update();
			listener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The last position, getCount()-1, is the footer; the count check skips a list whose only
		// rows are the header and footer.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1 && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
