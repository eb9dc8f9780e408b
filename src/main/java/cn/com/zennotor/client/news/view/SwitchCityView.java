/*
 * Shows the current weather for a city inside a frame. At construction the view inflates its
 * layout, binds four widgets and loads a city-to-code table from the bundled weather.xml asset.
 * setCity turns a city name into a code through that table and sends a GET request.
 * WeatherCallback then fills in the temperature, the weather text, the PM2.5 text and an icon
 * chosen by getWeatherIcon. The table and the request client are built once per view and reused
 * for every setCity call.
 */
package cn.com.zennotor.client.news.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.net.ApiClient;
import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.core.util.AssetParser;
import cn.com.zennotor.client.news.model.WeatherBean;

import java.util.List;

public class SwitchCityView extends FrameLayout {

    private Context context;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;

    @BindView(R.id.tv_weather)
    TextView tv_weather;

    @BindView(R.id.tv_PM25)
    TextView tv_PM25;

    @BindView(R.id.iv_weather)
    ImageView iv_weather;

    private ApiClient weatherClient;
    private List<WeatherBean> weatherList;

    public SwitchCityView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Order matters here: the layout must be added before ButterKnife.bind, because binding looks
     * up the four ids among this view's children.
     */
    private void init(Context context) {
        this.context = context;
        addView(View.inflate(this.context, R.layout.ui_city_switch_text, null));
        ButterKnife.bind(this);
        weatherClient = new ApiClient();
        // getWeatherCode treats a null list as "no match", so every setCity call then returns
        // early.
        weatherList = new AssetParser(context).parse("weather.xml", WeatherBean.class);
    }

    /**
     * 根据城市名称获取天气查询code
     *
     * @param cityName 城市名称
     * @return 天气查询code
     */
    private String getWeatherCode(String cityName) {
        // Scans the whole list without stopping early. When several entries share a name, the code
        // of the last one wins, and a name with no match leaves null. Each entry's getCityName()
        // must be non-null for equals to be called on it.
        String cityCode = null;
        if (weatherList != null) {
            for (WeatherBean weatherBean : weatherList) {
                cityCode = weatherBean.getCityName().equals(cityName) ? weatherBean.getCode() : cityCode;
            }
        }
        return cityCode;
    }

    public void setCity(String cityName) {
        String apiPrefix = "/json/interface/weather.php?area=";
        // If the name is unknown, cityCode is null and no request is sent.
        String cityCode = getWeatherCode(cityName);
        if (cityCode == null) {
            return;
        }
        // A code c yields the path "/json/interface/weather.php?area=" followed by c, with no
        // escaping of the code.
        String url = apiPrefix + cityCode;
        // The callback carries the requested city name because the weather line prefixes it to the
        // weather description.
        weatherClient.get(url, new WeatherCallback(this, cityName));
    }

    /**
     * 根据天气获取对应的图标
     *
     * @param weather 天气描述
     * @return 对应的天气图标
     */
    final int getWeatherIcon(String weather) {
        // Matching is exact on the whole description string. Any description not listed, including
        // combinations other than the ones spelled out, leaves icon at 0.
        int icon = 0;
        switch (weather) {
            case "晴":
                icon = R.drawable.weather_qing;
                break;

            case "阴转晴":
                icon = R.drawable.weather_yin_zhuan_qing;
                break;

            case "风":
                icon = R.drawable.weather_feng;
                break;

            case "雾":
                icon = R.drawable.weather_wu;
                break;

            case "雨夹雪":
                icon = R.drawable.weather_yu_jia_xue;
                break;

            case "小雪":
                icon = R.drawable.weather_xiao_xue;
                break;

            case "雷雨":
                icon = R.drawable.weather_lei_yu;
                break;

            case "中雪":
                icon = R.drawable.weather_zhong_xue;
                break;

            case "大雪":
                icon = R.drawable.weather_da_xue;
                break;

            case "雷阵雨":
                icon = R.drawable.weather_lei_zhen_yu;
                break;

            case "大雨":
                icon = R.drawable.weather_da_yu;
                break;

            case "阴":
                icon = R.drawable.weather_yin;
                break;

            case "中雨":
                icon = R.drawable.weather_zhong_yu;
                break;

            case "多云":
                icon = R.drawable.weather_duo_yun;
                break;

            case "冰":
                icon = R.drawable.weather_bing;
                break;

            case "中雨转晴":
                icon = R.drawable.weather_zhong_yu_zhuan_qing;
                break;

            case "大雨转晴":
                icon = R.drawable.weater_da_yu_zhuan_qing;
                break;
        }
        return icon;
    }

    /**
     * 显示城市的天气
     */
    static class WeatherCallback extends ResponseCallback<WeatherBean> {
        /**
         * The callback keeps the view it writes into, and the city name it was created for.
         */
        final SwitchCityView cityView;
        final String cityName;

        WeatherCallback(SwitchCityView cityView, String cityName) {
            this.cityView = cityView;
            this.cityName = cityName;
        }

        /**
         * The three text fields are always set. The icon is updated only when a description is
         * present, because a switch on a null String in getWeatherIcon would throw.
         */
        @Override
        public void onSuccess(WeatherBean weather) {
            cityView.tv_temperature.setText(weather.getTemperature());
            cityView.tv_weather.setText(cityName + " " + weather.getWeather());
            cityView.tv_PM25.setText(weather.getPm25());
            if (weather.getWeather() != null) {
                cityView.iv_weather.setImageResource(cityView.getWeatherIcon(weather.getWeather()));
            }
        }
    }
}
