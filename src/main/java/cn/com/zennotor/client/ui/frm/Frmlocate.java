/*
 * Lets the user pick a local city for a news list, either from device location or from a fixed
 * list. The chosen city sits in a static field shared by every instance and is saved through API.
 * Once a city is known, locateSucc replaces the locate UI with a FrmListNews child for that city
 * and asks the parent FrmMain to refresh its indicator. Location starts only on demand, from a tap
 * or from onShow. The location listener matches the result against the list and reveals a confirm
 * area whose OK button completes, while picking a list item completes at once.
 */
package cn.com.zennotor.client.ui.frm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zennotor.client.API;
import cn.com.zennotor.client.APP;
import cn.com.zennotor.client.R;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class Frmlocate extends FrmBase implements FrmVp.OnFragmentShow {

    /**
     * Both the list rows and the match targets for the location result use these names, so
     * changing one changes both.
     */
    private static final String[] citys = {"南宁", "柳州", "桂林", "北海", "防城港", "梧州", "贺州", "钦州", "来宾", "玉林", "河池", "贵港", "崇左", "百色"};
    /**
     * Static, so it is shared by all instances and outlives any one fragment; newInstance reloads
     * it from storage.
     */
    private static String city;

    @ViewInject(id = R.id.local_titl1)
    TextView tvTitle;
    @ViewInject(click = "onClick", id = R.id.location)
    TextView tvLocation;
    @ViewInject(click = "onClick", id = R.id.bt_local_ok)
    Button btOk;
    @ViewInject(id = R.id.ll_choose)
    ViewGroup chooseview;
    @ViewInject(id = R.id.listview)
    ListView listview;
    @ViewInject(id = R.id.local)
    ViewGroup vLocalview;
    @ViewInject(id = R.id.progress)
    ProgressBar progress;

    private LocationClient locationClient;
    private View contentView;
    private ArrayAdapter<String> adapter;
    private FrmListNews cityFrm;

    /**
     * The title argument is the stored city when one exists, otherwise the given title.
     */
    public static Frmlocate newInstance(String title) {
        city = API.getLocalCity();
        final Frmlocate frmLocal = new Frmlocate();
        final Bundle args = new Bundle();
        args.putString("title", !TextUtils.isEmpty(city) ? city : title);
        frmLocal.setArguments(args);
        frmLocal.setRetainInstance(false);
        return frmLocal;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location:
                location();
                break;
            case R.id.bt_local_ok:
                locateSucc();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The location client is built only when no city is known. A fix needs high accuracy,
        // gcj02 coordinates and an address so that getCity returns a name.
        if (TextUtils.isEmpty(city)) {
            final LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("gcj02");
            option.setIsNeedAddress(true);
            locationClient = new LocationClient(APP.Con);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(localListener);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is kept across onCreateView calls. A kept view still attached to a different
        // parent must be detached first, because a view can have only one parent.
        if (contentView != null) {
            View oldParent = (View) contentView.getParent();
            if (oldParent != null && oldParent != container) {
                ((ViewGroup) oldParent).removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_locate, null);
            FinalActivity.initInjectedView(this, contentView);
            adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_expandable_list_item_1, citys);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(clickedListener);
        }
        // With a known city, the chooser is skipped and the news list is shown right away.
        if (!TextUtils.isEmpty(city)) {
            locateSucc();
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        // The client is stopped and dropped only if it was started, so a listener callback cannot
        // arrive after destroy.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }

    private void location() {
        // A request is started only when no city is set and none is already running, so repeated
        // taps or onShow calls do nothing.
        if (TextUtils.isEmpty(city) && !locationClient.isStarted()) {
            locationClient.start();
            tvLocation.setText(R.string.local_ing);
            progress.setVisibility(View.VISIBLE);
        }
    }

    private AdapterView.OnItemClickListener clickedListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Any running location request is stopped first, so a late fix cannot overwrite the
            // user's pick.
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            // position indexes straight into citys because the adapter shows that array in order.
            city = citys[position];
            locateSucc();
        }
    };

    private final BDLocationListener localListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation locations) {
            // Results that arrive after the fragment is destroyed are ignored.
            if (!isDestroy) {
                locationClient.stop();
                progress.setVisibility(View.GONE);
                // Only GPS or network fixes are used; any other location type falls through to the
                // error text.
                if (locations.getLocType() == BDLocation.TypeGpsLocation || locations.getLocType() == BDLocation.TypeNetWorkLocation) {
                    String res = locations.getCity();
                    if (!TextUtils.isEmpty(res)) {
                        for (int i = 0; i < citys.length; i++) {
                            // The first list name contained in the returned city wins. A result
                            // made of a list name plus a suffix matches that name, and city keeps
                            // only the bare list name.
                            if (res.contains(citys[i])) {
                                city = citys[i];
                                tvLocation.setText(res);
                                // The city is set but not yet applied; the confirm area waits for
                                // the OK button, which calls locateSucc.
                                chooseview.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    }
                }
                tvLocation.setText(R.string.local_error);
            }
        }
    };

    /**
     * The city is saved before the isDestroy check, so the choice persists even when the UI update
     * is skipped.
     */
    private void locateSucc() {
        API.setLocalCity(city);
        if (!isDestroy) {
            // Updating the arguments keeps the "title" value in line with the chosen city.
            getArguments().putString("title", city);
            // The locate container is cleared first so that only the news list remains in
            // R.id.local.
            vLocalview.removeAllViews();
            // The city name is placed into the query string of the list URL.
            final String url = String.format("http://wap.newsapp.example/json/interface/jsonList.php?city=%s&flag=3", city);
            cityFrm = FrmListNews.newInstance(city, url, true, R.color.tab_main_bendi);
            childFmgr.beginTransaction().replace(R.id.local, cityFrm).commit();
            ((FrmMain) getParentFragment()).updateIndicator();
        }
    }

    /**
     * Called when the fragment becomes visible in the pager. It starts locating only when no city
     * is known and no request is running.
     */
    @Override
    public void onShow() {
        location();
    }
}
