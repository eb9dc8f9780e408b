/*
 * Shows one news item as a web-view header over a list of related items, with bottom-bar actions
 * for praise, comments, share and favourite, and can read the article text aloud through a speech
 * synthesizer. initData reads the saved speech speed and the NewsBean extra, then getNewsDetails2
 * fetches the detail. Its success handler fills the counters and icons, calls setNewsData to build
 * the web-view header, and calls addVisits. When the page first finishes loading, getRelateNews
 * fetches related items and setListData appends them. Requests run on the io scheduler and update
 * views on the main thread. The Handler, the Timer and the isPlay flag hold the playback and
 * sleep-timer state that the click handlers, finish and resetTimer all change.
 */
package cn.com.zennotor.client.module.news.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.model.event.PraiseEvent;
import cn.com.zennotor.client.model.news.ComResultEntity;
import cn.com.zennotor.client.model.news.EmptyEntityList;
import cn.com.zennotor.client.model.news.IsCollectionEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsDetailBean;
import cn.com.zennotor.client.model.news.NewsDetailEntity;
import cn.com.zennotor.client.model.news.NewsRelateEntity;
import cn.com.zennotor.client.model.news.PraiseNumEntity;
import cn.com.zennotor.client.model.usercenter.LevelEntity;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.news.dialog.InputPop;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.module.news.view.MyWebView;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.ActionbarUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Related-list item clicks, play toggles from the web view and share results from ShareDialog come
 * in through the three implemented interfaces.
 */
