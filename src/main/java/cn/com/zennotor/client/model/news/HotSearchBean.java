package cn.com.zennotor.client.model.news;

/**
 * A hot search entry.
 */
public class HotSearchBean {
}
