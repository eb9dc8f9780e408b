/*
 * Lists devices found by LelinkServiceManager in a bottom-anchored dialog and sends a stored URL
 * to the device the user picks. The constructor starts browsing. The browse callback replaces
 * listdata and posts message 273, and the handler then swaps the searching tip for the list.
 * Tapping an item's name connects mLelinkPlayer, and onConnect posts message 274 to dismiss the
 * dialog and calls playmedia, which hands the URL to the player and starts it. onStop stops
 * browsing, and onStart restarts it after a stop.
 */
package cn.com.zennotor.client.custorm;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayer;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;

import java.util.ArrayList;
import java.util.List;

public class CustomSearchListDialog extends Dialog implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * This constructor builds no views and sets up neither browsing nor the player; only the
     * three-argument constructor wires those up. The null check in onStop lets a dialog built this
     * way stop without failing.
     */
    public CustomSearchListDialog(Context context){
        super(context);
    }

    public CustomSearchListDialog(Context context, int theme,String url){
        super(context, theme);
        // Stored for playmedia, which runs only after a device has connected.
        this.url = url;
        listdata = new ArrayList<LelinkServiceInfo>();

        View view = LayoutInflater.from(context).inflate(R.layout.layout_shebei_listdialog,null);
        setContentView(view);

        search_result_list = (RecyclerView) view.findViewById(R.id.search_result_list);
        searching_tip = (TextView) view.findViewById(R.id.searching_tip);
        cancel_search_tv = (TextView) view.findViewById(R.id.cancel_search_tv);
        cancel_search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomSearchListDialog.this.dismiss();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        search_result_list.setLayoutManager(layoutManager);
        // The adapter starts with an empty list; rows appear only when message 273 arrives.
        adapter = new ShebeiSearchListAdapter(listdata);
        search_result_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(false);

        mLelinkServiceManager = LelinkServiceManager.getInstance(context);
        mLelinkServiceManager.setDebug(true);
        browserListener = new IBrowseListener() {
            @Override
            public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
                LogUtils.e("resultCode resultCode resultCode:"+resultCode);
                // Only resultCode 1 updates the list. The new list replaces listdata but is
                // displayed through the handler, which runs on the thread that created this
                // dialog, so the views are not touched from the callback's thread.
                if (resultCode==1){
                    listdata = list;
                    handler.sendEmptyMessage(273);
                }else{
                    TUtils.toast("搜索失败");
                }
            }
        };
        mLelinkServiceManager.setOnBrowseListener(browserListener);
        // Browsing starts during construction, before show(), so browseStopped stays false until
        // the first onStop.
        mLelinkServiceManager.browse(1);

        IConnectListener connectListener = new IConnectListener() {
            @Override
            public void onConnect(LelinkServiceInfo lelinkServiceInfo, int pErrorCode) {
                LogUtils.e("onconnect onconnect onconnect:"+lelinkServiceInfo.getName()+"..."+pErrorCode);
                // Posts the dismiss message and starts playback whatever value pErrorCode holds.
                handler.sendEmptyMessage(274);
                playmedia();
            }

            @Override
            public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int what, int extra) {
                LogUtils.e("onconnect onconnect onconnect:"+lelinkServiceInfo.getName()+"..."+what+"extra"+extra);
            }
        };

        mLelinkPlayer = new LelinkPlayer(context);
        mLelinkPlayer.setConnectListener(connectListener);
    }

    private ILelinkServiceManager mLelinkServiceManager;
    private IBrowseListener browserListener;
    /**
     * Set only by onStop, so the first onStart does not begin a second browse on top of the one
     * started in the constructor.
     */
    private boolean browseStopped;

    @Override
    protected void onStart() {
        super.onStart();
        if (browseStopped) {
            browseStopped = false;
            mLelinkServiceManager.setOnBrowseListener(browserListener);
            mLelinkServiceManager.browse(1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLelinkServiceManager != null) {
            mLelinkServiceManager.stopBrowse();
            // The listener is detached here, and onStart attaches it again before browsing.
            mLelinkServiceManager.setOnBrowseListener(null);
            browseStopped = true;
        }
    }

    private RecyclerView search_result_list;
    private ShebeiSearchListAdapter adapter;
    private List<LelinkServiceInfo> listdata;
    private TextView searching_tip;
    private TextView cancel_search_tv;

    private static CustomSearchListDialog customProgressDialog = null;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.search_list_item_name:
                // Only a click on the name view connects. The device is taken from the adapter's
                // data at the clicked position.
                mLelinkPlayer.connect((LelinkServiceInfo)adapter.getData().get(position));
                break;
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 273 means a browse result is ready, and 274 means a device has connected.
            if (msg.what==273){
                //搜索到设备，显示列表
                searching_tip.setVisibility(View.GONE);
                search_result_list.setVisibility(View.VISIBLE);
                adapter.setNewData(listdata);
            }else if (msg.what==274){
                // Dismissing leads to onStop, which stops browsing.
                CustomSearchListDialog.this.dismiss();
            }
        }
    };

    private LelinkPlayer mLelinkPlayer;

    private void playmedia(){
        // Only errors are acted on, by logging them; every other callback is empty.
        ILelinkPlayerListener playerListener = new ILelinkPlayerListener() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onCompletion() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onSeekComplete(int position) {

            }

            @Override
            public void onInfo(int what, int extra) {

            }

            @Override
            public void onError(int what, int extra) {
                LogUtils.e("play error:"+what);
            }

            @Override
            public void onVolumeChanged(float percent) {

            }

            @Override
            public void onPositionUpdate(long duration, long position) {

            }
        };

        mLelinkPlayer.setPlayerListener(playerListener);
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        //视频类型
        lelinkPlayerInfo.setType(102);
        lelinkPlayerInfo.setUrl(url);
        // The data source is set before start, so start uses this URL and type.
        mLelinkPlayer.setDataSource(lelinkPlayerInfo);
        mLelinkPlayer.start();
    }

    private String url;

}
