package cn.com.zennotor.client.module.tvlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds rv_livelist and sr_livelist from the fragment's view and throws if either id is
 * missing or has the wrong type. unbind clears both fields.
 */
public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.rv_livelist = Utils.findRequiredViewAsType(source, R.id.rv_livelist, "field 'rv_livelist'", RecyclerView.class);
    target.sr_livelist = Utils.findRequiredViewAsType(source, R.id.sr_livelist, "field 'sr_livelist'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_livelist = null;
    target.sr_livelist = null;
  }
}
