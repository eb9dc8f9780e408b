/*
 * Opens the right screen for a news item, chosen by its rtype string, after two early exits: type
 * 15 goes to the service detail page, and login-only types without a stored user go to login.
 * Otherwise it builds an intent with the bean and ids, picks the activity per type, starts it for
 * a result, records the type and time in static fields, and plays the start animation.
 */
package cn.com.zennotor.client.app;

import android.app.Activity;
import android.content.Intent;

import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.module.news.activity.NewsADHtmlActivity;
import cn.com.zennotor.client.module.news.activity.NewsAlbum_Activity;
import cn.com.zennotor.client.module.news.activity.NewsDetailActivity;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivity;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivity_200319;
import cn.com.zennotor.client.module.news.activity.NewsVideoActivity;
import cn.com.zennotor.client.utils.AAnim;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.SPUtil;

public class MyActivitymanager {

    private static String beforeType;


    private static long lastTime;

    public static void pushActivity(Activity context, NewsBean newsBean, String tid, String from, String rvalue) {
        if ("15".equals(newsBean.getRtype())) {
            PageCtrl.start2FuWuDetialActivity(context, newsBean.getNewsurl());
        } else if (("14".equals(newsBean.getRtype()) || "7".equals(newsBean.getRtype())) &&
                "1".equals(newsBean.getIslogin()) && SPUtil.getInstance().getUser() == null) {
            // Only types 14 and 7 are gated: with islogin "1" and no user the login screen opens
            // instead. For example, rtype "7" with islogin "1" and no user gives login, while
            // islogin "0" gives NewsH5HtmlActivity.
            PageCtrl.start2LoginActivity(context);
        } else {

            Intent mIntent = new Intent();
            mIntent.putExtra("newbean", newsBean);

            mIntent.putExtra("nid", newsBean.getNid());
            mIntent.putExtra("tid", tid);
            mIntent.putExtra("from", from);
            LogUtils.e("rtype-->" + newsBean.getRtype());
            // Each branch below calls setClass, so getComponent() further down is never null.
            if ("1".equals(newsBean.getRtype())) {
                // 文章
                mIntent.putExtra("voteflag", newsBean.getVoteflag());
                mIntent.setClass(context, NewsDetailActivity.class);
            } else if ("2".equals(newsBean.getRtype())) {
                // 组图
                mIntent.putExtra("rvalue", rvalue);
                // Albums and videos take the rvalue argument, not a field of the bean.
                mIntent.setClass(context, NewsAlbum_Activity.class);
            } else if ("4".equals(newsBean.getRtype()) || "3".equals(newsBean.getRtype()) || "11".equals(newsBean.getRtype())) {
                // 第三方或者链接跳转
                mIntent.putExtra("url", newsBean.getNewsurl());
                LogUtils.e("url:" + newsBean.getNewsurl());
                mIntent.setClass(context, NewsH5HtmlActivity_200319.class);
            } else if ("6".equals(newsBean.getRtype())) {
                // 视频
                mIntent.putExtra("rvalue", rvalue);
                mIntent.putExtra("nid", newsBean.getNid());
                mIntent.setClass(context, NewsVideoActivity.class);
            } else if ("7".equals(newsBean.getRtype())) {
                //H5 链接
                mIntent.putExtra("url", newsBean.getNewsurl());
                LogUtils.e("url:" + newsBean.getNewsurl());
                mIntent.setClass(context, NewsH5HtmlActivity.class);
            } else if ("14".equals(newsBean.getRtype())) {
                //广告
                mIntent.setClass(context, NewsADHtmlActivity.class);
            } else {
                // Any other rtype, including null, falls back to the article screen without
                // voteflag.
                mIntent.setClass(context, NewsDetailActivity.class);
            }
            long currTIme = System.currentTimeMillis();
            lastTime = currTIme;
            beforeType = newsBean.getRtype();
            context.startActivityForResult(mIntent, 0);
            //避免重复启动相同Activity导致bug
            if (context.getClass().getName().equals(mIntent.getComponent().getClassName()) && !context.isDestroyed() && !context.isFinishing()) {
                // When the target class equals the caller's own class, such as one article opening
                // another, the caller closes so only the new copy stays; the destroyed/finishing
                // check avoids finishing it twice.
                context.finish();
            }
            AAnim.ActivityStartAnimation(context);


        }
    }

}
