package cn.com.zennotor.client.model.newspager;

/**
 * An article of a newspaper page.
 */
public class NewsItem {
}
