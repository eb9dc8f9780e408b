package cn.com.zennotor.client.ui;

import android.app.Activity;

/**广告画面*/
public class ActivityAD extends Activity {
}
