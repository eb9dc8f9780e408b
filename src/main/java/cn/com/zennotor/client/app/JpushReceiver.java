/*
 * Handles the broadcast sent when a JPush notification is opened: it collects the EXTRA JSON from
 * the intent's extras, parses it into a JpushBean with Gson and starts a screen in a new task. An
 * atype of "-100" opens HtmlActivity with the mini-program URL and share fields. Any other atype
 * copies the payload's data fields into a NewsBean and starts WelcomeActivityNew2 with it.
 */
package cn.com.zennotor.client.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.jpush.JpushBean;
import cn.com.zennotor.client.model.jpush.MiniProBean;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.module.wenzheng.WelcomeActivityNew2;
import cn.com.zennotor.client.utils.LogUtils;

import com.google.gson.Gson;

public class JpushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        // Other actions, and intents without extras, are ignored.
        if (null != bundle&& "cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            // Stays empty when the EXTRA key is absent; Gson then returns null for the empty
            // string and nothing is started.
            String extra = "";
            for (String key : bundle.keySet()) {
                if (key.equals("cn.jpush.android.ALERT")) {
                    bundle.getString(key);
                } else if (key.equals("cn.jpush.android.EXTRA")) {
                    extra = bundle.getString(key);
                    LogUtils.e("extra-----" + extra);
                }
            }
            Gson gson = new Gson();
            // A malformed payload throws here, outside the try below.
            JpushBean obj = gson.fromJson(extra, JpushBean.class);
            if (obj != null) {
                String atype = obj.getAtype();

                if ("-100".equals(atype)) {
                    //小程序
                    MiniProBean rvalue = obj.getGxapidata();
                    // Without gxapidata a -100 push does nothing.
                    if (rvalue != null) {
                        //第三方url
                        Intent intent_third = new Intent(context, HtmlActivity.class);
                        intent_third.putExtra("url", rvalue.getUrl());
                        intent_third.putExtra("shareurl", rvalue.getShareUrl());
                        // An empty or null share image falls back to the shared_img string
                        // resource.
                        if (TextUtils.isEmpty(rvalue.getShareImg())) {
                            intent_third.putExtra("shareimgurl", context.getResources().getString(R.string.shared_img));
                        } else {
                            intent_third.putExtra("shareimgurl", rvalue.getShareImg());
                        }
                        intent_third.putExtra("sharetitle", rvalue.getTitle());
                        intent_third.putExtra("sharedesc", rvalue.getShareDesc());
                        // A receiver is no activity: the page needs a task of its own.
                        intent_third.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent_third);

                    }

                } else {
                    obj.getRvalue();

                    // The try also covers getData() returning null, which would throw on the first
                    // field copy; the push is then dropped with a printed stack trace.
                    try {
                        NewsBean nb = new NewsBean();
                        nb.setNid(obj.getData().getNid());
                        nb.setTid(obj.getData().getTid());
                        nb.setType(obj.getData().getType());
                        nb.setRtype(obj.getData().getRtype());
                        nb.setVoteflag(obj.getData().getVoteflag());
                        nb.setRvalue(obj.getData().getRvalue());
                        nb.setNewsurl(obj.getData().getNewsurl());
                        nb.setTitle(obj.getData().getTitle());
                        Intent mIntent = new Intent();
                        Bundle builder = new Bundle();
                        builder.putSerializable("bean", nb);
                        // frompush marks the bean as coming from a notification for the receiving
                        // screen.
                        builder.putBoolean("frompush", true);

                        // The NewsBean and the flag travel inside a nested Bundle under the key
                        // "bundle", not as top-level extras.
                        mIntent.putExtra("bundle", builder);
                        mIntent.setClass(context, WelcomeActivityNew2.class);
                        // Needed for the same reason as the HtmlActivity start above.
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        }
    }


}
