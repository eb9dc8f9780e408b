package cn.com.zennotor.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.model.news.AreaOtherChannelBean;
import cn.com.zennotor.client.model.usercenter.UserBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings, kept in one SharedPreferences file. Beans (user, current county, maps) are
 * stored as JSON. A getter returns its default until the matching setter has run.
 */
public class SPUtil {

    private static final String NAME = "settings";

    /**
     * Window brightness while night (eye-care) mode is on.
     */
    private static final float NIGHT_BRIGHTNESS = 0.2f;

    private static SPUtil instance;

    private Gson gson = new Gson();

    /**
     * The user parsed from userJson. getUser hands out this same object, so a change made on it
     * (setUlevel) is seen by later callers until the stored JSON changes.
     */
    private UserBean user;
    private String userJson;

    private SPUtil() {
    }

    public static synchronized SPUtil getInstance() {
        if (instance == null) {
            instance = new SPUtil();
        }
        return instance;
    }

    /**
     * Looked up on each call, so the file always belongs to the current App.
     */
    private SharedPreferences sp() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key, String def) {
        return sp().getString(key, def);
    }

    private void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    private boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    private void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    private int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    private void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * null when nobody is signed in.
     */
    public synchronized UserBean getUser() {
        String json = getString("user", null);
        if (TextUtils.isEmpty(json)) {
            user = null;
        } else if (!json.equals(userJson)) {
            user = gson.fromJson(json, UserBean.class);
        }
        userJson = json;
        return user;
    }

    /**
     * null signs the user out.
     */
    public synchronized void setUser(UserBean user) {
        if (user == null) {
            sp().edit().remove("user").apply();
            userJson = null;
        } else {
            userJson = gson.toJson(user);
            putString("user", userJson);
        }
        this.user = user;
    }

    /**
     * The chosen city; "" until one is chosen.
     */
    public String getCurrentCity() {
        return getString("currentCity", "");
    }

    public void setCurrentCity(String city) {
        putString("currentCity", city);
    }

    public String getCurrentCityId() {
        return getString("currentCityId", null);
    }

    public void setCurrentCityId(String cityId) {
        putString("currentCityId", cityId);
    }

    /**
     * The chosen county or district name; "" until one is chosen, which asks for no area.
     */
    public String getCurrentAddress() {
        return getString("currentAddress", "");
    }

    public void setCurrentAddress(String address) {
        putString("currentAddress", address);
    }

    public String getCurrentAddressId() {
        return getString("currentAddressId", null);
    }

    public void setCurrentAddressId(String addressId) {
        putString("currentAddressId", addressId);
    }

    /**
     * The chosen city with its counties (getChild), or null when none was chosen.
     */
    public AreaOtherChannelBean getCurrentCountry() {
        String json = getString("currentCountry", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, AreaOtherChannelBean.class);
    }

    public void setCurrentCounty(AreaOtherChannelBean country) {
        putString("currentCountry", gson.toJson(country));
    }

    /**
     * Index of the chosen county in getCurrentCountry().getChild().
     */
    public int getCurrentCountryPosition() {
        return getInt("currentCountryPosition", 0);
    }

    public void setCurrentCountryPosition(int position) {
        putInt("currentCountryPosition", position);
    }

    /**
     * The islarge value of the chosen area, handed on to desktop shortcuts.
     */
    public String getIsLarge() {
        return getString("isLarge", null);
    }

    public void setIsLarge(String isLarge) {
        putString("isLarge", isLarge);
    }

    public void setIsLocation(boolean isLocation) {
        putBoolean("isLocation", isLocation);
    }

    /**
     * true once a county was picked in the city list.
     */
    public boolean getIsClick() {
        return getBoolean("isClick", false);
    }

    public void setIsClick(boolean isClick) {
        putBoolean("isClick", isClick);
    }

    /**
     * false until the city tab has shown its first-run hint.
     */
    public boolean getIsShow() {
        return getBoolean("isShow", false);
    }

    public void setIsShow(boolean isShow) {
        putBoolean("isShow", isShow);
    }

    /**
     * "0" shows pictures in lists. Nothing in the app sets it.
     */
    public String getShowImage() {
        return getString("showImage", "0");
    }

    /**
     * "0" loads pictures on mobile data, "1" does not.
     */
    public String getMobileShowImage() {
        return getString("mobileShowImage", "0");
    }

    public void setMobileShowImage(String mobileShowImage) {
        putString("mobileShowImage", mobileShowImage);
    }

    /**
     * Video reminder on mobile data: "1" every time, "0" once. null until InitService sets "1".
     */
    public String getWifi() {
        return getString("wifi", null);
    }

    public void setWifi(String wifi) {
        putString("wifi", wifi);
    }

    /**
     * "wifi" or "mobile", as NetWorkChangeReceiver last saw it; "" before that.
     */
    public String getWifiStatus() {
        return getString("wifiStatus", "");
    }

    public void setWifiStatus(String wifiStatus) {
        putString("wifiStatus", wifiStatus);
    }

    /**
     * true while the user still has to be warned before a video plays on mobile data.
     */
    public boolean getIsNeedNotity() {
        return getBoolean("isNeedNotity", true);
    }

    public void setIsNeedNotity(boolean isNeedNotity) {
        putBoolean("isNeedNotity", isNeedNotity);
    }

    /**
     * true once the user has agreed to the privacy policy on first run.
     */
    public boolean getIsAgreeXieyi() {
        return getBoolean("isAgreeXieyi", false);
    }

    public void setIsAgreeXieyi(boolean isAgreeXieyi) {
        putBoolean("isAgreeXieyi", isAgreeXieyi);
    }

    public boolean getIsNight() {
        return getBoolean("isNight", false);
    }

    public void setIsNight(boolean isNight) {
        putBoolean("isNight", isNight);
    }

    /**
     * Night dims the activity's window; day gives brightness back to the system setting.
     */
    public void changeAppBrightness(Activity activity, boolean isNight) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (isNight) {
            lp.screenBrightness = NIGHT_BRIGHTNESS;
        } else {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        }
        window.setAttributes(lp);
    }

    /**
     * Read-aloud speed: "40", "50", "75" or "100" (0.8X to 2.0X); "50" is 1.0X.
     */
    public String getSpeed() {
        return getString("speed", "50");
    }

    public void setSpeed(String speed) {
        putString("speed", speed);
    }

    /**
     * Article text size: 18 big, 16 normal, 14 little.
     */
    public int getTextSize() {
        return getInt("textSize", 16);
    }

    public void setTextSize(int textSize) {
        putInt("textSize", textSize);
    }

    /**
     * Names and types of the server's news channels, to tell when the list changed.
     */
    public String getChannels() {
        return getString("channels", null);
    }

    public void setChannels(String channels) {
        putString("channels", channels);
    }

    /**
     * The TV channel or programme now playing, and "live" or "vod".
     */
    public String getPlayId() {
        return getString("playId", null);
    }

    public void setPlayId(String playId) {
        putString("playId", playId);
    }

    public String getPlayType() {
        return getString("playType", null);
    }

    public void setPlayType(String playType) {
        putString("playType", playType);
    }

    /**
     * The version code seen on the last start; 0 before the first.
     */
    public int getVersionCode() {
        return getInt("versionCode", 0);
    }

    public void setVersionCode(int versionCode) {
        putInt("versionCode", versionCode);
    }

    public String getVersionName() {
        return getString("versionName", null);
    }

    public void setVersionName(String versionName) {
        putString("versionName", versionName);
    }

    /**
     * Splash ad: image, link and display time; the Loc ones are the second ad.
     */
    public String getWelcome() {
        return getString("welcome", null);
    }

    public void setWelcome(String welcome) {
        putString("welcome", welcome);
    }

    public String getLink() {
        return getString("link", null);
    }

    public void setLink(String link) {
        putString("link", link);
    }

    public String getTimeSize() {
        return getString("timeSize", null);
    }

    public void setTimeSize(String timeSize) {
        putString("timeSize", timeSize);
    }

    public String getWelcomeLoc() {
        return getString("welcomeLoc", null);
    }

    public void setWelcomeLoc(String welcomeLoc) {
        putString("welcomeLoc", welcomeLoc);
    }

    public String getLinkLoc() {
        return getString("linkLoc", null);
    }

    public void setLinkLoc(String linkLoc) {
        putString("linkLoc", linkLoc);
    }

    public String getTimeSizeLoc() {
        return getString("timeSizeLoc", null);
    }

    public void setTimeSizeLoc(String timeSizeLoc) {
        putString("timeSizeLoc", timeSizeLoc);
    }

    /**
     * The day the daily poster was last shown, as ZixunFragmentFenduan formats it.
     */
    public String getHaibaoTime() {
        return getString("haibaoTime", null);
    }

    public void setHaibaoTime(String haibaoTime) {
        putString("haibaoTime", haibaoTime);
    }

    /**
     * The last location as "lat,lng[,name]"; null when none is known.
     */
    public String getH5LocationInfo() {
        return getString("h5LocationInfo", null);
    }

    public String getLocationName() {
        return getString("locationName", null);
    }

    /**
     * Stores the map as one JSON object under key.
     */
    public void putHashMapData(String key, Map<String, ?> map) {
        putString(key, gson.toJson(map));
    }

    /**
     * Reads back a map stored by putHashMapData, its values as clsV. Empty when nothing is stored.
     */
    public <V> HashMap<String, V> getHashMapData(String key, Class<V> clsV) {
        String json = getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        return gson.fromJson(json, TypeToken.getParameterized(HashMap.class, String.class, clsV).getType());
    }
}
