/*
 * Exposes a method that a web page can call to open its images in NewsAlbum_Activity. openImages
 * splits a comma-separated image list, finds the index of the current image, and starts the album
 * with the list, that index, the source "news" and the news detail bean.
 */
package cn.com.zennotor.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import cn.com.zennotor.client.model.news.NewsDetailBean;
import cn.com.zennotor.client.module.news.activity.NewsAlbum_Activity;

import java.util.ArrayList;

public class MyJavascriptInterface {

    private Activity context;
    /**
     * Set by the two-argument constructor or setNewsDetailBean. With the one-argument constructor
     * alone it stays null and is passed as null.
     */
    private NewsDetailBean ndb;

    public MyJavascriptInterface(Activity context) {
        this.context = context;
    }

    public void setNewsDetailBean(NewsDetailBean ndb) {
        this.ndb = ndb;
    }

    public MyJavascriptInterface(Activity context, NewsDetailBean ndb) {
        this.context = context;
        this.ndb = ndb;
    }

    /**
     * Marked for JavascriptInterface so that page script can call it once this object is added to
     * a WebView.
     */
    @JavascriptInterface
    public void openImages(String curentImg, String allImg) {
        int position = 0;
        ArrayList<String> list = new ArrayList<>();
        String[] temp = allImg.split(",");
        for (int i = 0; i < temp.length; i++) {
            String img = temp[i];
            LogUtils.e("img-->" + img);
            list.add(img);
            // No break, so the last match wins. For example, "a,b,a" with current "a" gives
            // position 2, and no match leaves position 0.
            if (img.equals(curentImg)) {
                position = i;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("from", "news");
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("imags", list);
        intent.putExtra("ndb", ndb);
        intent.setClass(context, NewsAlbum_Activity.class);
        context.startActivity(intent);
    }
}
