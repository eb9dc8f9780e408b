/*
 * RelativeLayout that reads the type and name XML attributes once at construction and exposes them
 * through getters. Either value is null when its attribute is not set.
 */
package cn.com.zennotor.client.passport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.com.zennotor.client.passport.R;

public class PsSocialLoginLayout extends RelativeLayout {
  public PsSocialLoginLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PsSocialLoginLayout);
    type = typedArray.getString(R.styleable.PsSocialLoginLayout_type);
    name = typedArray.getString(R.styleable.PsSocialLoginLayout_name);
    // The values are copied into fields before recycle, so the getters do not depend on the
    // TypedArray.
    typedArray.recycle();
  }

  String type;
  String name;

  public String getType() {
    return type;
  }

  public String getName() {
    return name;
  }
}
