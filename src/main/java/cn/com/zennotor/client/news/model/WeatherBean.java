/*
 * Read-only weather record with getters only. All five values are strings, so temperature and pm25
 * must be parsed before any arithmetic. Unlike the other beans here, it is not Serializable.
 */
package cn.com.zennotor.client.news.model;

/**
 * 城市天气：城市名与查询码来自assets/weather.xml，其余为天气接口的应答
 */
public class WeatherBean {

    private String cityName;
    private String code;
    private String temperature;
    private String weather;
    private String pm25;

    public String getCityName() {
        return cityName;
    }

    public String getCode() {
        return code;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }

    public String getPm25() {
        return pm25;
    }
}
