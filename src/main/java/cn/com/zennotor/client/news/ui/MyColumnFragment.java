/*
 * Lets the user move news columns between a main grid and a second grid, then saves the result.
 * Columns load once from ColumnDao into three lists. A tap moves a bean from one list to the other
 * and refreshes the destination grid. After a short delay it refreshes the source grid and
 * animates a bitmap copy of the tapped cell flying to the destination's last cell. The flight
 * plays on a temporary layer over the whole window, and clickLocked blocks taps while it plays.
 * The title menu button, also reached through Back, writes both lists back and switches the host
 * to its first tab.
 */
package cn.com.zennotor.client.news.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.news.model.ColumnBean;
import cn.com.zennotor.client.news.model.ColumnDao;
import cn.com.zennotor.client.news.util.ColumnEventBus;
import cn.com.zennotor.client.news.view.DragGrid;
import cn.com.zennotor.client.news.view.DragGridAdapter;
import cn.com.zennotor.client.news.view.MyColumnTitleView;
import cn.com.zennotor.client.news.view.OtherGridAdapter;
import cn.com.zennotor.client.news.view.OtherGridView;
import cn.com.zennotor.client.ui.BaseFragment;
import cn.com.zennotor.client.ui.FragmentTitle;

import java.util.List;

@FragmentTitle(value = R.string.news_my_column)
public class MyColumnFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.view_title)
    MyColumnTitleView titleView;
    @BindView(R.id.top_grid)
    DragGrid mainGV;
    @BindView(R.id.more_grid)
    OtherGridView subGV;

    /**
     * 为true时不响应条目点击
     */
    boolean clickLocked;
    /**
     * fixedColumns only supplies a count to the main grid. mainColumns and moreColumns are handed
     * to the two adapters and are the lists saveColumns writes back.
     */
    List<ColumnBean> fixedColumns, mainColumns, moreColumns;
    ColumnDao columnDao;
    DragGridAdapter mainAdapter;
    OtherGridAdapter subAdapter;
    View rootView;

    /**
     * Created in the constructor so that one listener serves both the title menu button and
     * onBackPressed, which clicks that button.
     */
    View.OnClickListener menuClickListener;

    public MyColumnFragment() {
        clickLocked = false;
        menuClickListener = new MenuClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept across view re-creation. On a later call it is detached from
        // its old parent so it can be returned again, and binding, queries and adapters are not
        // redone.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_my_column, null);

            ButterKnife.bind(this, rootView);
            titleView.setTitle(getString(R.string.news_my_column));
            titleView.getBackView().setVisibility(View.GONE);
            titleView.getMenuView().setOnClickListener(menuClickListener);

            columnDao = new ColumnDao(getContext());
            // The lists come from three queries: rows with fixed "1", then subscribe 0 for the
            // main grid and subscribe 1 for the second grid. onItemClick flips this flag when it
            // moves a column.
            fixedColumns = columnDao.query("fixed", "1");
            mainColumns = columnDao.query("subscribe", 0);
            moreColumns = columnDao.query("subscribe", 1);

            mainAdapter = new DragGridAdapter(activity, mainColumns);
            // The main grid receives only the number of fixed columns, not the list itself.
            mainGV.setFiexCount(fixedColumns.size());
            mainGV.setAdapter(mainAdapter);
            subAdapter = new OtherGridAdapter(activity, moreColumns);
            subGV.setAdapter(subAdapter);

            // 设置监听器
            mainGV.setOnItemClickListener(this);
            subGV.setOnItemClickListener(this);
        }
        return rootView;
    }

    @Override
    public boolean onBackPressed() {
        // Back takes the same save-and-leave path as the menu button and returns true, so the
        // press counts as handled.
        titleView.getMenuView().performClick();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while a fly animation plays. FlyAnimationListener sets and clears the
        // flag, and one listener serves both grids, which are told apart by parent id below.
        if (clickLocked) {
            return;
        }
        switch (parent.getId()) {
            case R.id.top_grid:
                // Cells whose view is disabled are never moved out of the main grid.
                if (view.isEnabled()) {
                    ImageView imageView = createDragImage(view);
                    if (imageView != null) {
                        TextView tv = (TextView) view.findViewById(R.id.name);
                        // The start point of the flight is the window position of the cell's name
                        // label, not of the whole cell.
                        int[] position2 = {0, 0};
                        tv.getLocationInWindow(position2);

                        DragGridAdapter adapter = (DragGridAdapter) parent.getAdapter();
                        final ColumnBean column = adapter.getColumn(position);
                        // The bean gets subscribe 1 and an index equal to the second list's size
                        // before the add, so it becomes the last entry. With 3 columns there it
                        // gets index 3, and the list grows to 4.
                        column.setSubscribe(1);
                        column.setIndex(moreColumns.size());
                        mainColumns.remove(column);
                        moreColumns.add(column);

                        // Only the destination adapter is refreshed now. The source grid is
                        // refreshed 50 ms later in FlyToSubRunnable, just before flyTo reads the
                        // destination's last child.
                        subAdapter.setEditMode(false);
                        subAdapter.notifyDataSetChanged();
                        new Handler().postDelayed(new FlyToSubRunnable(this, imageView, position2, column), 50L);
                    }
                }
                break;
            case R.id.more_grid:
                // The same steps as the main-grid case, in the other direction and without the
                // enabled check.
                ImageView imageView = createDragImage(view);
                if (imageView != null) {
                    TextView tv = (TextView) view.findViewById(R.id.name);
                    int[] position2 = {0, 0};
                    tv.getLocationInWindow(position2);

                    OtherGridAdapter adapter = (OtherGridAdapter) parent.getAdapter();
                    final ColumnBean column = adapter.getColumn(position);
                    column.setSubscribe(0);
                    // The new index is the main adapter's count, taken before mainColumns grows.
                    column.setIndex(mainAdapter.getCount());
                    moreColumns.remove(column);
                    mainColumns.add(column);

                    mainAdapter.setEditMode(false);
                    mainAdapter.notifyDataSetChanged();
                    new Handler().postDelayed(new FlyToMainRunnable(this, imageView, position2, column), 50L);
                }
                break;
        }
    }

    private ImageView createDragImage(View view) {
        // Destroying and then re-enabling the drawing cache makes getDrawingCache render the
        // view's current look. The bitmap is copied before the cache is disabled again, because
        // disabling releases the cached bitmap.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    final void startFlyAnimation(View dragImage, int[] pos1, int[] pos2, ColumnBean value, GridView target) {
        int[] pos0 = {0, 0};
        dragImage.getLocationInWindow(pos0);

        // The flying copy goes on a new full-window layer at pos0 through margins, so it draws
        // above both grids.
        ViewGroup parent = createAnimationLayer();
        View flyingView = placeAt(parent, dragImage, pos0);

        // TranslateAnimation takes fromX, toX, fromY, toY as offsets from where placeAt put the
        // view, so the copy moves from pos1 to pos2 in 300 ms. For example, from (40, 500) to
        // (360, 220) it shifts 320 px right and 280 px up.
        TranslateAnimation flyAnimation = new TranslateAnimation(pos1[0], pos2[0], pos1[1], pos2[1]);
        flyAnimation.setDuration(300L);
        AnimationSet animationSet = new AnimationSet(true);
        // fillAfter false would let the view snap back at the end, but onAnimationEnd removes it
        // together with its layer.
        animationSet.setFillAfter(false);
        animationSet.addAnimation(flyAnimation);
        flyingView.startAnimation(animationSet);

        // The listener is attached after startAnimation. The animation only begins on the view's
        // next draw, so onAnimationStart still arrives.
        animationSet.setAnimationListener(new FlyAnimationListener(this, parent, flyingView, target));
    }


    /**
     * Adds the view first, then gives it wrap-content LinearLayout params whose left and top
     * margins equal position. This places the view at that offset inside the layer.
     */
    private View placeAt(ViewGroup parent, View view, int[] position) {
        int left = position[0];
        int top = position[1];
        parent.addView(view);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * 在布局的宏观位置上创建一个新的layout, 用于调整画面层级
     *
     * @return 新layout
     */
    private ViewGroup createAnimationLayer() {
        // The layer is added to the window's decor view, so it covers the whole window, title
        // included. onAnimationEnd removes it after use.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animationLayer = new LinearLayout(getActivity());
        LinearLayout.LayoutParams paramsLayer = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animationLayer.setLayoutParams(paramsLayer);
        rootView.addView(animationLayer);
        return animationLayer;
    }

    /**
     * The index and subscribe values set in onItemClick are what persist here.
     */
    public void saveColumns() {
        columnDao.updateColumns(mainColumns);
        columnDao.updateColumns(moreColumns);
    }

    /**
     * 移出的栏目飞到"更多栏目"的末尾
     */
    static class FlyToSubRunnable implements Runnable {
        final MyColumnFragment fragment;
        final ImageView dragImage;
        final int[] from;
        final ColumnBean column;

        FlyToSubRunnable(MyColumnFragment fragment, ImageView dragImage, int[] from, ColumnBean column) {
            this.fragment = fragment;
            this.dragImage = dragImage;
            this.from = from;
            this.column = column;
        }

        @Override
        public void run() {
            // The main grid is refreshed only now, so the removed cell disappears as its copy
            // takes off.
            fragment.mainAdapter.notifyDataSetChanged();
            fragment.flyTo(fragment.subGV, dragImage, from, column);
        }
    }

    /**
     * 加入的栏目飞到"我的栏目"的末尾
     */
    static class FlyToMainRunnable implements Runnable {
        final MyColumnFragment fragment;
        final ImageView dragImage;
        final int[] from;
        final ColumnBean column;

        FlyToMainRunnable(MyColumnFragment fragment, ImageView dragImage, int[] from, ColumnBean column) {
            this.fragment = fragment;
            this.dragImage = dragImage;
            this.from = from;
            this.column = column;
        }

        @Override
        public void run() {
            // The second grid is refreshed only now, so the added cell leaves it as its copy takes
            // off.
            fragment.subAdapter.notifyDataSetChanged();
            fragment.flyTo(fragment.mainGV, dragImage, from, column);
        }
    }

    final void flyTo(GridView target, ImageView dragImage, int[] from, ColumnBean column) {
        int[] to = {0, 0};
        // getChildCount counts the children currently laid out, so the target is the last visible
        // cell. With no children, to stays (0, 0).
        View last = target.getChildAt(target.getChildCount() - 1);
        if (last != null) {
            last.getLocationInWindow(to);
        }
        startFlyAnimation(dragImage, from, to, column, target);
    }

    /**
     * 飞行期间不接受点击，飞完移除动画层
     */
    static class FlyAnimationListener implements Animation.AnimationListener {
        final MyColumnFragment fragment;
        final ViewGroup layer;
        final View flyingView;
        final GridView target;

        FlyAnimationListener(MyColumnFragment fragment, ViewGroup layer, View flyingView, GridView target) {
            this.fragment = fragment;
            this.layer = layer;
            this.flyingView = flyingView;
            this.target = target;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Taps are blocked from the first animation frame.
            fragment.clickLocked = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Removing the view and then its layer from the decor view undoes
            // createAnimationLayer. The target grid is then refreshed, and taps are allowed again.
            layer.removeView(flyingView);
            ((ViewGroup) layer.getParent()).removeView(layer);
            ((DragGridAdapter) target.getAdapter()).notifyDataSetChanged();
            fragment.clickLocked = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * 完成：保存栏目，新闻页重新加载栏目
     */
    static class MenuClickListener implements View.OnClickListener {
        final MyColumnFragment fragment;

        MenuClickListener(MyColumnFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Both lists are saved before the bus is notified and before the tab switch.
            fragment.saveColumns();
            ColumnEventBus.getInstance().notifyColumnsChanged();
            // Without a host activity the columns are still saved and announced, but no refresh
            // flag is set and the tab stays as it is.
            if (fragment.hostActivity != null) {
                fragment.hostActivity.setNewsRefreshPending(true);
                // Checking the first child of tabGroup by its id switches the host to its first
                // tab.
                fragment.hostActivity.tabGroup.check(fragment.hostActivity.tabGroup.getChildAt(0).getId());
            }
        }
    }
}
