/*
 * Wires MainActivity to its layout. The constructor looks up each widget by resource id inside a
 * source view and stores it in the matching activity field. Six of these are clickable bottom
 * containers, and each also gets a click listener that passes the tapped view to target.doclick.
 * Those six views are also kept in this object's own fields so unbind can later remove their
 * listeners. unbind must run only once after binding: it clears every activity field and detaches
 * the listeners, and a second call throws.
 */
package cn.com.zennotor.client.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind checks it for null to detect a repeated
   * call.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove this container's click listener; the next five view fields do
   * the same for the other clickable containers.
   */
  private View view2131820892;

  private View view2131820898;

  private View view2131820901;

  private View view2131820904;

  private View view2131820895;

  private View view2131820908;

  /**
   * Uses the activity window's decor view as the source, so every id bound below must exist
   * somewhere in the window's view tree.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The required-view helpers throw if an id is missing or the view has the wrong class. The
   * description string names the field in that error, so a layout change that drops or retypes one
   * of these widgets fails here at binding time.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Holds each clickable container between its lookup, its cast into the activity field and its
    // listener registration.
    View view;
    target.search_tool_bar = Utils.findRequiredViewAsType(source, R.id.search_tool_bar, "field 'search_tool_bar'", ImageView.class);
    target.set_tool_bar = Utils.findRequiredViewAsType(source, R.id.set_tool_bar, "field 'set_tool_bar'", ImageView.class);
    target.title_toolbar1 = Utils.findRequiredViewAsType(source, R.id.title_toolbar1, "field 'title_toolbar1'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_newsll, "field 'bottom_newsll' and method 'doclick'");
    target.bottom_newsll = Utils.castView(view, R.id.bottom_newsll, "field 'bottom_newsll'", LinearLayout.class);
    view2131820892 = view;
    // The debouncing listener drops repeat taps until the previous click has been handled. All six
    // containers call the same doclick, which must tell them apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_cityll, "field 'bottom_cityll' and method 'doclick'");
    target.bottom_cityll = Utils.castView(view, R.id.bottom_cityll, "field 'bottom_cityll'", LinearLayout.class);
    view2131820898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.bottom_cityiv = Utils.findRequiredViewAsType(source, R.id.bottom_cityiv, "field 'bottom_cityiv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bottom_readingll, "field 'bottom_readingll' and method 'doclick'");
    target.bottom_readingll = Utils.castView(view, R.id.bottom_readingll, "field 'bottom_readingll'", LinearLayout.class);
    view2131820901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_videoll, "field 'bottom_videoll' and method 'doclick'");
    target.bottom_videoll = Utils.castView(view, R.id.bottom_videoll, "field 'bottom_videoll'", LinearLayout.class);
    view2131820904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_livell, "field 'bottom_livell' and method 'doclick'");
    target.bottom_livell = Utils.castView(view, R.id.bottom_livell, "field 'bottom_livell'", LinearLayout.class);
    view2131820895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.bottom_citytv = Utils.findRequiredViewAsType(source, R.id.bottom_citytv, "field 'bottom_citytv'", TextView.class);
    target.frameFragment = Utils.findRequiredViewAsType(source, R.id.frame_fragment, "field 'frameFragment'", FrameLayout.class);
    target.withborder_civ = Utils.findRequiredViewAsType(source, R.id.withborder_civ, "field 'withborder_civ'", CircleImageView.class);
    target.noborder_civ = Utils.findRequiredViewAsType(source, R.id.noborder_civ, "field 'noborder_civ'", CircleImageView.class);
    // Bound as a RelativeLayout, unlike the other clickable containers, which are LinearLayouts;
    // the layout must declare it with that type or the cast fails.
    view = Utils.findRequiredView(source, R.id.bottom_cityll2, "field 'bottom_cityll2' and method 'doclick'");
    target.bottom_cityll2 = Utils.castView(view, R.id.bottom_cityll2, "field 'bottom_cityll2'", RelativeLayout.class);
    view2131820908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.bottom_newsiv = Utils.findRequiredViewAsType(source, R.id.bottom_newsiv, "field 'bottom_newsiv'", ImageView.class);
    target.bottom_newstv = Utils.findRequiredViewAsType(source, R.id.bottom_newstv, "field 'bottom_newstv'", TextView.class);
    target.bottom_liveiv = Utils.findRequiredViewAsType(source, R.id.bottom_liveiv, "field 'bottom_liveiv'", ImageView.class);
    target.bottom_livetv = Utils.findRequiredViewAsType(source, R.id.bottom_livetv, "field 'bottom_livetv'", TextView.class);
    target.bottom_cityiv2 = Utils.findRequiredViewAsType(source, R.id.bottom_cityiv2, "field 'bottom_cityiv2'", ImageView.class);
    target.bottom_citytv2 = Utils.findRequiredViewAsType(source, R.id.bottom_citytv2, "field 'bottom_citytv2'", TextView.class);
    target.bottom_readingiv = Utils.findRequiredViewAsType(source, R.id.bottom_readingiv, "field 'bottom_readingiv'", ImageView.class);
    target.bottom_readingtv = Utils.findRequiredViewAsType(source, R.id.bottom_readingtv, "field 'bottom_readingtv'", TextView.class);
    target.bottom_videoiv = Utils.findRequiredViewAsType(source, R.id.bottom_videoiv, "field 'bottom_videoiv'", ImageView.class);
    target.bottom_videotv = Utils.findRequiredViewAsType(source, R.id.bottom_videotv, "field 'bottom_videotv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the field first means a second unbind finds null and
    // throws instead of clearing an already released activity.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each activity field drops the activity's references to its views after teardown.
    target.search_tool_bar = null;
    target.set_tool_bar = null;
    target.title_toolbar1 = null;
    target.toolbar = null;
    target.title_toolbar = null;
    target.bottom_newsll = null;
    target.bottom_cityll = null;
    target.bottom_cityiv = null;
    target.bottom_readingll = null;
    target.bottom_videoll = null;
    target.bottom_livell = null;
    target.bottom_citytv = null;
    target.frameFragment = null;
    target.withborder_civ = null;
    target.noborder_civ = null;
    target.bottom_cityll2 = null;
    target.bottom_newsiv = null;
    target.bottom_newstv = null;
    target.bottom_liveiv = null;
    target.bottom_livetv = null;
    target.bottom_cityiv2 = null;
    target.bottom_citytv2 = null;
    target.bottom_readingiv = null;
    target.bottom_readingtv = null;
    target.bottom_videoiv = null;
    target.bottom_videotv = null;

    // Each anonymous listener captures the activity through target. Removing the listeners breaks
    // that link from the views, and nulling the fields leaves this object holding no views.
    view2131820892.setOnClickListener(null);
    view2131820892 = null;
    view2131820898.setOnClickListener(null);
    view2131820898 = null;
    view2131820901.setOnClickListener(null);
    view2131820901 = null;
    view2131820904.setOnClickListener(null);
    view2131820904 = null;
    view2131820895.setOnClickListener(null);
    view2131820895 = null;
    view2131820908.setOnClickListener(null);
    view2131820908 = null;
  }
}
