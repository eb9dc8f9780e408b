/*
 * Describes one section of a section list: its title, type and pinyin title, a set of style and
 * color strings, a more_news value, and three child lists of hotspot news items, function menu
 * entries and news type entries. Each value is a plain field with a getter and setter that store
 * and return it unchanged, so no value here is checked or derived. Unset strings and lists stay
 * null, and callers must allow for that before they read sizes or parse numbers.
 */
package cn.com.zennotor.client.model.fenduan;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets an instance travel through Java serialization, for example as an Intent extra.
 * Serializing it also serializes its three lists, so every element placed in them must be
 * serializable too, or writing fails at runtime.
 */
public class FenduanItemBean implements Serializable {
    private String title;
    private String type;
    private String style;
    private String title_color;
    private String color;
    private String right_title_color;
    /**
     * The three lists are returned and replaced as the same objects, not copied, so changes made
     * through a getter's result show up in this bean.
     */
    private List<FenduanNewsBean> hotspot_topics_list;
    private List<FenduanMenuBean> function_menu_list;
    private List<FenduanNewsTypeBean> type_list;
    private String title_pinyin;
    private String more_news;
    private String title_style;
    private String news_style;
    /**
     * Kept as a string, so a caller must parse it before using it as a count, and must handle
     * values that are not numbers.
     */
    private String news_num;
    private String left_style;

    public String getLeft_style() {
        return left_style;
    }

    public void setLeft_style(String left_style) {
        this.left_style = left_style;
    }

    public String getTag_style() {
        return tag_style;
    }

    public void setTag_style(String tag_style) {
        this.tag_style = tag_style;
    }

    /**
     * Declared after its accessors; field order does not matter in Java, and it holds a string
     * like the other style fields.
     */
    private String tag_style;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTitle_color() {
        return title_color;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getRight_title_color() {
        return right_title_color;
    }

    public void setRight_title_color(String right_title_color) {
        this.right_title_color = right_title_color;
    }

    public List<FenduanNewsBean> getHotspot_topics_list() {
        return hotspot_topics_list;
    }

    public void setHotspot_topics_list(List<FenduanNewsBean> hotspot_topics_list) {
        this.hotspot_topics_list = hotspot_topics_list;
    }

    public List<FenduanMenuBean> getFunction_menu_list() {
        return function_menu_list;
    }

    public void setFunction_menu_list(List<FenduanMenuBean> function_menu_list) {
        this.function_menu_list = function_menu_list;
    }

    public List<FenduanNewsTypeBean> getType_list() {
        return type_list;
    }

    public void setType_list(List<FenduanNewsTypeBean> type_list) {
        this.type_list = type_list;
    }

    public String getTitle_pinyin() {
        return title_pinyin;
    }

    public void setTitle_pinyin(String title_pinyin) {
        this.title_pinyin = title_pinyin;
    }

    public String getMore_news() {
        return more_news;
    }

    public void setMore_news(String more_news) {
        this.more_news = more_news;
    }

    public String getTitle_style() {
        return title_style;
    }

    public void setTitle_style(String title_style) {
        this.title_style = title_style;
    }

    public String getNews_style() {
        return news_style;
    }

    public void setNews_style(String news_style) {
        this.news_style = news_style;
    }

    public String getNews_num() {
        return news_num;
    }

    public void setNews_num(String news_num) {
        this.news_num = news_num;
    }

}
