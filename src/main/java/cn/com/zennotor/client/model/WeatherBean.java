package cn.com.zennotor.client.model;

/**
 * Payload of the weather response; no caller reads its fields.
 */
public class WeatherBean {
}
