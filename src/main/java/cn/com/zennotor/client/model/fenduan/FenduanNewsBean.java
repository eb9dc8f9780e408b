/*
 * Extends the news bean with section data and maps its string type to an integer item type. The
 * named constants are values in the same set getItemType returns, so callers can compare its
 * result against them.
 */
package cn.com.zennotor.client.model.fenduan;

import cn.com.zennotor.client.model.news.NewsBean;

public class FenduanNewsBean extends NewsBean {

    /**
     * MENUSTYLE1 to MENUSTYLE9 are 25 to 33, while MENUSTYLE10 and MENUSTYLE11 are 36 and 37,
     * after NEWSPART at 34 and HOTPOINT at 35. Item types 1, 2 and 4 to 12 have no named constant
     * here.
     */
    public static final int HOTPOINT = 35;
    public static final int MAINMENU = 38;
    public static final int MENUSTYLE1 = 25;
    public static final int MENUSTYLE2 = 26;

    public static final int MENUSTYLE3 = 27;
    public static final int MENUSTYLE4 = 28;
    public static final int MENUSTYLE5 = 29;
    public static final int MENUSTYLE6 = 30;

    public static final int MENUSTYLE7 = 31;
    public static final int MENUSTYLE8 = 32;
    public static final int MENUSTYLE9 = 33;
    public static final int MENUSTYLE10 = 36;
    public static final int MENUSTYLE11 = 37;


    /**
     * SPLITTITLE1 to SPLITTITLE4 are 21 to 24 and FLASHTYPE is 20, so these constants together
     * cover 20 to 38.
     */
    public static final int SPLITTITLE1 = 21;
    public static final int SPLITTITLE2 = 22;
    public static final int SPLITTITLE3 = 23;
    public static final int SPLITTITLE4 = 24;

    public static final int FLASHTYPE = 20;
    public static final int NEWSPART = 34;


    private String title_pinyin; //分类字母
    /**
     * These share names with fields in FenduanItemBean but are stored apart, so setting one does
     * not change the other.
     */
    private String color;//分类颜色
    private String title_color;//栏目标题颜色
    /**
     * Holds a FenduanItemBean section set on this item separately; getItemType does not read it.
     */
    private FenduanItemBean fenduanItemBean;

    /**
     * Each listed string maps to the integer it spells, so the result is 1, 2, 4 to 12 or 20 to
     * 38. This replaces whatever NewsBean itself returns for the item type.
     */
    @Override
    public int getItemType() {
        // Types not listed below fall back to 2
        int type = 2;
        // Matching is on exact strings, so "3", "13" to "19", "05" or " 5" keep the default, while
        // "24" gives 24. getType() must not be null, since a switch on a null String throws
        // NullPointerException.
        switch (getType()){
            case "1":
                type = 1;break;
            case "2":
                type = 2;break;
            case "4":
                type = 4;break;
            case "5":
                type =5;break;
            case "6":
                type = 6;break;
            case "7":
                type = 7;break;
            case "8":
                type = 8;break;
            case "9":
                type = 9;break;
            case "10":
                type = 10;break;
            case "11":
                type = 11;break;
            case "12":
                type = 12;break;
            case "21":
                type = 21;break;
            case "22":
                type = 22;break;
            case "23":
                type = 23;break;
            case "20":
                type = 20;break;
            case "24":
                type = 24;break;
            case "25":
                type = 25;break;
            case "26":
                type = 26;break;
            case "27":
                type = 27;break;
            case "28":
                type = 28;break;
            case "29":
                type = 29;break;
            case "30":
                type = 30;break;
            case "31":
                type = 31;break;
            case "32":
                type = 32;break;
            case "33":
                type = 33;break;

            case "34":
                type = 34;break;
            case "35":
                type = 35;break;
            case "36":
                type = 36;break;
            case "37":
                type = 37;break;
            case "38":
                type = 38;break;

        }
        return type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTitle_pinyin() {
        return title_pinyin;
    }

    public void setTitle_pinyin(String title_pinyin) {
        this.title_pinyin = title_pinyin;
    }

    public FenduanItemBean getFenduanItemBean() {
        return fenduanItemBean;
    }

    public void setFenduanItemBean(FenduanItemBean fenduanItemBean) {
        this.fenduanItemBean = fenduanItemBean;
    }

    public String getTitle_color() {
        return title_color;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

}
