package cn.com.zennotor.client.model.news;

/**
 * An entry of the services home list.
 */
public class FuWuMainBean {
}
