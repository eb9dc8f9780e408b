/*
 * Fills three cascading wheels from a bundled region JSON. Changing the province rebuilds the city
 * wheel, which in turn rebuilds the districts; changing the city rebuilds only the districts.
 * provinces, cities and districts are parallel lists indexed by province, then by city, and each
 * change replaces a wheel's adapter rather than updating it. Confirm builds a space-joined name
 * from the current indexes and checks for a stored user. It then posts a signed request; success
 * saves the returned user, broadcasts, posts an event and dismisses.
 */
package cn.com.zennotor.client.module.personal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.picker.OnWheelChangedListener;
import cn.com.zennotor.client.custorm.picker.WheelView;
import cn.com.zennotor.client.custorm.picker.adapters.WheelViewAdapter;
import cn.com.zennotor.client.model.event.ChangeLocationEvent;
import cn.com.zennotor.client.model.usercenter.UserEntity;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.CipherUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.TUtils;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Bottom sheet with three wheels, province, city and district, read from res/raw/region.json.
 * Confirming sends the chosen region as the user's "region", stores the returned user and posts a
 * ChangeLocationEvent so the account screen shows it.
 */
public class ChangeLocationDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {
    @BindView(R.id.id_province)
    WheelView mViewProvince;
    @BindView(R.id.id_city)
    WheelView mViewCity;
    @BindView(R.id.id_district)
    WheelView mViewDistrict;

    /**
     * The context must be an Activity; the constructor casts it.
     */
    private Activity activity;
    private SPUtil spu;

    /**
     * Province names. Entry i pairs with cities.get(i) and districts.get(i).
     */
    private List<String> provinces = new ArrayList<>();
    // Per province, its cities; per province and city, their districts.
    private List<List<String>> cities = new ArrayList<>();
    private List<List<List<String>>> districts = new ArrayList<>();

    public ChangeLocationDialog(Context context, int theme) {
        super(context, theme);
        activity = (Activity) context;
        spu = SPUtil.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, so the sheet spans the display.
        int width = wm.getDefaultDisplay().getWidth();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_change_location, null);
        setContentView(view);
        // Runs after setContentView so the bound wheels can be found in the dialog's content.
        ButterKnife.bind(this);
        view.findViewById(R.id.location_cancel).setOnClickListener(this);
        view.findViewById(R.id.location_confirm).setOnClickListener(this);

        // Full width at the bottom of the screen, like the other profile dialogs.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.END);
        // The window spans the full display width and sits at the bottom of the screen.
        lp.width = width;
        dialogWindow.setAttributes(lp);

