/*
 * Favourites screen. On every resume it rebuilds its list from all Vo_Favorite rows in
 * APP.FFavoritedb, parsing each stored JSON string into a Vo_News, and gives the list to
 * NewsAdapter. Rows whose JSON fails to parse are skipped without notice. Tapping an item opens
 * ActivityTopic with the article link as "url" and the news object as "news".
 */
package cn.com.zennotor.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.zennotor.client.APP;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.adapter.NewsAdapter;
import cn.com.zennotor.client.entity.Vo_Favorite;
import cn.com.zennotor.client.entity.Vo_News;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class ActivityFav extends ActivityBase implements android.widget.AdapterView.OnItemClickListener {

    private Intent viewIntent;
    private List<Vo_News> data;
    private NewsAdapter adapter;

    @ViewInject(id = R.id.lv)
    ListView lv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        // This fills lv from its @ViewInject annotation. It must come after setContentView, or lv
        // is still null when setAdapter runs below.
        FinalActivity.initInjectedView(this);

        viewIntent = new Intent(this, ActivityTopic.class);
        data = new ArrayList<Vo_News>();
        adapter = new NewsAdapter(this);
        adapter.setPrimaryColor(Color.WHITE);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        actionBar.show();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item is looked up by id rather than by position, so this relies on NewsAdapter's
        // getItemId returning the list index.
        Vo_News threaditem = (Vo_News) adapter.getItem((int) id);
        Bundle bundle = new Bundle();
        bundle.putString("url", threaditem.getArticlelink());
        bundle.putSerializable("news", threaditem);
        // viewIntent is reused across clicks. putExtras overwrites "url" and "news" each time, so
        // the newest tap wins.
        viewIntent.putExtras(bundle);
        startActivity(viewIntent);
    }

    @Override
    public void onResume() {
        // Rebuilding before super.onResume refreshes the list each time the screen comes back into
        // view, including after returning from ActivityTopic.
        buildData();
        adapter.setList(data);
        super.onResume();
    }

    @Override
    public void load() {
        // Nothing
    }

    private void buildData() {
        // The same list object is cleared and refilled rather than replaced, then passed again to
        // the adapter.
        data.clear();
        List<Vo_Favorite> sourc = APP.FFavoritedb.findAll(Vo_Favorite.class);
        for (Vo_Favorite vo_Favorite : sourc) {
            try {
                Vo_News news = JSON.parseObject(vo_Favorite.getJson(), Vo_News.class);
                data.add(news);
            } catch (Exception e) {
            }
        }
    }
}