public class NewsDetailActivityForFloat extends MToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, MyWebView.PlayListener, ShareCompletListener {
    private static final String TAG = "NewsDetailActivity";
    @BindView(R.id.img_back)
    LinearLayout imgBack;
    private InputPop inputPop;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.ll_newdetail_praise)
    LinearLayout llNewdetailPraise;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.ll_newdetail_comments)
    LinearLayout llNewdetailComments;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    @BindView(R.id.img_play_id)
    ImageView img_play_id;
    @BindView(R.id.tv_time_id)
    TextView tvTimeId;
    @BindView(R.id.tv_title_id)
    TextView tvTitleId;
    @BindView(R.id.tv_double_id)
    TextView tvDoubleId;
    @BindView(R.id.news_detail_ll_bottom1)
    LinearLayout bottomll;

    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;

    /**
     * Comes from the intent and supplies the nid for most requests, so it must be set before
     * getNewsDetails2 runs.
     */
    private NewsBean newsBean;
    /**
     * Stays null until a 200 detail response arrives, which is why the click handlers check it
     * before acting.
     */
    private NewsDetailBean newsDetailBean;
    private NewsItemListViewAdapterNew adapter;
    @BindView(R.id.rv_news_id)
    RecyclerView rvNewsId;
    /**
     * Lets only the first loadfinished callback request related news, so a later page load in the
     * same web view does not add a second related header and list.
     */
    private boolean isFirst = true;
    /**
     * Rebuilt on every share click from the news type and the current login.
     */
    private String sharelink = "";
    /**
     * Minutes left on the sleep timer. Each 333 message shows this value and then decrements it.
     * The time dialog sets it to 5, 15 or 30 before a countdown runs.
     */
    int countdownMinutes = 60;
    /**
     * Created by startTime and cancelled by startTime itself, the "off" choice, resetTimer and
     * finish, so at most one countdown keeps ticking.
     */
    private Timer timer;
    /**
     * Tracks whether speech is playing. The play button, playMMusic and playMM all flip it, and
     * firstPlay sets it to true.
     */
    private boolean isPlay = false;

    /**
     * Dialog labels only. The dialog's switch maps index 0 to 3 to the stored speeds "40", "50",
     * "75" and "100", and writes its own label text to tvDoubleId.
     */
    private String[] items_double = new String[]{"0.8X", "1X", "1.5X", "2X"};
    /**
     * Index 0, 1 and 2 start a 5, 15 or 30 minute countdown, and index 3 cancels the running
     * timer.
     */
    private String[] items_time = new String[]{"5分钟后", "15分钟后", "30分钟后", "不开启定时"};

    @BindView(R.id.ll_bottom_id)
    LinearLayout ll_bottom_id;
    /**
     * Created in onCreate. setParam creates it again only if it is still null.
     */
    private SpeechSynthesizer mTts;
    /**
     * Never reassigned in this class, so setParam always takes its cloud branch.
     */
    private String mEngineType = "cloud";
    private int selectedNum = 0;
    private String voicer = "xiaoyan";//发音人
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. Ticks
     * posted from the Timer thread are therefore handled on that thread and can update views. The
     * handler is also passed to MyWebView.instance.
     */
    private Handler handler = new Handler()  {
        @Override
        public void handleMessage(Message msg) {
            // Each tick shows the value before decrementing it. With 1 left, the tick shows 1' and
            // leaves 0. The next tick shows 0' and leaves -1, which calls resetTimer.
            if (333 == msg.what) {
                try {
                    tvTimeId.setText(countdownMinutes + "'");
                    countdownMinutes--;
                    if (countdownMinutes < 0) {
                        resetTimer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Starts reading from the beginning. Exceptions are caught so that a failure here does
            // not escape handleMessage.
            if (666 == msg.what) {
                try {
                    firstPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Opens login only when no user is stored. When a user is stored, the message does
            // nothing.
            if (777 == msg.what) {
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity((Activity) mContext);
                }
            }
        }
    };


    @Override
    protected int setLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, true);
        // The adapter starts with null data. The web view and the related-news header are added
        // later as header views.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvNewsId.setLayoutManager(manager);
        // Clicks on child views of the related items come back through onItemChildClick.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        adapter.setOnItemChildClickListener(this);
        rvNewsId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Maps the stored speed to its label. Any value other than the four listed, such as one
        // never set, shows 1.0X. A string switch throws on null, so getSpeed must return a
        // non-null value.
        switch (spu.getSpeed()) {
            case "40":
                tvDoubleId.setText("0.8X");
                break;
            case "50":
                tvDoubleId.setText("1.0X");
                break;
            case "75":
                tvDoubleId.setText("1.5X");
                break;
            case "100":
                tvDoubleId.setText("2.0X");
                break;
            default:
                tvDoubleId.setText("1.0X");
                break;
        }
        // Must come before getNewsDetails2, which reads newsBean.getNid(). Without the extra,
        // newsBean is null.
        newsBean = (NewsBean) getIntent().getSerializableExtra("newbean");
        getNewsDetails2();
    }

    //获取新闻详情接口
    private void getNewsDetails2() {
        // uid is sent only when someone is logged in, and nid and the device id are always sent.
        // The filter drops responses whose code is not "200", so the subscriber sees only
        // successful responses. A failed code or an error is only logged, which leaves
        // newsDetailBean null and makes the bottom-bar actions do nothing.
        LogUtils.i("nid-->" + newsBean.getNid());
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", newsBean.getNid());
        map.put("device", DeviceUtils.getMyUUID(this));
        Factory.provideHttpService().newsDetail(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<NewsDetailEntity, Boolean>() {
            @Override
            public Boolean call(NewsDetailEntity entity) {
                LogUtils.i("detail-->" + entity.code);
                boolean b;
                if ("200".equals(entity.code)) {
                    LogUtils.i("200-->成功");
                    b = true;
                } else {
                    LogUtils.i("200失败");
                    b = false;
                }
                return b;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsDetailEntity>() {
            @Override
            public void call(NewsDetailEntity entity) {
                // newsDetailBean is assigned first because setNewsData and addVisits both read it.
                newsDetailBean = entity.data;
                setNewsData();
                commentNumberTx.setText(newsDetailBean.getComcount());
                LogUtils.e("praisecount:" + newsDetailBean.getPraisecount());
                praiseNumberTx.setText(newsDetailBean.getPraisecount());
                collectionNumberTx.setText(newsDetailBean.getFavoritecount());

                // Counts one read per successful detail load. The read type comes from
                // newsDetailBean's rtype.
                addVisits(newsDetailBean.getTid());
                Log.e("entity.data:", entity.data.toString());
                // Only the string "1" lights the favourite or praise icon. Any other value,
                // including null, shows the plain icon.
                if ("1".equals(entity.data.getIsfavorite())) {
                    imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                } else {
                    imgCollection.setImageResource(R.drawable.tabbar_collect);
                }

                if ("1".equals(entity.data.getIspraise())) {
                    imgPraise.setImageResource(R.drawable.tabbar_like_light);
                } else {
                    imgPraise.setImageResource(R.drawable.tabbar_like);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("detail-->throwable-->" + throwable);
            }
        });
    }


    private MyWebView mywebview;
    private String URL;

    private void setNewsData() {
        // The web-view header is built only once detail data exists.
        if (newsDetailBean != null) {
            String url = newsDetailBean.getNewsurl();
            LogUtils.i("url-->" + url);
            // Vote items ignore newsurl as a base and use a fixed endpoint that embeds nid, uid
            // and device in the path. When logged out, the uid segment is left empty.
            if (newsDetailBean.getVoteflag() != null && newsDetailBean.getVoteflag().equals("1")) {
                if (!StringUtils.isEmpty(newsDetailBean.getNewsurl())) {
                    if (spu.getUser() == null) {
                        URL = "https://wap.portal.example/jhxt/api.php?s=/Vote/shenzhen_info/nid/" + newsBean.getNid() + "/uid/" + "/device/" + DeviceUtils.getMyUUID(NewsDetailActivityForFloat.this);
                    } else {
                        URL = "https://wap.portal.example/jhxt/api.php?s=/Vote/shenzhen_info/nid/" + newsBean.getNid() + "/uid/" + spu.getUser().getUid() + "/device/" + DeviceUtils.getMyUUID(NewsDetailActivityForFloat.this);
                    }
                }
                LogUtils.i("url2-->" + URL);
            } else {
                // Other items append uid and device to newsurl. A URL containing "_t=" is taken to
                // already have a query, so it gets "&", and any other URL gets "?". Logged out,
                // "a.html" becomes "a.html?uid=&device=" followed by the device id.
                if (!StringUtils.isEmpty(url)) {
                    if (url.contains("_t=")) {
                        if (spu.getUser() == null) {
                            URL = url + "&uid=&device=" + DeviceUtils.getMyUUID(this);
                        } else {
                            URL = url + "&uid=" + spu.getUser().getUid() + "&device=" + DeviceUtils.getMyUUID(this);
                        }
                    } else {
                        if (spu.getUser() == null) {
                            URL = url + "?uid=&device=" + DeviceUtils.getMyUUID(this);
                        } else {
                            URL = url + "?uid=" + spu.getUser().getUid() + "&device=" + DeviceUtils.getMyUUID(this);
                        }
                    }
                }
            }
            // Falls back to the raw newsurl when nothing was built, for example a vote item whose
            // newsurl is empty.
            if (StringUtils.isEmpty(URL)) {
                URL = url;
            }
            LogUtils.e("url-4->" + URL);
            // When the web view calls hide, the bottom action bar is removed. The null check skips
            // the call if the bar is not bound.
            MyWebView.hidewhile404 my404interface = new MyWebView.hidewhile404() {
                @Override
                public void hide() {
                    if (bottomll != null) {
                        bottomll.setVisibility(View.GONE);
                    }
                }
            };

            // Related news is requested only after the page has loaded, so the related list
            // appears below the article rather than before it.
            MyWebView.newscomplete mycomplete = new MyWebView.newscomplete() {
                @Override
                public void loadfinished() {
                    if (isFirst) {
                        isFirst = false;
                        getRelateNews(newsDetailBean.getNid());
                    }
                }
            };
            // The handler and the video container are passed in along with the two callbacks, and
            // this activity receives the play toggles.
            mywebview = MyWebView.instance(this, newsDetailBean.getTid(),my404interface, mycomplete,handler,flVideoContainer);
            mywebview.setOnPlayClickListener(this);

            // This becomes the first header. setListData later adds the related-news header after
            // it.
            adapter.addHeaderView(mywebview.getView(URL));
        }
    }


    //新增分享量
    public void addShare(String tid) {
        // Sends type "1", whereas addVisits sends the news rtype. uid is added only when logged
        // in.
        Map<String, String> map = new HashMap<>();
        map.put("nid", newsBean.getNid());
        map.put("type", "1");
        map.put("siteid", "1");
        map.put("num", "1");
        map.put("tid", tid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addsharevisit(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<RealEmptyEntity, Boolean>() {
            @Override
            public Boolean call(RealEmptyEntity emptyEntityList) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RealEmptyEntity>() {
            @Override
            public void call(RealEmptyEntity emptyEntityList) {
                LogUtils.i("emptyEntityList----"+emptyEntityList.code);
                // The shown share count is set from the loaded sharecount plus one, not from the
                // text on screen. With sharecount "12", every successful share shows "13". Counts
                // marked with 万 or not purely numeric stay unchanged.
                if ("200".equals(emptyEntityList.code) && newsDetailBean != null) {
                    if (!TextUtils.isEmpty(newsDetailBean.getSharecount())) {
                        if (!newsDetailBean.getSharecount().contains("万")) {
                            if (StringUtils.isNumber(newsDetailBean.getSharecount())) {
                                shareNumberTx.setText((Integer.parseInt(newsDetailBean.getSharecount()) + 1) + "");
                            }
                        }
                    }

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    //新增阅读量
    public void addVisits(String tid) {
        // Reads newsDetailBean.getRtype(), so it is called only from the detail success handler.
        // The response is only logged, and errors are ignored.
        Map<String, String> map = new HashMap<>();
        map.put("nid", newsBean.getNid());
        map.put("type", newsDetailBean.getRtype());
        map.put("siteid", "1");
        map.put("num", "1");
        map.put("tid", tid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<EmptyEntityList, Boolean>() {
            @Override
            public Boolean call(EmptyEntityList emptyEntityList) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EmptyEntityList>() {
            @Override
            public void call(EmptyEntityList emptyEntityList) {
                LogUtils.i("emptyEntityList----"+emptyEntityList.code);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * The ids listed here must match the R.id cases in the switch below. An id bound here with
     * no matching case falls through to default and does nothing.
     */
    @OnClick({R.id.img_back, R.id.ll_newdetail_comments, R.id.ll_newdetail_praise, R.id.ll_newdetail_collection,
            R.id.ll_newdetail_share, R.id.ll_read, R.id.img_close_id, R.id.tv_double_id, R.id.tv_time_id,
            R.id.img_play_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back first steps back through the web view's history, and closes the screen only
            // when there is no history left.
            case R.id.img_back:
                if (mywebview != null && mywebview.canGoBack()) {
                    mywebview.goback();
                } else {
                    finish();
                }
                break;
            case R.id.ll_newdetail_praise:
                if (newsDetailBean != null) {
                    praiseContent();
                }
                break;
            case R.id.ll_newdetail_comments://评论页面
                if (newsDetailBean != null) {
                    // A comflag of "0" blocks commenting. Any other value opens the comment screen
                    // for logged-in users and login for everyone else. For rtype "5", the comment
                    // target is rvalue instead of nid.
                    if (!"0".equals(newsDetailBean.getComflag())) {
                        if (spu.getUser() != null) {
                            if (newsDetailBean.getRtype().equals("5")) {
                                PageCtrl.startCommActivity(activity, newsDetailBean.getRvalue(), "1", "NEWS", newsDetailBean.getRvalue(), newsDetailBean);
                            } else {
                                PageCtrl.startCommActivity(activity, newsBean.getNid(), "1", "NEWS", newsBean.getNid(), newsDetailBean);
                            }
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                        LogUtils.e("nid----", newsBean.getNid());
                    } else {
                        if (newsDetailBean != null) {
                            TUtils.toast("当前新闻不可评论");
                        }
                    }
                }
                break;
            case R.id.ll_newdetail_share:
                if (newsDetailBean != null) {
                    // Uses the first news image, or a string resource when the list is null, empty
                    // or its first entry is empty.
                    String imgurl = null;
                    if (newsDetailBean.getImgs() != null) {
                        if (newsDetailBean.getImgs().size() > 0) {
                            imgurl = newsDetailBean.getImgs().get(0);
                        }
                    }
                    if (StringUtils.isEmpty(imgurl)) {
                        imgurl = getResources().getString(R.string.shared_img);
                    }
                    // Type "4" shares whatever URL the web view currently shows. Other types share
                    // a fixed news page built from nid, with the uid appended when logged in.
                    if (newsDetailBean.getRtype().equals("4")) {
                        sharelink = mywebview.getWebviewUrl();
                    } else {
                        if (spu.getUser() != null) {
                            sharelink = "http://wap.portal.example/jhxt/index.php?s=/Public/newsview/nid/" + newsDetailBean.getNid() + "/uid/" + spu.getUser().getUid();
                        } else {
                            sharelink = "http://wap.portal.example/jhxt/index.php?s=/Public/newsview/nid/" + newsDetailBean.getNid()
                            ;
                        }
                    }
                    ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog,
                            newsDetailBean.getTitle(),
                            newsDetailBean.getEyeCon()
                            ,sharelink
                            ,imgurl,1,0);
                    // complet receives the dialog's result code, and only a share that completes
                    // adds to the share count.
                    dialog.setOnShareCompletListener(this);
                    dialog.show();
                }
                break;
            case R.id.ll_newdetail_collection:
                if (newsDetailBean != null) {
                    if (spu.getUser() != null) {
                        addCollection();
                    } else {
                        PageCtrl.start2LoginActivity(activity);
                    }
                }
                break;
            case R.id.img_close_id:
                // Stops speech and hides the player bar but keeps the article on screen.
                mTts.stopSpeaking();
                ll_bottom_id.setVisibility(View.GONE);
                img_play_id.setImageResource(R.drawable.start);
                break;
            case R.id.tv_double_id:
                new AlertDialog.Builder(activity)
                        .setTitle("语速设置")
                        .setItems(items_double, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Each choice saves the new speed and calls firstPlay. firstPlay
                                // runs setParam so the speed takes effect, then starts speaking
                                // the whole text again from the start.
                                switch (i) {
                                    case 0:
                                        tvDoubleId.setText("0.8X");
                                        spu.setSpeed("40");
                                        firstPlay();
                                        break;
                                    case 1:
                                        tvDoubleId.setText("1.0X");
                                        spu.setSpeed("50");
                                        firstPlay();
                                        break;
                                    case 2:
                                        tvDoubleId.setText("1.5X");
                                        spu.setSpeed("75");
                                        firstPlay();
                                        break;
                                    case 3:
                                        tvDoubleId.setText("2.0X");
                                        spu.setSpeed("100");
                                        firstPlay();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .setCancelable(true).show();
                break;

            case R.id.tv_time_id:
                new AlertDialog.Builder(activity)
                        .setTitle("选择关闭时间")
                        .setItems(items_time, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Case 0 calls startTime before setting 5. This still works
                                // because the tick is only posted from the Timer thread. The
                                // handler runs it on the main thread after this click handler has
                                // returned, so it reads 5.
                                switch (i) {
                                    case 0:
                                        tvTimeId.setText("5'");
                                        startTime();
                                        countdownMinutes = 5;
                                        break;
                                    case 1:
                                        tvTimeId.setText("15'");
                                        countdownMinutes = 15;
                                        startTime();
                                        break;
                                    case 2:
                                        tvTimeId.setText("30'");
                                        countdownMinutes = 30;
                                        startTime();
                                        break;
                                    case 3:
                                        // Cancels the running countdown and keeps the timer
                                        // object, so a later resetTimer or finish cancels it
                                        // again.
                                        tvTimeId.setText("定时");
                                        if (timer != null) {
                                            timer.cancel();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .setCancelable(true).show();
                LogUtils.i("5秒倒计时");
                break;
            case R.id.img_play_id:
                // Toggles between paused and resumed speech. While playing, the button shows the
                // animated drawable, and while paused it shows the start icon.
                if (isPlay) {
                    img_play_id.setImageResource(R.drawable.start);
                    mTts.pauseSpeaking();
                    isPlay = false;
                } else {
                    Glide.with(this).load(R.drawable.bof_gif).asGif().into(img_play_id);
                    mTts.resumeSpeaking();
                    isPlay = true;
                }
                break;
            default:
                break;
        }
    }

    //添加用户等级
    private void initlevel() {
        // Needs a logged-in user. It is called only from the success paths of sendComment and
        // addCollection, and addCollection runs only when logged in.
        String uid = spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<LevelEntity, Boolean>() {
            @Override
            public Boolean call(LevelEntity levelEntity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LevelEntity>() {
            @Override
            public void call(LevelEntity levelEntity) {
                LogUtils.e("code--" + levelEntity.code);
                // On success, stores the level as "Lv" plus the number on the cached user and
                // sends the "com.hzpd.cms.user" broadcast so receivers can refresh user views.
                // Other codes show the server message.
                if ("200".equals(levelEntity.code)) {
                    spu.getUser().setUlevel("Lv" + levelEntity.data.getUserinfo().getLevel());
                    Intent intent = new Intent();
                    intent.setAction("com.hzpd.cms.user");
                    activity.sendBroadcast(intent);
                } else {
                    TUtils.toast(levelEntity.msg);
                }
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.e("throwable------" + throwable.getMessage());
            }
        });
    }

    //评论
    private void sendComment(String content, String cid) {
        // Needs newsDetailBean and a logged-in user, since both supply fields unconditionally. The
        // cid argument is not sent.
        Map<String, String> map = new HashMap<>();
        map.put("nid", newsDetailBean.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("type", "NEWS");
        map.put("content", content);
        map.put("title", newsDetailBean.getTitle());
        map.put("json_url", newsDetailBean.getNewsurl());
        map.put("siteid", "1");
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<ComResultEntity, Boolean>() {
            @Override
            public Boolean call(ComResultEntity entity) {
                LogUtils.i("200-->" + entity.code);
                boolean b;
                if ("200".equals(entity.code)) {
                    LogUtils.i("200-->成功");
                    b = true;
                } else {
                    LogUtils.i("200失败");
                    b = true;
                }
                return b;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ComResultEntity>() {
            @Override
            public void call(ComResultEntity entity) {
                if ("200".equals(entity.code)) {
                    TUtils.toast(entity.msg);
                    commentNumberTx.setText(entity.data.getComcount());
                    initlevel();
                } else {
                    TUtils.toast(entity.msg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                TUtils.toast("评论失败");
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, when the web view is not showing about:blank, it steps back in history
        // or finishes, and returns false. Other keys, and the blank page that finish loads, use
        // default handling. The catch also falls back to default handling, for example when
        // mywebview is still null.
        boolean result;
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && mywebview.getWebviewUrl().equals("about:blank") == false) {
                if (mywebview.canGoBack()) {
                    mywebview.goback();
                } else {
                    finish();
                }
                result = false;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } catch (Exception e) {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    //查询当前登录用户对于此新闻的收藏状态
    private void isCollection() {
        // Asks the server about favourite state only when logged in, using the news nid as typeid
        // and type "1". The filter passes only code 200. Status "1" then lights the icon and shows
        // the server's favourite count, and any other status leaves the view unchanged.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("typeid", newsDetailBean.getNid());
            map.put("uid", spu.getUser().getUid());
            map.put("type", "1");
            Factory.provideHttpService().newsIsCollection(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                    .subscribeOn(Schedulers.io()).filter(new Func1<IsCollectionEntity, Boolean>() {
                @Override
                public Boolean call(IsCollectionEntity entity) {
                    LogUtils.i("200-->" + entity.code);
                    boolean b;
                    if ("200".equals(entity.code)) {
                        LogUtils.i("200收藏-->成功");
                        b = true;
                    } else {
                        LogUtils.i("200失败");
                        b = false;
                    }
                    return b;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IsCollectionEntity>() {
                @Override
                public void call(IsCollectionEntity entity) {
                    if ("200".equals(entity.code)) {
                        if ("1".equals(entity.data.getStatus())) {
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                            collectionNumberTx.setText(entity.data.getFavcount());
                        }
                    } else {
                        collectionNumberTx.setText(entity.data.getFavcount());
                        TUtils.toast(entity.msg);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });
        }
    }

    //添加收藏
    private void addCollection() {
        // The response status decides which state is shown. Status "1" lights the icon, reports
        // "Favor" and refreshes the user level. Any other status shows the plain icon and reports
        // "UnFavor", and both branches show the returned count. The analytics map stays empty when
        // newsBean has no title.
        if (newsDetailBean != null) {
            Map<String, String> map = new HashMap<>();
            map.put("typeid", newsBean.getNid());
            map.put("uid", spu.getUser().getUid());
            map.put("type", newsDetailBean.getRtype());
            map.put("siteid", "1");
            Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                    .subscribeOn(Schedulers.io()).filter(new Func1<IsCollectionEntity, Boolean>() {
                @Override
                public Boolean call(IsCollectionEntity entity) {
                    LogUtils.i("200-->" + entity.code);
                    boolean b;
                    if ("200".equals(entity.code)) {
                        b = true;
                    } else {
                        b = false;
                    }
                    return b;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IsCollectionEntity>() {
                @Override
                public void call(IsCollectionEntity entity) {
                    if ("200".equals(entity.code)) {
                        Map<String, Object> paramsMap = new HashMap<>();
                        if (newsBean != null && !TextUtils.isEmpty(newsBean.getTitle())) {
                            paramsMap.put("name", newsBean.getTitle());
                            paramsMap.put("ep", newsBean.getNewsurl());
                        }
                        if ("1".equals(entity.data.getStatus())) {
                            MyBFDAgentUtils.reportAction(activity, "Favor", paramsMap);
                            TUtils.toast("收藏成功");
                            initlevel();
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                            collectionNumberTx.setText(entity.data.getFavcount());
                        } else {
                            MyBFDAgentUtils.reportAction(activity, "UnFavor", paramsMap);
                            imgCollection.setImageResource(R.drawable.tabbar_collect);

                            collectionNumberTx.setText(entity.data.getFavcount());
                            TUtils.toast("收藏取消");
                        }
                    } else {
                        TUtils.toast(entity.msg);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    TUtils.toast("收藏失败");
                }
            });
        }
    }


    //赞
    private void praiseContent() {
        // An empty tid falls back to "1". This request passes the raw map without
        // ParamUtils.getRequestParam, unlike the other calls here. The response has no filter, so
        // the subscriber itself checks for code 200.
        if (newsDetailBean != null) {
            Map<String, String> map = new HashMap<>();
            if (spu.getUser() != null) {
                map.put("uid", spu.getUser().getUid());
            }
            if (StringUtils.isEmpty(newsDetailBean.getTid())) {
                map.put("tid", "1");
            } else {
                map.put("tid", newsDetailBean.getTid());
            }
            map.put("device", DeviceUtils.getMyUUID(activity));
            map.put("nid", newsBean.getNid());
            map.put("type", newsDetailBean.getRtype());
            map.put("siteid", "1");
            Factory.provideHttpService().praiseContent(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PraiseNumEntity>() {
                        @Override
                        public void call(PraiseNumEntity baseEntity) {
                            if ("200".equals(baseEntity.code)) {
                                Map<String, Object> maps = new HashMap<>();
                                maps.put("name", newsDetailBean.getTitle());
                                maps.put("ep", newsDetailBean.getNewsurl());
                                MyBFDAgentUtils.reportAction(activity, "Like", maps);
                                imgPraise.setImageResource(R.drawable.tabbar_like_light);
                                // The shown count is bumped by one first, for example "7" becomes
                                // "8", and then replaced by the server's praisecount. A
                                // non-numeric shown count skips the bump but still gets the server
                                // value.
                                String count = praiseNumberTx.getText().toString();
                                try {
                                    int countNew = Integer.parseInt(count) + 1;
                                    LogUtils.e("count-----" + countNew);
                                    praiseNumberTx.setText(countNew + "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                praiseNumberTx.setText(baseEntity.data.getPraisecount());
                                // Posts the new count with the nid so any EventBus subscriber
                                // showing the same news can update.
                                PraiseEvent praiseEvent = new PraiseEvent();
                                praiseEvent.setNid(newsDetailBean.getNid());
                                praiseEvent.setPraisecount(baseEntity.data.getPraisecount());
                                EventBus.getDefault().post(praiseEvent);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.i("praise-->" + throwable);
                        }
                    });
        }
    }


    private void getRelateNews(String nid) {

        // Called once per screen through the isFirst flag in loadfinished. The filter passes every
        // response, and the subscriber handles non-200 codes by showing the server message.
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        Factory.provideHttpService().newsRelageList(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                .filter(new Func1<NewsRelateEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsRelateEntity entity) {
                        boolean b;
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                            b = true;
                        } else {
                            LogUtils.i("200--list>失败");
                            b = true;
                        }
                        return b;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsRelateEntity>() {
            @Override
            public void call(NewsRelateEntity entity) {
                if ("200".equals(entity.code)) {
                    setListData(entity.data.getList());
                } else {
                    TUtils.toast(entity.msg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("异常-->" + throwable.toString());
                // On a network or parsing error, the adapter's load-more state is marked as
                // failed.
                adapter.loadMoreFail();
            }
        });
    }

    public void setListData(List<NewsBean> list) {
        // Adds the related-news header on every call, after the web-view header. setNewData
        // replaces the list, and loadMoreComplete ends any load-more state.
        adapter.addHeaderView(getLayoutInflater().inflate(R.layout.view_relate, null));

        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        LogUtils.i("size-->" + adapter.getData().size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds the annotated views after the base class's onCreate. The synthesizer
        // is created here with no init listener.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mTts = SpeechSynthesizer.createSynthesizer(activity, null);

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // This local newsBean is the tapped item, not the field. Only taps on newsItem_root open
        // it.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        //item数据对象的相关操作，
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, newsBean, "", "newsitem", newsBean.getRvalue());
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Stops speech and the countdown before the activity closes, so neither keeps running
        // afterwards. Loading about:blank also empties the web view, and onKeyDown treats that
        // page as the signal for default back handling.
        if (mTts != null) {
            mTts.stopSpeaking();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (mywebview != null && mywebview.getWebview() != null) {
            mywebview.getWebview().loadUrl("about:blank");
        }
        super.finish();
    }

    /**
     * Does nothing if no timer was ever started. Otherwise it cancels the countdown, restores the
     * timer label, stops speech and hides the player bar.
     */
    private void resetTimer() {
        if (timer != null) {
            timer.cancel();
            tvTimeId.setText("定时");
            mTts.stopSpeaking();
            ll_bottom_id.setVisibility(View.GONE);
        }
    }

    public void playMusic() {
        // Needs newsDetailBean. When the content is empty it returns early, and the player bar
        // that firstPlay made visible stays shown.
        LogUtils.i("cotent-->" + newsDetailBean.getContent());
        String text = newsDetailBean.getContent();
        if (StringUtils.isEmpty(text)) {
            // nothing to read aloud
            return;
        } else {
            LogUtils.i("title-->" + newsDetailBean.getTitle());
            tvTitleId.setText(newsDetailBean.getTitle());
            mTts.startSpeaking(text, mTtsListener);
            Glide.with(this).load(R.drawable.bof_gif).asGif().into(img_play_id);
        }
    }

    /**
     * Only onCompleted changes state: a finish without error stops speech and hides the player
     * bar, and a finish with an error leaves the bar visible. The other callbacks only log or do
     * nothing.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Log.e(TAG, "onSpeakBegin:开始播放 ", null);

        }

        @Override
        public void onSpeakPaused() {
            Log.e(TAG, "onSpeakBegin:暂停播放 ", null);
        }

        @Override
        public void onSpeakResumed() {
            Log.e(TAG, "onSpeakBegin:继续播放 ", null);
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            if (speechError == null) {
                mTts.stopSpeaking();
                ll_bottom_id.setVisibility(View.GONE);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

    };

    public void firstPlay() {
        LogUtils.i("play-->2");
        // The order matters: the bar is shown and isPlay set before setParam applies the current
        // speed, and only then does playMusic start speaking.
        ll_bottom_id.setVisibility(View.VISIBLE);
        isPlay = true;
        setParam();
        playMusic();
    }

    private void startTime() {
        // Cancels any earlier timer first, so picking a new duration never leaves two countdowns
        // posting ticks.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(333);
            }
        };
        // The first tick fires at once and then every 60000 ms. Each tick first shows the counter
        // and then decrements it. With 5, the ticks show 5, 4, 3, 2, 1, 0, and the sixth tick's
        // decrement to -1 calls resetTimer.
        timer.schedule(tt, 0, 60000);
    }

    private void setParam() {
        // An existing synthesizer gets a null "params" value before the individual settings are
        // applied. A missing one is created instead.
        if (mTts != null) {
            mTts.setParameter("params", null);
        } else {
            mTts = SpeechSynthesizer.createSynthesizer(activity, null);
        }
        // The speed comes from the stored preference, for example "75" for 1.5X. Pitch and volume
        // are fixed at "50".
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            mTts.setParameter("voice_name", voicer);
            mTts.setParameter("speed", spu.getSpeed());//设置语速
            mTts.setParameter("pitch", "50");//设置音调
            mTts.setParameter("volume", "50");//设置音量
        } else {
            mTts.setParameter("engine_type", "local");
            mTts.setParameter("voice_name", "");
        }
        mTts.setParameter("stream_type", "3");
        mTts.setParameter("request_audio_focus", "true");
        mTts.setParameter("audio_format", "wav");
        // Synthesized audio is also saved as a wav file under msc/tts.wav in external storage.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory()
                + "/msc/tts.wav");
    }

    public void playMMusic() {
        // Does the same pause/resume toggle as the play button, keeping the icon and isPlay in
        // step with the synthesizer.
        if (isPlay) {
            img_play_id.setImageResource(R.drawable.start);
            mTts.pauseSpeaking();
            isPlay = false;
        } else {
            Glide.with(this).load(R.drawable.bof_gif).asGif().into(img_play_id);
            mTts.resumeSpeaking();
            isPlay = true;
        }
    }

    @Override
    public void playMM() {
        // Implements MyWebView.PlayListener, so a play toggle from the web view has the same
        // effect as tapping the play button.
        if (isPlay) {
            img_play_id.setImageResource(R.drawable.start);
            mTts.pauseSpeaking();
            isPlay = false;
        } else {
            Glide.with(this).load(R.drawable.bof_gif).asGif().into(img_play_id);
            mTts.resumeSpeaking();
            isPlay = true;
        }
    }

    @Subscribe
    public void onEventMainThread(ImageShowEvent event) {
        // An empty type is ignored. Otherwise the adapter's image display mode is set and the
        // whole list is redrawn.
        String type = event.getType();
        LogUtils.e("type---当前加载图片情况-0加载--1不加载---" + type);
        if (!TextUtils.isEmpty(type)) {
            adapter.SetImageShowType(type);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void complet(int code) {
        // Only result code 113 adds a share, and only once detail data has loaded, because
        // addShare reads the tid.
        if (newsDetailBean != null){
            LogUtils.i("113-->" + code);
            if (113 ==code){
                addShare(newsDetailBean.getTid());
            }
        }
    }
}
