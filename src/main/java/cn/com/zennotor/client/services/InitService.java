/*
 * Runs the app's start-up work as an IntentService. On creation it compares the installed version
 * code with the one saved in SPUtil and reports a download, plus an upgrade when the code went up.
 * An intent with the init action then fires requests for the welcome image, the news channel
 * order, the area map and the video channels; each runs on the io scheduler and its result is
 * written to SPUtil or to LitePal tables on the main thread. onCreate must run before these,
 * because it sets spu and the list every callback uses.
 */
package cn.com.zennotor.client.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.model.news.AreaChannelBean;
import cn.com.zennotor.client.model.news.AreaLocationChannelDataBean;
import cn.com.zennotor.client.model.news.AreaLocationChannelEntity;
import cn.com.zennotor.client.model.news.AreaOtherChannelBean;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.model.news.NewsChannelCommonBean;
import cn.com.zennotor.client.model.news.NewsChannelEntity;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.model.video.VideoChannelBean;
import cn.com.zennotor.client.model.video.VideoChannelCommonBean;
import cn.com.zennotor.client.model.video.VideoChannelEntity;
import cn.com.zennotor.client.model.welcome.ImageEntity;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.CipherUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.SPUtil;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InitService extends IntentService {
    /**
     * onHandleIntent acts only on this action; null intents and intents with any other action do
     * nothing.
     */
    public static final String InitAction = "initServer";
    /**
     * Reused buffer for the latest news channel list, cleared and refilled on each channel
     * response.
     */
    private List<NewsChannelBean> listNew;
    private List<AreaChannelBean> listCity;
    private List<AreaOtherChannelBean> listCountry;
    /**
     * Preferences wrapper set in onCreate and read by the request callbacks.
     */
    private SPUtil spu;


    public InitService() {
        super("InitService");
    }

    public Boolean isUpdata = false;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("oncreate");
        listNew = new ArrayList<>();
        listCity = new ArrayList<>();
        listCountry = new ArrayList<>();
        spu = SPUtil.getInstance();
        try {
            // Wrapped so that an exception from version lookup or request building does not abort
            // onCreate and skip the wifi default below.
            ReportVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sets "1" only when nothing is stored, so a value chosen earlier is kept.
        if (TextUtils.isEmpty(spu.getWifi())) {
            spu.setWifi("1");
        }
    }

    /**
     * 根据版本号变化上报下载或升级
     */
    private void ReportVersion() {
        // compareVersionCode gives -1 for a first run (stored 0), a lower code or a failed lookup,
        // 0 for the same code and 1 for a higher one. Example: stored 5 and installed 6 gives 1,
        // so download and upgrade are both reported; stored 0 gives -1, a download only.
        int tempvc = compareVersionCode();
        if (tempvc == -1) {
            // No upgrade report runs on this path, so the version name is saved here; a later
            // upgrade sends it as old_version.
            spu.setVersionName(App.getVerName(App.getContext()));
            ReportDownload();
        } else if (tempvc == 0) {
            LogUtils.e("版本号一致，不需要上报");
        } else {
            ReportDownload();
            // ReportUpgrade reads the stored name as the old version before overwriting it with
            // the current one.
            ReportUpgrade();
        }

    }

    private void ReportUpgrade() {
        // Must be read before the next line replaces it; swapping the two lines would send the new
        // name as both old and new version.
        String oldname = spu.getVersionName();
        spu.setVersionName(App.getVerName(App.getContext()));
        Map<String, String> map = new HashMap<>();
        map.put("device", DeviceUtils.getMyUUID(App.getContext()));
        map.put("os", "1");
        map.put("new_version", App.getVerName(App.getContext()));
        map.put("old_version", oldname);
        // The sign is the MD5 of the key prefix followed by each key=value pair with no
        // separators, appended in alphabetical key order (device, new_version, old_version, os);
        // changing a value or the order changes the hash.
        StringBuffer sb = new StringBuffer();
        sb.append("YOUR_SIGN_KEY");
        sb.append("device=").append(DeviceUtils.getMyUUID(App.getContext())).append("new_version=").append(App.getVerName(App.getContext())).append("old_version=").append(oldname).append("os=")
                .append("1");
        String sign = CipherUtils.md5(sb.toString());
        map.put("sign", sign);
        // ParamUtils wraps the map into the request form; the result is only logged, and an error
        // is logged without retry.
        Factory.provideHttpService().reportUpgrade(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {
                    @Override
                    public void call(RealEmptyEntity userEntity) {
                        LogUtils.e("status-----report-----Upgrade" + userEntity.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("status-----report-----Upgrade" + throwable.toString());
                    }
                });
    }

    private void ReportDownload() {
        Map<String, String> map = new HashMap<>();
        map.put("device", DeviceUtils.getMyUUID(App.getContext()));
        map.put("os", "1");
        map.put("version", App.getVerName(App.getContext()));
        StringBuffer sb = new StringBuffer();
        sb.append("YOUR_SIGN_KEY");
        // Pairs again follow alphabetical key order: device, os, version.
        sb.append("device=").append(DeviceUtils.getMyUUID(App.getContext())).append("os=")
                .append("1").append("version=").append(App.getVerName(App.getContext()));
        String sign = CipherUtils.md5(sb.toString());
        map.put("sign", sign);
        Factory.provideHttpService().reportDownload(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {
                    @Override
                    public void call(RealEmptyEntity userEntity) {
                        LogUtils.e("status-----report-----Download" + userEntity.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("status-----report-----Download" + throwable.toString());
                    }
                });
    }

    /**
     * The installed code is saved before comparing, so the next start compares against this run's
     * code whatever the result here.
     */
    private int compareVersionCode() {
        PackageInfo pi = null;
        int vc;
        int vcold = spu.getVersionCode();
        try {
            PackageManager pm = getPackageManager();
            pi = pm.getPackageInfo(getPackageName(), 0);
            vc = pi.versionCode;
            spu.setVersionCode(vc);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup is treated like a first run, so ReportVersion still sends a download
            // report.
            return -1;
        }
        // A stored 0 means no code was saved before; a lower installed code falls through to the
        // final -1 as well.
        if (vcold == 0) {
            return -1;
        } else if (vc > vcold) {
            return 1;
        } else if (vc == vcold) {
            return 0;
        }
        return -1;
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The three calls only start requests; onHandleIntent returns before any response arrives,
        // and each result is handled by its own subscriber on the main thread.
        if (intent != null && InitAction.equals(intent.getAction())) {
            LogUtils.i("initserver-->1");
            getWelcomePic();
            getChannelJson();
            getVideoTabs();
        }
    }

    /**
     * @功能描述 : 获取最新欢迎图
     */
    private void getWelcomePic() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("area", spu.getCurrentAddress());
        // welcomeAd receives the plain map, not the ParamUtils request form the other calls here
        // use.
        Factory.provideHttpService().welcomeAd(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ImageEntity>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.i("onCompleted-->");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error only the primary image and link are cleared; display times
                        // and the second image keep their stored values.
                        LogUtils.i("imgerror-->");
                        SPUtil.getInstance().setWelcome("");
                        SPUtil.getInstance().setLink("");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ImageEntity entity) {
                        StringBuilder builder = new StringBuilder();
                        // The first item fills the primary welcome settings and the second, if
                        // present, the Loc settings; with exactly one item the Loc settings keep
                        // their old values.
                        if ("200".equals(entity.code) && entity.data != null && entity.data.size() > 0) {
                            SPUtil.getInstance().setWelcome(entity.data.get(0).getImgurl());
                            SPUtil.getInstance().setLink(entity.data.get(0).getLink());
                            SPUtil.getInstance().setTimeSize(entity.data.get(0).getTimesize());
                            if (entity.data.size() > 1) {
                                SPUtil.getInstance().setWelcomeLoc(entity.data.get(1).getImgurl());
                                SPUtil.getInstance().setLinkLoc(entity.data.get(1).getLink());
                                SPUtil.getInstance().setTimeSizeLoc(entity.data.get(1).getTimesize());
                            }
                        } else {
                            // A non-200 code or empty list clears both slots and resets the
                            // primary display time to "2000".
                            SPUtil.getInstance().setWelcome("");
                            SPUtil.getInstance().setLink("");
                            SPUtil.getInstance().setTimeSize("2000");

                            SPUtil.getInstance().setWelcomeLoc("");
                            SPUtil.getInstance().setLinkLoc("");
                            SPUtil.getInstance().setTimeSizeLoc("");

                        }
                    }
                });
    }

    /**
     * @功能描述 : 获资讯，区县地市频道排序数据
     */
    private void getChannelJson() {
        LogUtils.i("init", "getChannelJson");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("sxqjdsc", "test20210107");
        map.put("versioncode", "100");
        // This request and the area request below run independently; neither waits for the other.
        Factory.provideHttpService().newsChannellistNew(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io()).filter(new Func1<NewsChannelEntity, Boolean>() {
            @Override
            public Boolean call(NewsChannelEntity entity) {
                LogUtils.e("code--"+entity.code);
                LogUtils.i("initserver-->2");
                 return "200".equals(entity.code);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsChannelEntity>() {
            @Override
            public void call(NewsChannelEntity entity) {
                // The previous fingerprint is read before setChannels overwrites it below.
                String oldChannels = spu.getChannels();
                LogUtils.i("channel1-->" + oldChannels);
                listNew.clear();
                listNew.addAll(entity.data.getCommon());
                // Fingerprint of the list: each channel's cnname followed by its type, in list
                // order. Example: channels (News, 1) and (Local, 2) give "News1Local2"; a rename
                // or reorder gives a different string.
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j< listNew.size(); j++) {
                    String titleNew = listNew.get(j).getCnname();
                    String type = listNew.get(j).getType();
                    sb.append(titleNew).append(type);

                }
                spu.setChannels(sb.toString());
                LogUtils.i("channel2-->" + spu.getChannels());
                List<NewsChannelBean> list = DataSupport.findAll(NewsChannelBean.class);
                // An unchanged fingerprint leaves the stored table as it is; a changed one marks
                // every received channel as chosen and replaces all stored rows.
                if (list != null && sb.toString() != null && sb.toString().equals(oldChannels)) {
                    LogUtils.i("channel3-->");
                } else {
                    LogUtils.i("channel4-->");
                    for (NewsChannelBean bean : entity.data.getCommon()) {
                        bean.setIschoice("1");
                    }
                    LogUtils.i("listsize-->2" + entity.data.getCommon());
                    DataSupport.deleteAll(NewsChannelBean.class);
                    DataSupport.saveAll(entity.data.getCommon());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("throwable-->" + throwable.toString());
            }
        });
        Map<String, String> map2 = new HashMap<>();
        map2.put("siteid", "1");
        map2.put("id", "1");
        Factory.provideHttpService().getArealistLocation(ParamUtils.getRequestParam(map2))
                .subscribeOn(Schedulers.io()).filter(new Func1<AreaLocationChannelEntity, Boolean>() {
            @Override
            public Boolean call(AreaLocationChannelEntity entity) {
                LogUtils.e("code--"+entity.code);
                return "200".equals(entity.code);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AreaLocationChannelEntity>() {
            @Override
            public void call(AreaLocationChannelEntity entity) {
                // Keys are channel names; getOther entries are put after getCommon ones, so a name
                // in both lists maps to the getOther bean.
                HashMap cityMap = new HashMap<>();

                for (AreaChannelBean bean : entity.data.getCommon()){
                    cityMap.put(bean.getName(), bean);
                }
                for (AreaChannelBean bean : entity.data.getOther()){
                    cityMap.put(bean.getName(), bean);
                }
                // Stored under "cityMap"; readers must use that exact key.
                spu.putHashMapData("cityMap", cityMap);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("throwable-->" + throwable.toString());
            }
        });
    }


    /**
     * @功能描述 : 视频频道排序数据
     */
    private void getVideoTabs() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        Factory.provideHttpService().videoTypes(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoChannelEntity>() {
                    @Override
                    public void call(VideoChannelEntity entity) {
                        // There is no filter operator and no fingerprint check here; the code is
                        // tested inside the callback.
                        LogUtils.i("videochannel4-->");
                        LogUtils.i("videolistsize-->2" + entity.data.getCommon());
                        // Only a "200" response replaces all stored video channels.
                        if ("200".equals(entity.code)) {
                            DataSupport.deleteAll(VideoChannelBean.class);
                            DataSupport.saveAll(entity.data.getCommon());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    @Subscribe
    public void onEventMainThread(ImageShowEvent event) {
        String type = event.getType();
    }
}
