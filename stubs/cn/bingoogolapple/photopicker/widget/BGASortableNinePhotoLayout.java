// Stand-in for BGAPhotoPicker 1.2.x (not served in this version): a grid of the chosen photos, each
// with a delete mark, plus an add cell while there is room; taps go to the Delegate.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BGASortableNinePhotoLayout extends GridLayout {

    private static final int COLUMNS = 3;
    /**
     * Fixed at nine with three columns here, whereas the library takes the maximum and column
     * count from layout attributes and setters.
     */
    private static final int MAX_ITEM_COUNT = 9;

    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
        refresh();
    }

    public void removeItem(int position) {
        data.remove(position);
        refresh();
    }

    public int getMaxItemCount() {
        return MAX_ITEM_COUNT;
    }

    public int getItemCount() {
        return data.size();
    }

    /**
     * Rebuilds every cell on each change; there is no drag to reorder as in the library, so
     * onNinePhotoItemExchanged is never called.
     */
    private void refresh() {
        removeAllViews();
        int size = getResources().getDisplayMetrics().widthPixels / (COLUMNS + 1);
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each file is decoded at full size on the calling thread, where the library loads
            // images through its image loader.
            image.setImageBitmap(BitmapFactory.decodeFile(data.get(i)));
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                    }
                }
            });
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            TextView delete = label("×");
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                    }
                }
            });
            cell.addView(delete, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            addView(cell);
        }
        if (data.size() < MAX_ITEM_COUNT) {
            final int position = data.size();
            TextView add = label("+");
            add.setTextSize(28);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data);
                    }
                }
            });
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            addView(add, params);
        }
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.parseColor("#EEEEEE"));
        view.setPadding(12, 0, 12, 0);
        return view;
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }
}