        // The lists must be filled before the first adapter is made, since each adapter wraps a
        // list.
        loadRegions();
        mViewProvince.setViewAdapter(new ListWheelAdapter(activity, provinces));
        mViewProvince.addChangingListener(this);
        // The district wheel gets no listener because no other wheel depends on it.
        mViewCity.addChangingListener(this);
        // Builds the city and district wheels for the province wheel's current item.
        updateCities();
    }

    /**
     * Reads the region list. Each province has "name" and "city"; each city has "name" and the
     * district names in "area".
     */
    private void loadRegions() {
        try {
            // The whole resource is read into memory before decoding, so UTF-8 characters split
            // across 4096-byte reads stay intact.
            InputStream in = activity.getResources().openRawResource(R.raw.region);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            JSONArray provinceArray = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject province = provinceArray.getJSONObject(i);
                // The name is added before the province's cities are parsed. A parse failure
                // inside that province leaves provinces one entry longer than cities and
                // districts.
                provinces.add(province.getString("name"));
                List<String> cityNames = new ArrayList<>();
                List<List<String>> cityDistricts = new ArrayList<>();
                JSONArray cityArray = province.getJSONArray("city");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    cityNames.add(city.getString("name"));
                    List<String> areaNames = new ArrayList<>();
                    JSONArray areaArray = city.getJSONArray("area");
                    for (int k = 0; k < areaArray.length(); k++) {
                        areaNames.add(areaArray.getString(k));
                    }
                    cityDistricts.add(areaNames);
                }
                // cities and districts grow together, one entry per fully parsed province.
                cities.add(cityNames);
                districts.add(cityDistricts);
            }
        } catch (IOException | JSONException e) {
            // A read or parse error is only logged; the wheels show whatever was loaded, possibly
            // nothing.
            LogUtils.e("region--" + e.getMessage());
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Identity comparison tells the two listened wheels apart.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateDistricts();
        }
    }

    private void updateCities() {
        int p = mViewProvince.getCurrentItem();
        // Falls back to an empty city list when the province has no parsed cities, e.g. after a
        // failed load.
        List<String> list = p < cities.size() ? cities.get(p) : new ArrayList<String>();
        mViewCity.setViewAdapter(new ListWheelAdapter(activity, list));
        updateDistricts();
    }

    private void updateDistricts() {
        int p = mViewProvince.getCurrentItem();
        int c = mViewCity.getCurrentItem();
        List<String> list = new ArrayList<>();
        // Out-of-range indexes give an empty district wheel: with city index 4 and only 3 cities
        // in the province, no districts are shown.
        if (p < districts.size() && c < districts.get(p).size()) {
            list = districts.get(p).get(c);
        }
        // A new adapter is set each time instead of notifying observers of a changed list.
        mViewDistrict.setViewAdapter(new ListWheelAdapter(activity, list));
    }

    /**
     * The chosen names joined by spaces, e.g. "广西壮族自治区 南宁市 青秀区", or null when the list is
     * empty.
     */
    private String getRegion() {
        int p = mViewProvince.getCurrentItem();
        int c = mViewCity.getCurrentItem();
        int d = mViewDistrict.getCurrentItem();
        // An empty province list or an out-of-range city index gives null, which onClick reports
        // as no region chosen.
        if (p >= provinces.size() || c >= cities.get(p).size()) {
            return null;
        }
        StringBuilder region = new StringBuilder(provinces.get(p)).append(" ").append(cities.get(p).get(c));
        // When the district index is out of range or the city has no districts, only the province
        // and city names are returned.
        if (d < districts.get(p).get(c).size()) {
            region.append(" ").append(districts.get(p).get(c).get(d));
        }
        return region.toString();
    }

    /**
     * Sends the region with the uid and an MD5 sign made the same way as the other profile fields.
     * It requires a stored user.
     */
    private void changeLocation(String region) {
        Map<String, String> map = new HashMap<>();
        map.put("region", region);
        // Callers must check for a stored user first; onClick does.
        map.put("uid", spu.getUser().getUid());
        StringBuffer sb = new StringBuffer();
        // The signed text is the key followed by each field as name=value with no separators, e.g.
        // key + "region=A Buid=7" for region "A B" and uid "7". That text is then MD5-hashed.
        sb.append("YOUR_SIGN_KEY");
        sb.append("region=");
        sb.append(region);
        sb.append("uid=");
        sb.append(spu.getUser().getUid());
        String sign = CipherUtils.md5(sb.toString());
        map.put("sign", sign);
        // The request runs on an IO thread and the result is handled on the main thread, where the
        // toasts and dismiss happen.
        Factory.provideHttpService().changeUser(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity entity) {
                        // Only "200" stores the user and closes the dialog; other codes show the
                        // message and keep it open.
                        if ("200".equals(entity.code)) {
                            TUtils.toast(entity.msg);
                            // The returned user replaces the stored one before the broadcast and
                            // event go out.
                            spu.setUser(entity.data);
                            Intent in = new Intent();
                            // Broadcasts an intent with only this action and no extras.
                            in.setAction("com.hzpd.cms.user");
                            activity.sendBroadcast(in);
                            ChangeLocationEvent event = new ChangeLocationEvent();
                            event.setlocationChange(true);
                            EventBus.getDefault().post(event);
                            dismiss();
                        } else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("region-->失败" + throwable.toString());
                        // Network or parse failures leave the dialog open so the user can confirm
                        // again.
                        TUtils.toast("修改失败，请检查网络");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_cancel:
                dismiss();
                break;
            case R.id.location_confirm:
                String region = getRegion();
                // The region is checked before the login, so an empty list reports a missing
                // region even when no user is stored.
                if (region == null) {
                    TUtils.toast("请选择地区");
                } else if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                } else {
                    changeLocation(region);
                }
                break;
        }
    }

    /**
     * One centred text row per name.
     */
    private static class ListWheelAdapter implements WheelViewAdapter {
        private final Context context;
        private final List<String> items;
        private final List<DataSetObserver> observers = new ArrayList<>();

        ListWheelAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Reuses a recycled row only if it is a TextView; otherwise builds a new one.
            TextView view = convertView instanceof TextView ? (TextView) convertView : createTextView();
            view.setText(items.get(index));
            return view;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            // Empty slots get a blank TextView in the same style.
            TextView view = convertView instanceof TextView ? (TextView) convertView : createTextView();
            view.setText("");
            return view;
        }

        private TextView createTextView() {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            // setTextSize(float) takes scaled pixels, so 15sp follows the user's font size
            // setting.
            view.setTextSize(15);
            view.setTextColor(Color.parseColor("#666666"));
            // A single line keeps long names from growing the row height.
            view.setSingleLine(true);
            return view;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observers.add(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observers.remove(observer);
        }
    }
}
