/*
 * Turns stored push messages into pages of news items, newest first. loadMore reads PAGE_SIZE
 * messages starting at offset and advances offset by the number read. It parses each message's
 * JSON payload and passes only the items that parse to the view. refresh resets offset to zero,
 * loads one page and then turns off the view's refresh indicator. The view must also be a Context,
 * because the constructor casts it to build the message store.
 */
package cn.com.zennotor.client.me.presenter;

import android.content.Context;

import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.push.model.MessageBean;
import cn.com.zennotor.client.push.model.MessageDao;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的推送通知，新的在前，每页20条；推送内容为
 * {"aps":{"alert":{"title","body"}},"para":{"url","sharelink","type","articleid"}}
 */
public class NewsPresenterImpl implements NewsContract.NewsPresenter {

    private static final int PAGE_SIZE = 20;

    private final NewsContract.NewsListView view;
    private final MessageDao messageDao;
    private long offset;

    public NewsPresenterImpl(NewsContract.NewsListView view) {
        this.view = view;
        this.messageDao = new MessageDao((Context) view);
    }

    @Override
    public void loadMore() {
        List<MessageBean> messages = messageDao.queryLatest(offset, PAGE_SIZE);
        // Advances by the rows read, not by the items kept, so messages that fail to parse are not
        // read again on the next page.
        offset += messages.size();
        List<NewsBean> newsList = new ArrayList<>();
        for (MessageBean message : messages) {
            NewsBean news = parse(message.getContent());
            if (news != null) {
                newsList.add(news);
            }
        }
        view.showNews(newsList);
    }

    @Override
    public void refresh() {
        offset = 0;
        loadMore();
        view.setRefreshing(false);
    }

    private static NewsBean parse(String content) {
        try {
            JSONObject json = new JSONObject(content);
            JSONObject alert = json.getJSONObject("aps").getJSONObject("alert");
            JSONObject para = json.getJSONObject("para");
            NewsBean news = new NewsBean();
            news.setTitle(alert.optString("title"));
            news.setDescription(alert.optString("body"));
            news.setArticlelink(para.optString("url"));
            news.setSharelink(para.optString("sharelink"));
            news.setType(para.optString("type"));
            news.setArticleid(para.optString("articleid"));
            news.setDisplaystyle("1");
            return news;
        } catch (JSONException e) {
            // Content that is not valid JSON, or that lacks the aps.alert or para object, yields
            // null, and loadMore drops it.
            return null;
        }
    }
}
