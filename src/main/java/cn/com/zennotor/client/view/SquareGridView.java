package cn.com.zennotor.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.List;

/**
 * A grid of square cells whose last row is filled up with the adapter's null items, so every row
 * is whole.
 */
public class SquareGridView extends GridView {

	/** An adapter whose items the grid can fill up with null items. */
	public interface SquareGridAdapter<T> {
		List<T> getItems();

		void setItems(List<T> items);

		T getNullItem();

		boolean isNullItem(T item);
	}

	public SquareGridView(Context context) {
		super(context);
	}

	public SquareGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int columns = getNumColumns();
		if (columns > 0) {
			int cell = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / columns;
			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i).getLayoutParams().height != cell) {
					getChildAt(i).getLayoutParams().height = cell;
					getChildAt(i).requestLayout();
				}
			}
			fillRows(columns);
		}
	}

	@SuppressWarnings("unchecked")
	private <T> void fillRows(int columns) {
		ListAdapter adapter = getAdapter();
		if (!(adapter instanceof SquareGridAdapter)) {
			return;
		}
		SquareGridAdapter<T> square = (SquareGridAdapter<T>) adapter;
		List<T> items = square.getItems();
		if (items == null || items.size() % columns == 0) {
			return;
		}
		List<T> filled = new java.util.ArrayList<T>(items);
		while (filled.size() % columns != 0) {
			filled.add(square.getNullItem());
		}
		square.setItems(filled);
	}
}
