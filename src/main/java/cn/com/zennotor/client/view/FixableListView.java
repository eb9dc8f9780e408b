package cn.com.zennotor.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list under a header: once the header has scrolled up past the fixable view's height, the
 * listener is told to show that view (VISIBLE), and told to hide it (GONE) when it comes back.
 */
public class FixableListView extends ListView implements AbsListView.OnScrollListener {

	private ScrollPositionListener positionListener;
	private int fixableViewHeight;
	private int visibility = View.GONE;

	public interface ScrollPositionListener {
		void onPositionChanged(int newVisibility);
	}

	public FixableListView(Context context) {
		super(context);
		super.setOnScrollListener(this);
	}

	public FixableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	public void setOnScrollListener(ScrollPositionListener listener) {
		positionListener = listener;
	}

	public void setFixableViewHeight(int height) {
		fixableViewHeight = height;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		View first = getChildAt(0);
		if (first == null || positionListener == null) {
			return;
		}
		boolean past = firstVisibleItem > 0 || first.getBottom() <= fixableViewHeight;
		int newVisibility = past ? View.VISIBLE : View.GONE;
		if (newVisibility != visibility) {
			visibility = newVisibility;
			positionListener.onPositionChanged(newVisibility);
		}
	}
}
