/*
 * Loads a column's news list from the server 20 items at a time and, for columns marked fixed,
 * also shows and refreshes a local cache in the NewsBean table. requestNews builds the URL from
 * the column and the shared startIndex, sends it through ApiClient and hands results to a
 * NewsCallBack. On the first page of a fixed column it also reads the cache on a worker thread and
 * passes it through mHandler. syncNewsCallback decides whether that cached result may still be
 * shown once a server reply has been delivered. After a first-page reply for a fixed column,
 * saveTopPic and saveNewsBeanLocal replace the cached rows on mHandler after a delay, and
 * readLocalNewsBeans reads list rows back in their received order.
 */
package cn.com.zennotor.client.news.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.com.zennotor.client.common.CityCodeProvider;
import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.net.ApiClient;
import cn.com.zennotor.client.news.loader.NewsLoader;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NewsDao extends RbDao<NewsBean> {
    private final int CODE_SAVE_TOP_PIC = 1;
    /**
     * The what code of the message that carries the cached lists from the worker thread to
     * mHandler.
     */
    private final int CODE_SAVE_NEWS = 2;
    private Context mContext;
    /**
     * Offset of the next page; 0 means the first page, the only one with notice, carousel and
     * cache handling.
     */
    int startIndex = 0;
    /**
     * Cleared when a cache read starts and set by a server delivery in syncNewsCallback; a cached
     * result that arrives after it is set is dropped.
     */
    private boolean isServerCallback = false;
    ApiClient http = new ApiClient();
    /**
     * Built without a Looper argument, so it uses the Looper of the thread that constructs this
     * NewsDao, which must have one. The cache delivery and both delayed saves run on that thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_SAVE_NEWS:
                    NewsCallBack callBack = (NewsCallBack) msg.obj;
                    syncNewsCallback(callBack, localNewsBeans, localTopPic, true, false);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    });

    public NewsDao(Context context) {
        super(context);
        // Kept for the city lookup in getSelectCity.
        mContext = context;
    }

    /**
     * Filled by the worker thread and read when the CODE_SAVE_NEWS message is handled;
     * syncNewsCallback sets them back to null once it shows them.
     */
    List<NewsBean> localNewsBeans;
    List<NewsBean> localTopPic;

    public void requestNews(final ColumnBean columnBean, NewsLoader.LoadListener listener, final NewsCallBack callback) {
        // A null column sends no request and never calls the callback.
        if (columnBean == null) return;
        //在展示服务器返回数据前，展示置顶新闻本地缓存
        if (startIndex == 0 && "1".equals(columnBean.getFixed())) {
            // Cleared before the worker starts, so the cached result is shown unless the server
            // reply is delivered first.
            isServerCallback = false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Both database reads run off the calling thread; the lists then reach
                    // mHandler's thread through the message.
                    localTopPic = query("isTopPic", true);
                    localNewsBeans = readLocalNewsBeans();
                    Message message = mHandler.obtainMessage();
                    message.what = CODE_SAVE_NEWS;
                    message.obj = callback;
                    mHandler.sendMessage(message);
                }
            }).start();
        }
        String url;
        // Holds a city name, not a code; see getSelectCity.
        String selectCityCode = getSelectCity();
        // Type "2" columns use flag=3 and a city instead of a sortid; at startIndex 0 the URL ends
        // start=0&limit=20&listtoppics=3&city= plus the encoded name.
        if ("2".equals(columnBean.getType())) {
            url = "/json/interface/jsonList.php?flag=3&start=%d&limit=%d&listtoppics=%d&city=%s";
            try {
                url = String.format(url, startIndex, 20, getCarouselCode(startIndex), URLEncoder.encode(selectCityCode, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by Java, so this branch does not run in practice.
                e.printStackTrace();
            }
        } else {
            url = "/json/interface/jsonList.php?flag=1&sortid=%s&start=%d&limit=%d&listtoppics=%d";
            // For example, sortid "7" at startIndex 40 gives
            // flag=1&sortid=7&start=40&limit=20&listtoppics=2.
            url = String.format(url, columnBean.getSortid(), startIndex, 20, getCarouselCode(startIndex));
        }
        // compareTo(...) == 0 is string equality here, so when a city is known only sortid "15"
        // gets it appended.
        if (!TextUtils.isEmpty(selectCityCode) && columnBean.getSortid().compareTo("15") == 0) {
            try {
                url = String.format("%s&city=%s", url, URLEncoder.encode(selectCityCode, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The page size of 20 appears both in the URL and in the startIndex step below, and the
        // two must stay equal.
        http.request(url, null, listener, new ResponseCallback<ColumnContentBean>() {
            @Override
            public void onSuccess(ColumnContentBean bean) {
                List<NewsBean> dataN = bean.getResults();
                if (startIndex == 0) {
                    WebNoticeBean webNotice = bean.getConfig();
                    // The notice is shown only when noticeEnable is "1". It becomes a row with
                    // displaystyle "4", the ratio as height and its URL as articlelink, placed
                    // before all results.
                    if (webNotice != null && "1".equals(webNotice.getNoticeEnable())) {
                        NewsBean noticeRow = new NewsBean();
                        noticeRow.setHeight(webNotice.getRatio());
                        noticeRow.setArticlelink(webNotice.getUrl());
                        noticeRow.setDisplaystyle(String.valueOf(4));
                        dataN.add(0, noticeRow);
                    }
                    List<NewsBean> dataP = bean.getTopPics();
                    if ("1".equals(columnBean.getFixed())) {
                        //置顶新闻
                        syncNewsCallback(callback, dataN, dataP, true, true);
                        // Delivery comes first, so the flag is set before any cached result is
                        // handled. The saves that follow also store the prepended notice row.
                        if (dataP != null && dataP.size() > 0) {
                            saveTopPic(dataP);
                        }
                        if (dataN != null && dataN.size() > 0) {
                            saveNewsBeanLocal(dataN);
                        }
                    } else {
                        // Non-fixed columns skip syncNewsCallback and the cache entirely.
                        callback.onReceiveNews(dataN, dataP, true);
                    }
                } else {
                    // Later pages pass no carousels and hasMore false.
                    callback.onReceiveNews(dataN, null, false);
                }
                // Runs after the callbacks, so they still see the old offset; a request that never
                // reaches onSuccess leaves it unchanged.
                startIndex += 20;
            }
        });
    }

    /**
     * Server results (fromServer true) are always delivered and set the flag. Cache results
     * are delivered only if no server result came first, and then the cached lists are released.
     */
    final synchronized void syncNewsCallback(NewsCallBack callback, List<NewsBean> news, List<NewsBean> carousels, boolean hasMore, boolean fromServer) {
        if (fromServer) {
            isServerCallback = true;
            callback.onReceiveNews(news, carousels, hasMore);
        }
        // On a server delivery the flag was just set, so this branch is skipped and nothing is
        // delivered twice.
        if (!isServerCallback) {
            callback.onReceiveNews(news, carousels, hasMore);
            localTopPic = null;
            localNewsBeans = null;
        }
    }

    /**
     * Replaces every stored top-picture row with newsList 2300 ms later on mHandler's thread,
     * marking each item true first. The list is read only when the task runs, so any change made
     * to it before then is what gets stored.
     */
    final void saveTopPic(final List<NewsBean> newsList) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<NewsBean> olds = query("isTopPic", true);
                // Old rows are removed first so that only the latest set remains.
                delete(olds);
                for (NewsBean bean : newsList) {
                    bean.setTopPic(true);
                    save(bean);
                }
            }
        }, 2300);
    }

    /**
     * Runs 3000 ms later on mHandler's thread, and any stored old list rows are deleted first.
     * Items are saved last to first, so for A, B, C: C gets index 0, B 1, A 2, and
     * the descending read gives back A, B, C.
     */
    final void saveNewsBeanLocal(final List<NewsBean> newsList) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<NewsBean> olds = query("isTopPic", false);
                if (olds.size() > 0) {
                    delete(olds);
                }
                int count = newsList.size();
                int index = 0;
                for (int i = count - 1; i >= 0; i--) {
                    NewsBean bean = newsList.get(i);
                    // Marked false so that readLocalNewsBeans and the next cleanup here find it,
                    // and saveTopPic's cleanup leaves it alone.
                    bean.setTopPic(false);
                    bean.setIndex(index);
                    save(bean);
                    index++;
                }
            }
        }, 3000);
    }

    /**
     * Returns list rows (isTopPic false) by index descending, which restores the order
     * saveNewsBeanLocal received; on SQLException it returns an empty list.
     */
    final List<NewsBean> readLocalNewsBeans() {
        List<NewsBean> newsBeans = new ArrayList<>();
        QueryBuilder<NewsBean, Long> queryBuilder = dao.queryBuilder();
        try {
            queryBuilder.where().eq("isTopPic", false);
            // In ORMLite's orderBy, false means descending.
            queryBuilder.orderBy("index", false);
            PreparedQuery<NewsBean> preparedQuery = queryBuilder.prepare();
            newsBeans = dao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return newsBeans;
    }

    /**
     * Reads the stored city code and maps it to a name through CityDao; that name is what goes
     * into the URL.
     */
    private String getSelectCity() {
        String selectCityCode = CityCodeProvider.getInstance(mContext).getCityCode();
        CityDao cityDao = new CityDao(mContext);
        return cityDao.getCityNameByCode(selectCityCode);
    }

    /**
     * Yields 3 for the first page and 2 for any later one: index 0 gives 3, index 20 gives 2.
     */
    private int getCarouselCode(int index) {
        return index == 0 ? 3 : 2;
    }

    /**
     * Setting 0 makes the next requestNews a first-page load again, with cache and notice
     * handling.
     */
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * The cached result arrives on mHandler's thread with hasMore true. Server results come from
     * ApiClient's callback: the first page carries carousels and hasMore true, and later pages
     * carry null carousels and hasMore false.
     */
    public interface NewsCallBack {
        void onReceiveNews(List<NewsBean> news, List<NewsBean> carousels, boolean hasMore);
    }
}
