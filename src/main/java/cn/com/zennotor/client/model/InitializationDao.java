/*
 * Requests the init endpoint, passes the parsed InitializationBean to an IInitialBack, then stores
 * the response's config in the app-wide map.
 */
package cn.com.zennotor.client.model;

import cn.com.zennotor.client.AppLike;
import cn.com.zennotor.client.net.ApiClient;
import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.core.util.DeviceUtils;

/**
 * 获取初始化模块
 */
public class InitializationDao {

    public void requestInitial(final IInitialBack back) {
        ApiClient apiClient = new ApiClient();
        // The query carries fixed branch and apptype values and this device's UUID.
        String url = "/json/interface/init.php?branch=2&apptype=1&uuid=" + DeviceUtils.getUuid();
        apiClient.request(url, new ResponseCallback<InitializationBean>() {
            @Override
            public void onSuccess(InitializationBean bean) {
                back.onInitialBack(bean);

                // The caller is notified before caching, so onInitialBack does not yet find this
                // response's config under key_initialization_config; a null config leaves any
                // earlier entry in place.
                InitialConfigBean configBean = bean.getConfig();
                if (configBean != null) {
                    AppLike.get().getMap().put("key_initialization_config", configBean);
                }
            }
        });
    }

    public interface IInitialBack {

        /**
         * 启动页初始化回调
         */
        public void onInitialBack(InitializationBean init);
    }

}
