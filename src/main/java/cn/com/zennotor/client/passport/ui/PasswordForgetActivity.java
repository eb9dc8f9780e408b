/*
 * Shows the forgotten-password layout on top of PassportBaseActivity's setup, with no logic of its
 * own beyond choosing that layout.
 */
package cn.com.zennotor.client.passport.ui;

import android.os.Bundle;

import cn.com.zennotor.client.passport.R;

public class PasswordForgetActivity extends PassportBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ps_activity_password_forget);
    }
}
