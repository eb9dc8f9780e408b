/*
 * Shows a video detail screen. It reads the video id, news id, tid and title from the launching
 * Intent, then starts the video-info request and the news-detail request one after the other
 * without waiting between them. The video response adds the player header, then loads related news
 * below a "related" banner header; the detail response fills the bottom-bar counters and the
 * praise and favorite icons, and records a visit. Every request builds its RxJava chain on the io
 * scheduler, filters it, and handles the result on the main thread, so views are only touched in
 * the subscribers. The field ndb stays null until the detail call succeeds, and open_time stays -1
 * until the header is shown; reading time is reported from open_time when the screen is destroyed.
 */
package cn.com.zennotor.client.module.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.model.event.PraiseEvent;
import cn.com.zennotor.client.model.news.ComResultEntity;
import cn.com.zennotor.client.model.news.CommentBean;
import cn.com.zennotor.client.model.news.EmptyEntityList;
import cn.com.zennotor.client.model.news.IsCollectionEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsDetailBean;
import cn.com.zennotor.client.model.news.NewsDetailEntity;
import cn.com.zennotor.client.model.news.NewsRelateEntity;
import cn.com.zennotor.client.model.news.PraiseNumEntity;
import cn.com.zennotor.client.model.usercenter.LevelEntity;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.model.video.VideoDetialEntity;
import cn.com.zennotor.client.model.video.VideoItemBean;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.news.dialog.ReplyDialog;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.module.news.view.VideoHeadView;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.ActionbarUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.ReportUtils;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * describle: 视频页面
 */

public class NewsVideoActivity extends MToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener,ShareCompletListener{
    /**
     * Holds the "rvalue" extra. It is sent as vid when fetching the video info and as typeid when
     * asking for the favorite state.
     */
    private String rvaue;//视频id
    /**
     * The news id keys the detail, related-list, visit, share, favorite, comment and read-time
     * requests.
     */
    private String nid;
    /**
     * Passed only to the VideoHeadView. addShare and addVisits take ndb's tid as an argument
     * instead of using this field.
     */
    private String tid;
    /**
     * Null until getNewsDetails succeeds. Praise, comment and share completion check it before
     * using it.
     */
    private NewsDetailBean ndb;
    private VideoHeadView headView;
    private NewsItemListViewAdapterNew adapter;
    @BindView(R.id.rv_news_id)
    RecyclerView rvNewsId;
    private String title;//视频标题
    private NewsBean newsBean;
    private VideoItemBean videoItemBean;
    /**
     * -1 marks "player header not shown yet", and reportReadTime skips reporting while it holds
     * that value.
     */
    private long open_time=-1;

