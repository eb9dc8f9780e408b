/*
 * Shows the third-party account list layout; initViews has an empty body, so it adds no behaviour
 * beyond the layout.
 */
package cn.com.zennotor.client.passport.ui;

import android.os.Bundle;

import cn.com.zennotor.client.passport.R;

/**
 * 列举了所有第三方账号
 */
public class SocialAccountListBindActivity extends PassportBaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ps_activity_social_account_list_bind);
    initViews();
  }

  private void initViews() {

  }
}
