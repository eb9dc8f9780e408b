/*
 * Holds the current position handed to H5 pages as three strings, each set separately; any field
 * never set stays null.
 */
package cn.com.zennotor.client.model;

/**
 * 交给 H5 页面的当前位置（转成 JSON）：纬度、经度和详细地址，未知的为 null
 */
public class LocationBeanForH5 {
    private String lat;
    private String lng;
    private String location;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
