/*
 * Ad record persisted by ORMLite, holding a display time, image and link URLs, a countdown, a
 * local image path and a mode, with plain getters and setters. The nested wrapper pairs two such
 * records, an ad and a start page; as a non-static inner class it can be created only through an
 * enclosing AdBean instance.
 */
package cn.com.zennotor.client.model;

import cn.com.zennotor.client.core.model.RbBean;
import cn.com.zennotor.client.core.model.StoreClearable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class AdBean extends RbBean implements StoreClearable, Serializable {

    @DatabaseField
    private long time;                 //>>广告时间
    @DatabaseField
    private String url;                //>>图片链接
    @DatabaseField
    private String link;               //>>跳转链接
    @DatabaseField
    private int countdown;           //>>显示时长
    @DatabaseField
    private String imageLocalPath;   //>>图片本地存储路径
    @DatabaseField
    private int mode;                //>>模式

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 广告模型包装类
     */
    public class AdBeanWrapper {
        private AdBean ad;
        private AdBean startPage;

        public AdBean getAd() {
            return ad;
        }

        public void setAd(AdBean ad) {
            this.ad = ad;
        }

        public AdBean getStartPage() {
            return startPage;
        }

        public void setStartPage(AdBean startPage) {
            this.startPage = startPage;
        }
    }
}
