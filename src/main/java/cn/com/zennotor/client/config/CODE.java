/*
 * Holds fixed identifiers, text sizes, label strings and two built-in JSON channel lists that the
 * rest of the client reads as compile-time constants. The tid and cid values are Strings, not
 * ints, so they must be compared with equals rather than ==. NORMAL_CHANNEL and NORMAL_VIDEO are
 * plain JSON array text that nothing here parses. Any edit must therefore keep them valid JSON
 * with the same field names. Some ids appear both as a named constant and inside a JSON list, so
 * changing an id may mean changing it in more than one place.
 */
package cn.com.zennotor.client.config;

/**
 * The class has only static final members and is used through its static fields; Java still gives
 * it a public default constructor. Every field here is a compile-time constant, so the compiler
 * copies the values into the classes that read them. Changing a value here therefore needs those
 * classes rebuilt as well.
 */
public class CODE {

    /**
     * 头条
     */
    public static final String TID_MAIN="12";

    /**
     * 南宁
     */
    public static final String TID_NANNING="125";


    /**
     * 订阅ID
     */
    public static final String TID_SUBSCRIPT="584";

    /**
     * Kept as a string like the other tid constants. Unlike TID_MAIN and TID_SUBSCRIPT, its value
     * does not appear as a tid anywhere in NORMAL_CHANNEL.
     */
    public static final String TID_DAGNWU="587";

    /**
     * 新闻cid
     */
    public static final String CID_NEWS="605";

    /**
     * 地区频道cid
     */
    public static final String CID_DIQU="607";

    /**
     * Declared after CID_DIQU, but its value 606 falls between CID_NEWS (605) and CID_DIQU (607).
     * Each cid is a separate literal, and nothing derives one cid from another.
     */
    public static final String CID_JUTING="606";

    /**
     * 专题页面cid
     */
    public static final String CID_ZHUANTI="2988";

    /**
     * 栏目发布的cid
     */
    public static final String CID_FABU="1842";

    /**
     * The three sizes step down by 2, from 18 to 14. They are bare ints with no unit attached, so
     * the code that applies them decides what unit they are in.
     */
    public static final int textSize_big=18;
    public static final int textSize_normal=16;
    public static final int textSize_small=14;



    //新闻列表的栏目
    public static final String FIRSTLANMU = "新闻栏目";
    //视频列表的栏目
    public static final String FIFTHLANMU = "视讯栏目";
    //分端列表的栏目
    public static final String THIRDLANMU = "分端栏目";
    //直播列表的栏目
    public static final String SECONDLANMU = "直播栏目";
    //报纸列表的栏目
    public static final String FORTHLANMU = "报纸栏目";

    /**
     * A fixed key string. Code that stores a value under this key and code that reads it back
     * should both use this constant, because a mistyped literal on either side would silently miss
     * the value.
     */
    public static final String EXTRA_BUNDLE="bundle";


