/*
 * Requests the initialization data and, when it holds a start-up ad, replaces the stored ad with
 * it: the AdBean table is cleared, then the new ad is saved through a RbDao.
 */
package cn.com.zennotor.client;

import cn.com.zennotor.client.core.db.ORMDatabaseHelper;
import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.client.model.AdBean;
import cn.com.zennotor.client.model.InitializationBean;
import cn.com.zennotor.client.model.InitializationDao;

/**
 * 启动时请求初始化信息，保存启动页广告
 */
public class AppInitTask implements Runnable {

    private final AppLike appLike;

    public AppInitTask(AppLike appLike) {
        this.appLike = appLike;
    }

    @Override
    public void run() {
        new InitializationDao().requestInitial(new InitializationDao.IInitialBack() {
            @Override
            public void onInitialBack(InitializationBean init) {
                AdBean startAd = init.getStartAd();
                if (startAd != null) {
                    // Clearing first leaves only the newest ad in the table; when the answer has
                    // no ad, the old one stays.
                    ORMDatabaseHelper.getHelper(appLike.getApplication()).clearTable(AdBean.class);
                    new RbDao<AdBean>(appLike.getApplication()) {
                    }.save(startAd, "url");
                }
            }
        });
    }
}
