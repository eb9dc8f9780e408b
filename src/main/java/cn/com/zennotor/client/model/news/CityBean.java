package cn.com.zennotor.client.model.news;

/**
 * Payload of the city request.
 */
public class CityBean {
}