    @Override
    public int setLayoutId() {
        return R.layout.activity_video_detail;
    }
    @Override
    public void initView() {
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, true);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNewsId.setLayoutManager(manager);
        // Starts with null data; items are appended later by setListData through addData.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        adapter.setOnItemChildClickListener(this);
        rvNewsId.setAdapter(adapter);
        // The favorite and share buttons start hidden, so their click branches in onViewClicked
        // depend on the layout showing them again.
        llNewdetailCollection.setVisibility(View.GONE);
        llNewdetailShare.setVisibility(View.GONE);
    }

    /**
     * Order matters. The video request's subscriber calls setData, which adds the player header
     * before it requests related news, so the headers always end up as player first and related
     * banner second. The detail request runs on its own.
     */
    @Override
    public void initData() {
        /***自测代码***/
        LogUtils.e("--"+spu.getWifiStatus());
        LogUtils.e("--"+spu.getWifi());
        LogUtils.e("--"+spu.getIsNeedNotity());
        Intent intent = getIntent();
        rvaue = intent.getStringExtra("rvalue");
        nid = intent.getStringExtra("nid");
        tid = intent.getStringExtra("tid");
        title = intent.getStringExtra("title");
        // May be null if the caller did not pass it; onPause, onResume and addCollection check for
        // that before reading its title.
        newsBean = (NewsBean) intent.getSerializableExtra("newbean");
        LogUtils.e("rvalue--"+rvaue+"--nid--"+nid+"--tid--"+tid);
        getDetialVideo();
        getNewsDetails(nid);
    }

    /**
     * 获取视频的信息
     */
    private void getDetialVideo() {
        // Device id is always sent; uid is added only for a logged-in user.
        Map<String,String> map = new HashMap<>();
        map.put("vid",rvaue);
        map.put("device", DeviceUtils.getMyUUID(this));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // Unlike most calls here, this map goes out as built, without passing through
        // ParamUtils.getRequestParam.
        Factory.provideHttpService().getvideoinfo(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<VideoDetialEntity, Boolean>() {
                    @Override
                    public Boolean call(VideoDetialEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        // Responses whose code is not "200" are dropped here. In that case no
                        // header is added, no related list is loaded, and open_time stays -1.
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoDetialEntity>() {
                    @Override
                    public void call(VideoDetialEntity entity) {
                        if ("200".equals(entity.code)){
                          videoItemBean = entity.data;

                        }else {
                            TUtils.toast(entity.msg);
                        }
                        // Header and related list come first; the favorite lookup runs after them.
                        setData(videoItemBean);
                        isCollection();//是否收藏
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, so a failed request leaves the list without a
                        // player header.
                        LogUtils.e("throwable----"+throwable);
                    }

                });
    }

    /**
     * Builds the player view from the item, the tid and the stored notify flag, and adds it as the
     * adapter's first header. It then requests related news and starts the reading clock.
     */
    private void setData(VideoItemBean itemBean) {
        headView = VideoHeadView.instance(this, itemBean,tid,spu.getIsNeedNotity());
        adapter.addHeaderView(headView.getView());
        // Requested only after the player header exists, so the related banner header is placed
        // below it.
        getRelateNews();

        // Reading time counts from when the player is shown, not from when the activity is
        // created.
        open_time = System.currentTimeMillis();

    }
    /**
     * 详情
     */
    private void getNewsDetails(String nid) {
        // The detail request goes through ParamUtils.getRequestParam. Only "200" responses reach
        // the subscriber.
        LogUtils.i("nid-->" + nid);
        Map<String,String> map = new HashMap<>();
        map.put("nid",nid);
        Factory.provideHttpService().newsDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsDetailEntity entity) {
                        LogUtils.i("detail-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return false;
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailEntity>() {
                    @Override
                    public void call(NewsDetailEntity entity) {

                        // From this point on, share, comment and praise handlers have the data
                        // they need.
                        ndb = entity.data;
                        // The first image, if present, is reported with the read; an empty string
                        // is sent when the list is null or empty.
                        MyBFDAgentUtils.reportReadArtical(activity, ndb.getNid(),
                                ndb.getTitle(), (ndb.getImgs() != null && ndb.getImgs().size()>0)?ndb.getImgs().get(0):"","",ndb.getPublish_time());
                        // Must run after ndb is assigned, because addVisits reads ndb.getRtype().
                        addVisits(ndb.getTid());
                        // All four counters are shown exactly as the server's strings; no parsing
                        // happens here.
                        commentNumberTx.setText(ndb.getComcount());
                        praiseNumberTx.setText(ndb.getPraisecount());
                        collectionNumberTx.setText(ndb.getFavoritecount());
                        shareNumberTx.setText(ndb.getSharecount());
                        Log.e("entity.data:", entity.data.toString());

                        // Only the string "1" lights the favorite icon. Any other value, including
                        // null, shows the plain icon; praise below follows the same rule.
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
    /**
     * 分享计数
     */
    public void addShare(String tid) {
        // Share count request: type is fixed at "2" and num "1" adds one share. uid is included
        // only for a logged-in user.
        Map<String,String> map = new HashMap<>();
        map.put("nid",nid);
        map.put("type",2+"");
        map.put("siteid","1");
        map.put("num",1+"");//访问量 1 为正向累加
        map.put("tid",tid);
        if(spu.getUser()!=null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addsharevisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<RealEmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(RealEmptyEntity emptyEntityList) {
                        // Lets every response through; the code check happens in the subscriber.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {
                    @Override
                    public void call(RealEmptyEntity emptyEntityList) {
                        LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                        // Worked example: with ndb's share count "12" and the view showing "12",
                        // one success shows "13". A second success shows "14", because the check
                        // still reads ndb's "12" while the value comes from the view's text.
                        if ("200".equals(emptyEntityList.code)){
                            //成功
                            if (ndb!=null&& !TextUtils.isEmpty(ndb.getSharecount())&& ! ndb.getSharecount().contains("万") && StringUtils.isNumber(ndb.getSharecount())){//含有万字的情况不加一
                                // The new value is computed from the text currently shown, not
                                // from ndb's count.
                                shareNumberTx.setText((Integer.parseInt(shareNumberTx.getText().toString())+1)+"");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Network errors are ignored and the counter is left as it is.
                    @Override
                    public void call(Throwable throwable) {

                    }

                });
    }

    /**
     * Records one visit. The type is the news rtype, not the fixed "2" used for shares. It reads
     * ndb, so it is only safe to call once the detail has loaded, as the detail subscriber does.
     */
    public void addVisits(String tid) {
        Map<String,String> map = new HashMap<>();
        map.put("nid",nid);
        map.put("type",ndb.getRtype());
        map.put("siteid","1");
        map.put("num",1+"");//访问量 1 为正向累加
        map.put("tid",tid);
        if(spu.getUser()!=null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList emptyEntityList) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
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
     * Reads the logged-in user's uid with no null check, so callers must only reach it while
     * logged in; favorite success and comment success do.
     */
    private void initlevel() {
        String uid = spu.getUser().getUid();
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity levelEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity levelEntity) {
                        LogUtils.e("code--"+levelEntity.code);
                        if ("200"
                                .equals(levelEntity.code)) {
                            // Stores the level as "Lv" plus the number, e.g. level 3 becomes
                            // "Lv3", then sends a broadcast with the com.hzpd.cms.user action.
                            spu.getUser().setUlevel("Lv"+levelEntity.data.getUserinfo().getLevel());
                            Intent intent = new Intent();
                            intent.setAction("com.hzpd.cms.user");
                            activity.sendBroadcast(intent);
                        }else{
                            TUtils.toast(levelEntity.msg);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------"+throwable.getMessage());
                    }
                });


    }

    /**
     * Only runs for a logged-in user and asks with type "3" and the video id. The shown favorite
     * icon is set from the detail response's isfavorite value instead; this subscriber leaves the
     * UI alone.
     */
    private void isCollection() {
        Map<String,String> map = new HashMap<>();
        if(spu.getUser()!=null) {
            map.put("typeid", rvaue);
            map.put("uid", spu.getUser().getUid());
            map.put("type", 3+"");
            Factory.provideHttpService().newsIsCollection(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()//处理背压
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<IsCollectionEntity, Boolean>() {
                        @Override
                        public Boolean call(IsCollectionEntity entity) {
                            LogUtils.i("200-->" + entity.code);
                            if ("200".equals(entity.code)) {
                                LogUtils.i("200-->成功");
                                return true;
                            } else {
                                LogUtils.i("200失败");
                                return false;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<IsCollectionEntity>() {
                        @Override
                        public void call(IsCollectionEntity entity) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }


    }

    /**
     * The bottom-bar views are bound by ButterKnife.bind in onCreate; the subscribers above write
     * to them.
     */
    @BindView(R.id.img_back)
    LinearLayout imgBack;
    @BindView(R.id.ll_newdetail_comments)
    LinearLayout llNewdetailComments;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;
    @BindView(R.id.news_detail_ll_bottom1)
    LinearLayout newsDetailLlBottom1;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.ll_newdetail_praise)
    LinearLayout llNewdetailPraise;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field, including rvNewsId, which initView configures.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each adapter item is treated as a NewsBean. Only a click on the item root opens it,
        // passing its rvalue along.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                //列表---
                MyActivitymanager.pushActivity(activity, newsBean, "", "newsitem",newsBean.getRvalue());
                break;

        }
    }
    @Override
    public void finish() {
        // headView is null when the video request never succeeded, hence the check before stopping
        // playback.
        if(headView!=null)
        headView.stopVideo();
        super.finish();
    }

    @OnClick({R.id.img_back, R.id.ll_newdetail_collection, R.id.ll_newdetail_share, R.id.ll_newdetail_comments,  R.id.ll_newdetail_praise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_newdetail_share:
                // Sharing requires login; without it the user is sent to the login screen.
                if (spu.getUser() != null) {
                    //分享的图片
                    String imgurl=null;
                    if (ndb.getImgs() != null && ndb.getImgs().size()>0){
                           imgurl = ndb.getImgs().get(0);
                    }
                    // Example: newsurl "N" and uid "42" give the link "N/uid/42".
                    String link=ndb.getNewsurl()+"/uid/"+spu.getUser().getUid();
                    ShareDialog dialog1 = new ShareDialog(activity, R.style.Sharedialog, ndb.getTitle(), ndb.getEyeCon(), link, imgurl, 1, 0);
                    // When the dialog reports back, complet decides whether the share is counted.
                    dialog1.setOnShareCompletListener(this);
                    dialog1.show();


                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;

            case R.id.ll_newdetail_comments:
                // Comments are allowed unless comflag is "0". A tap before the detail loads does
                // nothing at all, with no toast.
                if (ndb != null && !"0".equals(ndb.getComflag())) {
                    if (spu.getUser() != null) {
                        //进入评论页面
                        PageCtrl.startCommActivity(activity, ndb.getNid(), "3", "VIDEO",ndb.getNid(),ndb);
                    } else {
                        PageCtrl.start2LoginActivity(activity);
                    }
                    LogUtils.e("nid----", ndb.getNid());
                }else {
                    if (ndb != null) {
                        TUtils.toast("当前新闻不可评论");
                    }
                }

                break;
            case R.id.ll_newdetail_praise:
                praiseContent();
                break;
            case R.id.ll_newdetail_collection:
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
        }
    }
    /**
     * 点赞
     */
    private void praiseContent() {
        // Ignored until the detail loads. Login is not required: uid is sent only when present,
        // and device id is always sent.
        if (ndb == null) {
            return;
        }
        Map<String,String> map = new HashMap<>();
        if(spu.getUser()!=null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("nid", ndb.getNid());
        map.put("tid", ndb.getTid());
        map.put("type", ndb.getRtype());
        map.put("siteid", "1");
        LogUtils.i("type-->" + ndb.getRtype());
        // No filter and no ParamUtils wrapping here; success is checked inside the subscriber.
        Factory.provideHttpService().praiseContent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                    @Override
                    public void call(PraiseNumEntity baseEntity) {
                        LogUtils.i("praise-->" + baseEntity.msg);
                        if ("200".equals(baseEntity.code)) {
                            Map<String,Object> maps = new HashMap<>();
                            maps.put("name",ndb.getTitle());
                            maps.put("ep",ndb.getNewsurl());
                            MyBFDAgentUtils.reportAction(activity, "Like",maps);
                            // The icon is lit and the count is taken from the server's reply
                            // rather than incremented locally.
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            praiseNumberTx.setText(baseEntity.data.getPraisecount());
                            //发送点赞消息
                            PraiseEvent praiseEvent = new PraiseEvent();
                            praiseEvent.setNid(ndb.getNid());
                            praiseEvent.setPraisecount(baseEntity.data.getPraisecount());
                            // Carries the nid and the new count, so other EventBus subscribers can
                            // update the same story.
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
    @Override
    public void complet(int code) {
        // Only result code 113 counts as a completed share; other codes, or a share before the
        // detail loads, are not counted.
        if (ndb != null && 113 == code) {
            addShare(ndb.getTid());
        }
    }
    /**
     * The caller guarantees a logged-in user. The server toggles the favorite: status "1" means it
     * was added, anything else means it was removed. Both branches show the returned favcount.
     */
    private void addCollection() {
        Map<String,String> map = new HashMap<>();
        map.put("typeid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", 1+"");
        map.put("siteid", "1");
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()//处理背压
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity entity) {
                        if ("200".equals(entity.code)) {
                            Map<String,Object> paramsMap = new HashMap<>();
                            // Analytics gets name and ep only when newsBean has a title; otherwise
                            // an empty map is reported.
                            if(newsBean != null && !TextUtils.isEmpty(newsBean.getTitle())){
                                paramsMap.put("name",newsBean.getTitle());
                                paramsMap.put("ep",newsBean.getNewsurl());
                            }
                            if ("1".equals(entity.data.getStatus())) {
                                MyBFDAgentUtils.reportAction(activity, "Favor",paramsMap);
                                TUtils.toast("收藏成功");
                                // A level refresh follows only when a favorite is added, not when
                                // one is removed.
                                initlevel();
                                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                collectionNumberTx.setText(entity.data.getFavcount());
                            } else {
                                MyBFDAgentUtils.reportAction(activity, "UnFavor",paramsMap);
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

                    }
                });
    }

    /**
     * The filter logs the outcome but passes every response. The subscriber shows the list on
     * "200" and otherwise toasts the server message.
     */
    private void getRelateNews() {
        LogUtils.i("init", "getNewslist");
        Map<String,String> map = new HashMap<>();
        map.put("nid", nid);
        Factory.provideHttpService().newsRelageList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsRelateEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsRelateEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                        } else {
                            LogUtils.i("200--list>失败");
                        }
                        return true;

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsRelateEntity>() {
                    @Override
                    public void call(NewsRelateEntity entity) {
                        if ("200".equals(entity.code)){
                            setListData(entity.data.getList());
                        }else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        // On a network error the adapter's load-more state is marked as failed,
                        // with no toast.
                        adapter.loadMoreFail();
                    }

                });
    }

    /**
     * Adds the "related" banner header and then the items. Because setData already added the
     * player header, the list reads player, banner, related news.
     */
    public void setListData(List<NewsBean> list) {
        View headerView1 = getLayoutInflater().inflate(R.layout.view_relate, null);
        adapter.addHeaderView(headerView1);
        adapter.addData(list);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        LogUtils.i("size-->" + adapter.getData().size());
    }
    private void popCommentActivity(final CommentBean commentBean) {
        // The reply dialog opens only after the video info has loaded. A reply passes the
        // comment's cid, and a new comment passes null.
        if (videoItemBean != null) {
            //回复 dialog
            ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
                @Override
                public void inputstr(String string) {
                    //点击了回复
                    if (commentBean != null) {
                        sendComment(string, commentBean.getCid());
                    } else {
                        sendComment(string, null);
                    }
                }
            });
            dialog.show();
        }
    }
    /**
     * Needs a logged-in user and a loaded videoItemBean, since it reads both without checks.
     */
    private void sendComment(String content, String cid) {
        Map<String,String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", "VIDEO");
        map.put("content", content);
        map.put("title", videoItemBean.getTitle());
        map.put("json_url", videoItemBean.getTitle());
        map.put("siteid",  "1");
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()//处理背压
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                        } else {
                            LogUtils.i("200失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity entity) {
                        if ("200".equals(entity.code)) {
                            TUtils.toast(entity.msg);

                           // The comment count is replaced by the server's total, then the user's
                           // level is refreshed.
                           commentNumberTx.setText(entity.data.getComcount());
                            initlevel();
                        } else {
                            TUtils.toast(entity.msg);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any network error shows the generic failure toast.
                        TUtils.toast("评论失败");

                    }
                });
    }

    //计算阅读时长
    private void reportReadTime(){
        // Nothing is reported if the player header was never shown.
        if (open_time < 0) {
            return;
        }
        long time= System.currentTimeMillis();
        // Example: opened at 1,000,000 ms and destroyed at 1,095,500 ms gives 95 seconds, because
        // integer division drops the remainder.
        int seconds_read=(int)((time-open_time)/1000);
        ReportUtils.reportReadtime(nid,seconds_read+"");
    }
    @Override
    protected void onDestroy() {
        // Wrapped so that a failure while reporting cannot stop super.onDestroy from running.
        try {
            reportReadTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The page name is the Intent title, or newsBean's title as a fallback; with neither,
        // nothing is reported. onResume uses the same choice, so start and end events pair up
        // under one name.
        if (!TextUtils.isEmpty(title)) {
            MyBFDAgentUtils.reportPageEnd(activity,title);
        } else if(newsBean != null && !TextUtils.isEmpty(newsBean.getTitle())){
            MyBFDAgentUtils.reportPageEnd(activity,newsBean.getTitle());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(title)) {
            MyBFDAgentUtils.reportPageStart(activity,title);
        } else if(newsBean != null && !TextUtils.isEmpty(newsBean.getTitle())){
            MyBFDAgentUtils.reportPageStart(activity,newsBean.getTitle());
        }
    }
}