    /**
     * A JSON array of 19 channel objects, listed in falling sort_order from "100" down to "15".
     * Every object has the same eight keys, and every field is a JSON string, including tid,
     * style, sort_order and type. A parser that maps those fields to numbers has to convert them.
     * In every entry link is empty, childs is an empty array, and all logo fields share one URL.
     * The first entry's tid "12" equals TID_MAIN, and one entry's tid "584" equals TID_SUBSCRIPT,
     * so editing either id in one place breaks that match.
     */
    public static final String NORMAL_CHANNEL = "[\n" +
            "    {\n" +
            "        \"tid\": \"12\",\n" +
            "        \"style\": \"0\",\n" +
            "        \"sort_order\": \"100\",\n" +
            "        \"cnname\": \"头条\",\n" +
            "        \"type\": \"3\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"13\",\n" +
            "        \"style\": \"0\",\n" +
            "        \"sort_order\": \"95\",\n" +
            "        \"cnname\": \"政要\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"1608\",\n" +
            "        \"style\": \"0\",\n" +
            "        \"sort_order\": \"94\",\n" +
            "        \"cnname\": \"东博会峰会专题\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"624\",\n" +
            "        \"style\": \"0\",\n" +
            "        \"sort_order\": \"93\",\n" +
            "        \"cnname\": \"发布\",\n" +
            "        \"type\": \"5\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"584\",\n" +
            "        \"style\": \"0\",\n" +
            "        \"sort_order\": \"90\",\n" +
            "        \"cnname\": \"广西号\",\n" +
            "        \"type\": \"6\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"20\",\n" +
            "        \"style\": \"3\",\n" +
            "        \"sort_order\": \"85\",\n" +
            "        \"cnname\": \"专题\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"21\",\n" +
            "        \"style\": \"3\",\n" +
            "        \"sort_order\": \"84\",\n" +
            "        \"cnname\": \"北部湾\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"19\",\n" +
            "        \"style\": \"3\",\n" +
            "        \"sort_order\": \"83\",\n" +
            "        \"cnname\": \"乡村\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"589\",\n" +
            "        \"style\": \"2\",\n" +
            "        \"sort_order\": \"82\",\n" +
            "        \"cnname\": \"H5\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"14\",\n" +
            "        \"style\": \"3\",\n" +
            "        \"sort_order\": \"81\",\n" +
            "        \"cnname\": \"热评\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"16\",\n" +
            "        \"style\": \"3\",\n" +
            "        \"sort_order\": \"75\",\n" +
            "        \"cnname\": \"微信\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"15\",\n" +
            "        \"style\": \"3\",\n" +
            "        \"sort_order\": \"70\",\n" +
            "        \"cnname\": \"地市\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"17\",\n" +
            "        \"style\": \"3\",\n" +
            "        \"sort_order\": \"45\",\n" +
            "        \"cnname\": \"视窗\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"18\",\n" +
            "        \"style\": \"3\",\n" +
            "        \"sort_order\": \"40\",\n" +
            "        \"cnname\": \"东盟\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"10\",\n" +
            "        \"style\": \"3\",\n" +
            "        \"sort_order\": \"35\",\n" +
            "        \"cnname\": \"文化\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"9\",\n" +
            "        \"style\": \"3\",\n" +
            "        \"sort_order\": \"30\",\n" +
            "        \"cnname\": \"科教\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"8\",\n" +
            "        \"style\": \"3\",\n" +
            "        \"sort_order\": \"25\",\n" +
            "        \"cnname\": \"财经\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"22\",\n" +
            "        \"style\": \"3\",\n" +
            "        \"sort_order\": \"20\",\n" +
            "        \"cnname\": \"高校\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"7\",\n" +
            "        \"style\": \"3\",\n" +
            "        \"sort_order\": \"15\",\n" +
            "        \"cnname\": \"社会\",\n" +
            "        \"type\": \"1\",\n" +
            "        \"logo\": \"http://wap.news.example/jhxt/Public/app/img/redclouds.png\",\n" +
            "        \"link\": \"\",\n" +
            "        \"childs\": []\n" +
            "    }\n" +
            "]";

    /**
     * A JSON array of four video channels with tids "593" to "596" and sort_order "4" down to "1",
     * stored in falling sort_order like NORMAL_CHANNEL. Its objects carry only tid, style,
     * sort_order and cnname, with no type, logo, link or childs. Code that reads both lists into
     * one model must allow those fields to be absent.
     */
    public static final String NORMAL_VIDEO = "[\n" +
            "    {\n" +
            "        \"tid\": \"593\",\n" +
            "        \"style\": \"0\",\n" +
            "        \"sort_order\": \"4\",\n" +
            "        \"cnname\": \"央媒视讯\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"594\",\n" +
            "        \"style\": \"0\",\n" +
            "        \"sort_order\": \"3\",\n" +
            "        \"cnname\": \"八桂视窗\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"595\",\n" +
            "        \"style\": \"0\",\n" +
            "        \"sort_order\": \"2\",\n" +
            "        \"cnname\": \"广西热击\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"tid\": \"596\",\n" +
            "        \"style\": \"0\",\n" +
            "        \"sort_order\": \"1\",\n" +
            "        \"cnname\": \"日报视听\"\n" +
            "    }\n" +
            "]";
}
