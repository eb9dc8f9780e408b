/*
 * Gson maps a weather JSON object into these beans: its basic object becomes BasicBean with the
 * place name, and its now object becomes NowBean with temperature, condition text, wind direction
 * and condition image source, all kept as strings.
 */
package cn.com.zennotor.client.model.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Weather carried by a news list item: the place and the current conditions. Serializable like
 * the NewsBean that holds it.
 */
public class WeatherNewBean implements Serializable {
    /**
     * Gson fills each field from the JSON key named in its SerializedName; a missing key leaves
     * the field null, so getBasic and getNow can return null.
     */
    @SerializedName("basic")
    private BasicBean basic;
    @SerializedName("now")
    private NowBean now;

    public BasicBean getBasic() {
        return basic;
    }

    public NowBean getNow() {
        return now;
    }

    /**
     * The nested beans must be Serializable too; otherwise serializing the outer object throws
     * NotSerializableException.
     */
    public static class BasicBean implements Serializable {
        @SerializedName("location")
        private String location;

        public String getLocation() {
            return location;
        }
    }

    public static class NowBean implements Serializable {
        /**
         * Kept as the string the server sends, with no numeric parsing.
         */
        @SerializedName("tmp")
        private String tmp;
        @SerializedName("cond_txt")
        private String condTxt;
        @SerializedName("wind_dir")
        private String windDir;
        @SerializedName("cond_imgsrc")
        private String condImgsrc;

        public String getTmp() {
            return tmp;
        }

        public String getCondTxt() {
            return condTxt;
        }

        public String getWindDir() {
            return windDir;
        }

        public String getCondImgsrc() {
            return condImgsrc;
        }
    }
}
