/*
 * Reports how long a news item was read. It builds the request parameters and signs them with an
 * MD5 of a fixed prefix followed by each key=value pair. It then sends them through the HTTP
 * service and logs the reply code or the error.
 */
package cn.com.zennotor.client.utils;

import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.net.Factory;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReportUtils {
    public static void reportReadtime(String nid, String time) {
        Map<String, String> params = new HashMap<>();
        params.put("device", DeviceUtils.getMyUUID(App.getContext()));
        params.put("nid", nid);
        params.put("read_time", time);
        params.put("siteid", "1");
        if (SPUtil.getInstance().getUser() != null) {
            params.put("uid", SPUtil.getInstance().getUser().getUid());
        }
        // The signature string repeats the map entries in the order device, nid, read_time,
        // siteid, uid, with no separators. Any parameter added to the map therefore needs a
        // matching append here, in the same place.
        StringBuffer sb2 = new StringBuffer();
        sb2.append("YOUR_SIGN_KEY");
        sb2.append("device=");
        sb2.append(DeviceUtils.getMyUUID(App.getContext()));
        sb2.append("nid=");
        sb2.append(nid);
        sb2.append("read_time=");
        sb2.append(time);
        sb2.append("siteid=");
        sb2.append("1");
        // uid enters both the map and the signature only when a user is stored, which keeps the
        // two in step.
        if (SPUtil.getInstance().getUser() != null) {
            sb2.append("uid=");
            sb2.append(SPUtil.getInstance().getUser().getUid());
        }
        String md5sign = CipherUtils.md5(sb2.toString());
        params.put("sign", md5sign);
        // The request runs on the io scheduler, and both callbacks run on the main thread. A
        // failure is only logged and is never retried.
        Factory.provideHttpService().reportReadTime(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {

                    @Override
                    public void call(RealEmptyEntity userEntity) {
                        LogUtils.e("status-----report-----Readtime" + userEntity.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("status-----report-----Readtime" + throwable.toString());
                    }
                });
    }
}
