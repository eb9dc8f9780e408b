/*
 * Carries one image URL string through plain getter and setter.
 */
package cn.com.zennotor.client.model;

public class H5ImageParam {
    String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
