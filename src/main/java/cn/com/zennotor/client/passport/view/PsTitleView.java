/*
 * Reuses RbTitleView and supplies ps_view_title as its layout through the getContentView override.
 */
package cn.com.zennotor.client.passport.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.zennotor.client.core.view.RbTitleView;
import cn.com.zennotor.client.passport.R;

public class PsTitleView extends RbTitleView {
  public PsTitleView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected int getContentView() {
    return R.layout.ps_view_title;
  }
}
