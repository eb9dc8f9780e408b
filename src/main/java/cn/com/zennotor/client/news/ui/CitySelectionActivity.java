/*
 * Lets the user pick a city from a stored list or from the device location, then returns the
 * choice to the caller. onCreate binds the views and fills the list from CityDao. Locating starts
 * at once if coarse location permission is already held, or after the user grants it. A resolved
 * location puts the first listed city whose name begins the location string into the label.
 * Tapping a row or the label calls selectCity, which logs an event, stores the city code and
 * finishes with RESULT_OK and the city name.
 */
package cn.com.zennotor.client.news.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.common.CityCodeProvider;
import cn.com.zennotor.client.location.LocationHelper;
import cn.com.zennotor.client.information.StatisticsAgent;
import cn.com.zennotor.client.news.model.CityBean;
import cn.com.zennotor.client.news.model.CityDao;
import cn.com.zennotor.client.ui.BaseActivity;
import ice.ui.adapter.LabelListAdapter;

import java.util.HashMap;
import java.util.List;

public class CitySelectionActivity extends BaseActivity implements LocationHelper.LocationListener {

    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.lv_cities)
    ListView lv_cities;
    @BindView(R.id.tv_location)
    TextView tv_location;

    private List<CityBean> cities;

    private LabelListAdapter cityAdapter;
    private LocationHelper locationHelper;

    private CityDao cityDao;


    /**
     * onRequestPermissionsResult matches this code to recognise its own permission request.
     */
    private final int permissionRequestCode = 10;




    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_selection);

        ButterKnife.bind(this);

        initList();
    }

    public void initList() {
        cityDao = new CityDao(activity);
        // cities feeds the adapter and is also scanned by onLocationResolved; row positions index
        // straight into it.
        cities = cityDao.queryAll(true);
        cityAdapter = new LabelListAdapter(activity, cities, R.layout.item_news_city,"cityName");
        lv_cities.setAdapter(cityAdapter);
        lv_cities.setOnItemClickListener(new ItemClickListener());
        // Runtime permission checks exist from API 23 on; on older versions the permission comes
        // with the install, so locating starts directly.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, permissionRequestCode);
        }
        else
            startLocating();

    }

    private void startLocating() {
        // Each call creates a new helper; the field keeps the latest one so onDestroy can stop it.
        locationHelper = new LocationHelper(this);
        locationHelper.setLocationListener(this);
        locationHelper.start();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)  {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because one permission was requested. A denial or an
        // empty result, such as a dismissed dialog, leaves locating off.
        if (requestCode == permissionRequestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocating();
        }

    }

    @Override
    public void onLocationResolved(String location) {

        // The first match wins, so list order matters when one name is a prefix of another.
        // Example: location "Wuzhou Wanxiu" with "Wuzhou" in the list sets the label to "Wuzhou".
        // With no match, the label keeps its text.
        for (CityBean city: cities) {
            String cityName = city.getCityName();
            if (location.startsWith(cityName)) {
                tv_location.setText(cityName);
                HashMap<String, String> args = new HashMap<>();
                args.put("定位城市", cityName);
                StatisticsAgent.onEvent(activity, "city_selection", args);
                break;
            }
        }

        // The progress bar is hidden and locating stopped whether or not a city matched.
        progressBar.setVisibility(View.GONE);
        locationHelper.stop();
    }

    @Override
    public void onLocationError(int error) {

    }

    @Override
    protected void onDestroy()  {
        super.onDestroy();
        // locationHelper stays null when locating never started, for example when permission was
        // not granted.
        if (locationHelper != null)
            locationHelper.stop();
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is used directly as the index into cities, the adapter's data list.
            CityBean city = cities.get(position);
            selectCity(city.getCityName());
        }

    }

    @OnClick(R.id.tv_location)
    void onTextLocation() {
        // The label's current text is taken as the city name.
        selectCity(tv_location.getText().toString());
    }

    private void selectCity(String cityName) {
        HashMap<String, String> args = new HashMap<>();
        args.put("选择城市", cityName);
        StatisticsAgent.onEvent(activity, "city_selection", args);
        CityDao cityDao = new CityDao(activity);
        // The code found for the name goes to CityCodeProvider before the result is returned.
        String cityCode = cityDao.getCityCodeByName(cityName);
        CityCodeProvider.getInstance(activity).setCityCode(cityCode);

        Intent data = new Intent();
        data.putExtra("city", cityName);
        // The caller reads the chosen name from the city extra.
        setResult(RESULT_OK, data);
        finish();
    }


}
