/*
 * Shows a swipeable gallery of pictures for a news item or album, and lets the user share, comment
 * on, praise and collect it. initView reads the launching Intent and picks one of three sources: a
 * list of image URLs with a start position ("news"), a serialized ImgListBean ("album"), or two
 * network loads keyed by rvalue and nid that fill the pager and the counters. NewsAlbumAdapter
 * holds the ImageListSubBean list the ViewPager shows, and the page listener keeps
 * currentPosition, which the save-picture and scan-code actions read back through the adapter.
 * Every network call runs on the RxJava io scheduler and delivers its result on the main thread.
 * Share, comment and praise do nothing until getNewsDetails has filled ndb, and reading time from
 * a successful album load to onDestroy is reported.
 */
package cn.com.zennotor.client.module.news.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.custorm.CircleImageView;
import cn.com.zennotor.client.custorm.DonutProgress;
import cn.com.zennotor.client.custorm.PinchImageView;
import cn.com.zennotor.client.model.event.PraiseEvent;
import cn.com.zennotor.client.model.news.AlbumDetailEntity;
import cn.com.zennotor.client.model.news.EmptyEntityList;
import cn.com.zennotor.client.model.news.ImageListSubBean;
import cn.com.zennotor.client.model.news.ImgListBean;
import cn.com.zennotor.client.model.news.IsCollectionEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsDetailBean;
import cn.com.zennotor.client.model.news.NewsDetailEntity;
import cn.com.zennotor.client.model.news.PraiseNumEntity;
import cn.com.zennotor.client.model.usercenter.LevelEntity;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.news.adapter.RecyclingPagerAdapter;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.ReportUtils;
import cn.com.zennotor.client.utils.SDFileHelper;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.smtt.sdk.URLUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Two click paths exist side by side: the bar buttons bound with OnClick go to onViewClicked,
 * while the buttons inside the long-press dialog are wired by hand to onClick.
 * ShareCompletListener lets the share dialog report its outcome through complet.
 */
public class NewsAlbum_Activity extends MToolBarActivity implements ShareCompletListener,View.OnClickListener {
    @BindView(R.id.img_detail_test_pager)
    ViewPager mViewPager;
    @BindView(R.id.img_detail_title)
    RelativeLayout imgDetailTitle;
    @BindView(R.id.img_detail_title_id)
    TextView mTextViewTitle;
    @BindView(R.id.img_detial_number_id)
    TextView mTextViewNumber;
    @BindView(R.id.img_detail_content_id)
    TextView mTextViewContent;
    /**
     * Index of the page on screen. onPageSelected updates it, the album load resets it to 0, and
     * the save and scan actions use it to pick the image URL.
     */
    private int currentPosition = 0;
    private boolean animationFlag = false;
    /**
     * Filled only in "news" mode, from the "imags" string-list extra.
     */
    private ArrayList<String> images;
    private NewsAlbumAdapter simpleAdapter;
    /**
     * Chooses the data source in initView and how addList sets the title. It holds "browser" when
     * opened through a VIEW intent, and otherwise the value of the "from" extra.
     */
    private String from;
    /**
     * Album data, taken from the "imgbean" extra in "album" mode or from a successful getAlbum_ni
     * response. addList reads its title.
     */
    private ImgListBean imgListBean;
    /**
     * Created afresh by popUpwindow2 on each long press and dismissed by onClick and the scan
     * callbacks. It stays null until the first long press.
     */
    private Dialog dialog;
    /**
     * Rebuilt on every doScanPic call. SDFileHelper calls it back with the saved file path, which
     * is then analysed for a code.
     */
    private SDFileHelper.SavePicListener listener;

    @BindView(R.id.img_back)
    LinearLayout imgBack;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_pic_id)
    CircleImageView img_pic_id;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.album_donutProgress)
    DonutProgress donutProgress;
    @BindView(R.id.album_rl_head)
    RelativeLayout album_rl_head;
    @BindView(R.id.album_rl_bottom)
    RelativeLayout album_rl_bottom;
    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;
    @BindView(R.id.tv_creator)
    TextView tv_creator;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * From the "newbean" extra. Its isshare flag hides the share entry, and its title drives page
     * start and end reporting and the collection report parameters.
     */
    private NewsBean newbean;
    /**
     * Set only in the network branch of initView, so it is null in "news" and "album" modes. As a
     * result the collection button does nothing there, and visits, shares and read time are sent
     * with a null id.
     */
    private String nid;
    /**
     * Sent to getAlbum_ni as the album id and passed on to the comment screen.
     */
    private String rvalue;
    /**
     * News details from getNewsDetails. It stays null until a response with code "200" arrives,
     * and share, comment, praise and complet all check it first.
     */
    private NewsDetailBean ndb;

    @BindView(R.id.ll_back_1)
    LinearLayout llBack1;
    @BindView(R.id.news_detail_ll_bottom1)
    LinearLayout newsDetailLlBottom1;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;
    @BindView(R.id.ll_newdetail_comments)
    LinearLayout llNewdetailComments;
    @BindView(R.id.ll_newdetail_praise)
    LinearLayout llNewdetailPraise;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    /**
     * -1 means no album has loaded successfully, which makes reportReadTime skip the report.
     * getAlbum_ni sets it to the load time in milliseconds.
     */
    private long open_time = -1;

    @Override
    public int setLayoutId() {
        return R.layout.news_detail_img_main_layout;
    }

    @Override
    public void initView() {
        mImmersionBar
                .statusBarDarkFont(true);
        Intent intent = getIntent();
        String action = intent.getAction();
        // Opened from a link: from becomes "browser", which no branch below matches, so the
        // network branch runs and reads rvalue and nid from the extras.
        if (action != null && Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String pid = uri.getPath();
                pid = pid.replace(File.separator, "");
                from = "browser";
            }
        } else {
            from = intent.getStringExtra("from");
        }

        // Must come before the branches below, which all call simpleAdapter.setList and would
        // otherwise hit a null adapter.
        initViewPage();
        newbean = (NewsBean) intent.getSerializableExtra("newbean");
        // Only the value "2" hides the share entry. A missing newbean, or any other value, leaves
        // it visible.
        if (newbean != null && "2".equals(newbean.getIsshare())) {
            llNewdetailShare.setVisibility(View.GONE);
        } else {
            llNewdetailShare.setVisibility(View.VISIBLE);
        }
        if ("news".equals(from)) {
            // The caller must supply the "imags" extra, because the loop below iterates over it
            // directly.
            images = intent.getStringArrayListExtra("imags");
            currentPosition = intent.getIntExtra("position", 0);
            List<ImageListSubBean> mlist = new ArrayList<>();
            for (String im : images) {
                // Each URL gets an empty description, so the caption area stays blank in this
                // mode.
                ImageListSubBean ilsb = new ImageListSubBean("", im);
                mlist.add(ilsb);
            }
            simpleAdapter.setList(mlist);
            // In this mode imgListBean is normally null. The catch swallows the resulting
            // exception and leaves the title as it was.
            try {
                mTextViewTitle.setText(imgListBean.getTitle());
            } catch (Exception e) {
            }
            // Jumps only to a page that exists. For example, with 3 images and position 3 the
            // pager stays on page 0. An empty list is ignored by setList, so the count stays 0 and
            // no jump happens.
            if (simpleAdapter.getCount() > currentPosition) {
                mViewPager.setCurrentItem(currentPosition);
            }
        } else if ("album".equals(from)) {
            // No network load runs in this mode, so ndb and nid stay null and the share, comment,
            // praise and collection actions do nothing.
            currentPosition = 0;
            imgListBean = (ImgListBean) intent.getSerializableExtra("imgbean");
            if (imgListBean != null) {
                simpleAdapter.setList(imgListBean.getSubphoto());
            }
        } else {
            rvalue = intent.getStringExtra("rvalue");
            nid = intent.getStringExtra("nid");
            LogUtils.e("nid---" + nid + rvalue);
            // The two requests run independently and can finish in either order. The album request
            // fills the pages and creator info, and the details request fills ndb and the
            // counters.
            getAlbum_ni(rvalue);
            getNewsDetails(nid);
        }
    }

    /**
     * Reports one share of nid under the given tid. complet calls it when the share dialog returns
     * code 113. uid is sent only for a logged-in user, and the device id is always sent.
     */
    public void addShare(String tid) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("type", "2");
        map.put("siteid", "1");
        map.put("num", "1");
        map.put("tid", tid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));/*-------------------用以标识用户唯一性-----------------------*/
        // The filter passes every response through, so the code check happens in the subscriber.
        // Errors are silently dropped.
        Factory.provideHttpService().addsharevisit(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<RealEmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(RealEmptyEntity emptyEntityList) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {
                    @Override
                    public void call(RealEmptyEntity emptyEntityList) {
                        LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                        if ("200".equals(emptyEntityList.code)) {
                            // The local count is bumped only for a plain number. A value
                            // containing "万" is already abbreviated, so it is left unchanged.
                            // Example: "41" shows "42". The base is the count currently shown, so
                            // a second share shows 43.
                            if (ndb != null && !TextUtils.isEmpty(ndb.getSharecount()) && !ndb.getSharecount().contains("万")
                                    && StringUtils.isNumber(ndb.getSharecount()))
                                shareNumberTx.setText("" + (Integer.parseInt(shareNumberTx.getText().toString()) + 1));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Reports one visit with the same parameter set that addShare uses. getNewsDetails calls it
     * once per successful load. The response code is only logged, and errors are dropped.
     */
    public void addVisits(String tid) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("type", "2");
        map.put("siteid", "1");
        map.put("num", "1");
        map.put("tid", tid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));/*-------------------用以标识用户唯一性-----------------------*/
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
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
                        LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Fetches the details for nid. The filter drops any response whose code is not "200", so in
     * that case the subscriber never runs, ndb stays null and the counters keep their layout
     * values.
     */
    private void getNewsDetails(String nid) {
        LogUtils.i("nid-->" + nid);
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nid);
        Factory.provideHttpService().newsDetail(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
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
                        // Uses entity.data directly, because ndb is assigned only on the next
                        // line.
                        addVisits(entity.data.getTid());/*-------------------处理访问统计-----------------------*/
                        ndb = entity.data;
                        MyBFDAgentUtils.reportReadArtical(activity, ndb.getNid(), ndb.getTitle()
                                , (ndb.getImgs() != null && ndb.getImgs().size() > 0) ? ndb.getImgs().get(0) : ""
                                , "", ndb.getPublish_time());
                        commentNumberTx.setText(ndb.getComcount());/*-----------评论数------------------*/
                        praiseNumberTx.setText(ndb.getPraisecount());/*-----------被赞数------------------*/
                        shareNumberTx.setText(ndb.getSharecount());/*-----------分享数------------------*/
                        collectionNumberTx.setText(ndb.getFavoritecount());/*-----------收藏数------------------*/
                        // Only "1" gives the lit icon. Any other value, including null, gives the
                        // plain one.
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
     * Copies the same four counters that getNewsDetails sets, and needs ndb to be non-null.
     */
    private void setNewsData() {
        commentNumberTx.setText(ndb.getComcount());
        praiseNumberTx.setText(ndb.getPraisecount());
        shareNumberTx.setText(ndb.getSharecount());
        collectionNumberTx.setText(ndb.getFavoritecount());
    }

    /**
     * Must run before any setList call. The adapter it creates is the one shared by initView,
     * getAlbum_ni and the save and scan actions.
     */
    private void initViewPage() {
        simpleAdapter = new NewsAlbumAdapter();
        mViewPager.setAdapter(simpleAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Shows a 1-based counter over the total. For example, position 2 of 5 pages shows
            // "3/5". This callback does not fire for the first page shown, which is why addList
            // writes "1/size" and the first caption itself.
            @Override
            public void onPageSelected(int position) {
                mTextViewNumber.setText((position + 1) + "/" + simpleAdapter.getCount());
                mTextViewContent.setText(simpleAdapter.getDes(position));
                currentPosition = position;
            }
        });
        // currentPosition is still 0 here because initView has not yet read the "position" extra.
        // The "news" branch sets the real start page afterwards.
        mViewPager.setCurrentItem(currentPosition);
    }

    @OnClick({R.id.img_back, R.id.ll_newdetail_share, R.id.ll_newdetail_comments, R.id.ll_newdetail_praise, R.id.ll_newdetail_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_newdetail_share:
                // Sharing requires a login. The link is the news URL with "/uid/" and the user id
                // appended: newsurl "N" with uid "7" becomes "N/uid/7". The dialog reports back
                // through complet.
                if (spu.getUser() != null) {
                    if (ndb == null) {
                        break;
                    }
                    String link = ndb.getNewsurl() + "/uid/" + spu.getUser().getUid();
                    String img = "";
                    if (ndb != null && ndb.getImgs() != null && ndb.getImgs().size() > 0) {
                        img = ndb.getImgs().get(0);
                    }
                    ShareDialog shareDialog = new ShareDialog(activity, R.style.Sharedialog, ndb.getTitle(), ndb.getEyeCon(), link, img, 1, 0);
                    shareDialog.setOnShareCompletListener(this);
                    shareDialog.show();
                } else {
                    TUtils.toast("请先登录！");
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_comments:
                // Comments are allowed unless comflag is "0", and a login is required before the
                // comment screen opens. The toast appears only once details have loaded, so
                // nothing happens while ndb is null.
                if (ndb != null && !"0".equals(ndb.getComflag())) {
                    if (spu.getUser() != null) {
                        PageCtrl.startCommActivity(activity, nid, "2", "ALBUM", rvalue, ndb);
                    } else {
                        PageCtrl.start2LoginActivity(activity);
                    }
                } else {
                    if (ndb != null)
                        TUtils.toast("当前新闻不可评论");
                }
                break;
            case R.id.ll_newdetail_praise:
                // praiseContent reads ndb directly, so it runs only once the details are loaded.
                if (ndb != null)
                    praiseContent();
                break;
            case R.id.ll_newdetail_collection:
                // A logged-in user with a null nid (album and news modes) gets no response from
                // this tap.
                if (spu.getUser() != null) {
                    if (nid != null)
                        addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            default:
                break;
        }
    }

    /*--------------点赞-------------*/
    private void praiseContent() {
        // Unlike the other requests, this map is sent as is, without going through
        // ParamUtils.getRequestParam. nid, tid and type come from ndb, which is why the caller
        // checks ndb first. There is no filter, so a non-"200" reply and any error are both
        // ignored.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("nid", ndb.getNid());
        map.put("tid", ndb.getTid());
        map.put("type", ndb.getRtype());
        map.put("siteid", "1");
        Factory.provideHttpService().praiseContent(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                    @Override
                    public void call(PraiseNumEntity baseEntity) {
                        if ("200".equals(baseEntity.code)) {
                            Map<String, Object> maps = new HashMap<>();
                            maps.put("name", ndb.getTitle());
                            maps.put("ep", ndb.getNewsurl());
                            // Reports the like, shows the lit icon and the count the server
                            // returns, then posts a PraiseEvent on the default EventBus so any
                            // subscriber receives the nid and the new count.
                            MyBFDAgentUtils.reportAction(activity, "Like", maps);
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            praiseNumberTx.setText(baseEntity.data.getPraisecount());
                            PraiseEvent praiseEvent = new PraiseEvent();
                            praiseEvent.setNid(ndb.getNid());
                            praiseEvent.setPraisecount(baseEntity.data.getPraisecount());/*-------------------点赞数-----------------------*/
                            EventBus.getDefault().post(praiseEvent);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /*--------------收藏-------------*/
    private void addCollection() {
        // Requires a logged-in user; onViewClicked checks this before calling. The server answers
        // with a status: "1" means the item is now collected, and any other value means it is no
        // longer collected. Either way the shown count comes from the reply. The filter drops
        // replies that are not "200".
        Map<String, String> map = new HashMap<>();
        map.put("typeid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", "2");
        map.put("siteid", "1");
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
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
                            Map<String, Object> paramsMap = new HashMap<>();
                            // The report parameters stay empty when newbean is missing or has no
                            // title.
                            if (newbean != null && !TextUtils.isEmpty(newbean.getTitle())) {
                                paramsMap.put("name", newbean.getTitle());
                                paramsMap.put("ep", newbean.getNewsurl());
                            }
                            if ("1".equals(entity.data.getStatus())) {
                                MyBFDAgentUtils.reportAction(activity, "Favor", paramsMap);
                                TUtils.toast("收藏成功");
                                // Only a new collection refreshes the user level.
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

    /**
     * Needs a logged-in user, because spu.getUser() is dereferenced at once. The filter passes
     * every response through to the subscriber.
     */
    private void initlevel() {
        String uid = spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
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
                        LogUtils.e("code--" + levelEntity.code);
                        if ("200".equals(levelEntity.code)) {
                            // Stores the level with a "Lv" prefix, so level 3 becomes "Lv3". It
                            // then sends a broadcast with the user action so that receivers
                            // registered for it can refresh.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BindView fields are null until this call, so any code touching them must run after
        // it.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void complet(int code) {
        // Only code 113 counts as a completed share. Other codes, or a tap before the details
        // load, send nothing.
        if (ndb != null)
            if (113 == code) {
                addShare(ndb.getTid());/*-------------------分享计数-----------------------*/
            }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.savepic:
                // The storage root path is used only to test whether external storage is mounted.
                String sdPath = getSDPath();
                if (sdPath == null) {
                    TUtils.toast("sd卡不存在");
                } else {
                    String geshi = "";
                    String imgurl = "";
                    imgurl = simpleAdapter.getCurrentBean(currentPosition).getSubphoto();
                    // && binds tighter than ||, so any non-null, non-empty URL passes this test. A
                    // URL with none of the listed suffixes leaves geshi empty and is saved without
                    // an extension.
                    if (imgurl != null && !imgurl.equals("") || imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG") || imgurl.endsWith(".png") || imgurl.endsWith(".PNG")
                            || imgurl.endsWith(".gif") || imgurl.endsWith(".GIF") || imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG")) {

                        if (imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG")) {
                            geshi = ".jpg";
                        } else if (imgurl.endsWith(".png") || imgurl.endsWith(".PNG")) {
                            geshi = ".png";
                        } else if (imgurl.endsWith(".gif") || imgurl.endsWith(".GIF")) {
                            geshi = ".gif";
                        } else if (imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG")) {
                            geshi = ".jpeg";
                        }
                        SDFileHelper helper = new SDFileHelper(this);
                        // The file name is the separator, the current milliseconds and the
                        // extension. For example, 123 ms and a ".png" URL give "/123.png".
                        helper.savePicture(File.separator + System.currentTimeMillis() + geshi, imgurl);
                        dialog.dismiss();
                    } else {
                        TUtils.toast("图片格式不正确");
                    }

                }
                break;
            case R.id.scan_codepic:
                doScanPic();
                break;
            case R.id.cancelsave:
                dialog.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Saves the current image as "codepic" plus its extension, without a toast. The listener then
     * decodes a code from the saved file and opens the result when it looks like a web URL. The
     * dialog is dismissed on both success and failure of the decode.
     */
    private void doScanPic() {
        listener = new SDFileHelper.SavePicListener() {
            @Override
            public void dosavesuccess(String fileurl) {
                CodeUtils.analyzeBitmap(fileurl, new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        // A result passes if either the WEB_URL pattern matches it or URLUtil
                        // accepts it.
                        if ((Patterns.WEB_URL.matcher(result).matches()) || URLUtil.isValidUrl(result)) {
                            PageCtrl.start2FuWuDetialActivity(activity, result);
                        } else {
                            TUtils.toast("未检测到可用链接");
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        TUtils.toast("未检测到可用链接");
                        dialog.dismiss();
                    }
                });
            }
        };
        String sdPath = getSDPath();
        if (sdPath == null) {
            TUtils.toast("sd卡不存在");
        } else {
            String geshi = "";
            String imgurl = "";
            imgurl = simpleAdapter.getCurrentBean(currentPosition).getSubphoto();
            // The same precedence applies as in the save path: any non-empty URL passes, and the
            // extension is chosen by the first matching suffix.
            if (imgurl != null && !imgurl.equals("") || imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG") || imgurl.endsWith(".png") || imgurl.endsWith(".PNG")
                    || imgurl.endsWith(".gif") || imgurl.endsWith(".GIF") || imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG")) {

                if (imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG")) {
                    geshi = ".jpg";
                } else if (imgurl.endsWith(".png") || imgurl.endsWith(".PNG")) {
                    geshi = ".png";
                } else if (imgurl.endsWith(".gif") || imgurl.endsWith(".GIF")) {
                    geshi = ".gif";
                } else if (imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG")) {
                    geshi = ".jpeg";
                }
                SDFileHelper helper = new SDFileHelper(this);
                String picname = "codepic" + geshi;
                helper.savePictureWithoutToast(picname, imgurl, listener);
            } else {
                TUtils.toast("图片格式不正确");
            }
        }
    }

    /**
     * Returns the absolute path of the external storage root when its state is MEDIA_MOUNTED, and
     * null otherwise. Callers treat null as "no storage".
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        String path = null;
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
            path = sdDir.getAbsolutePath();

        }
        return path;

    }

    /**
     * Only savepic and cancelsave are wired to onClick from this layout. Each long press builds a
     * new dialog and replaces the field.
     */
    private void popUpwindow2() {
        dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.saveimgpoplayout, null);
        TextView saveimg = (TextView) view.findViewById(R.id.savepic);
        TextView cancelsave = (TextView) view.findViewById(R.id.cancelsave);
        saveimg.setOnClickListener(this);
        cancelsave.setOnClickListener(this);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();// 获取对话框当前的参数值
        // With BOTTOM gravity, y is the offset from the bottom edge, so the sheet sits 20 pixels
        // above it.
        lp.y = 20; // 对话框距离底部的距离
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    /**
     * initView passes rvalue here, and it is sent as "pid". A non-"200" reply is dropped by the
     * filter, so no page loads and no toast appears. Only a thrown error shows a toast and closes
     * the screen.
     */
    private void getAlbum_ni(String nid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("pid", nid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        LogUtils.i("pid-->" + nid);
        Factory.provideHttpService().albumDetail(map)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AlbumDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(AlbumDetailEntity entity) {
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AlbumDetailEntity>() {
                    @Override
                    public void call(AlbumDetailEntity entity) {
                        LogUtils.e("图集---" + entity.data.getCreator_headimg());
                        // Reset because addList labels the first page "1/size".
                        currentPosition = 0;
                        imgListBean = entity.data;
                        simpleAdapter.setList(entity.data.getSubphoto());
                        commentNumberTx.setText(entity.data.getComcount());
                        Glide.with(activity).load(entity.data.getCreator_headimg()).into(img_pic_id);
                        // The comment count is written twice. Both writes use the same value, so
                        // the result matches the first.
                        commentNumberTx.setText(entity.data.getComcount());
                        tv_creator.setText(entity.data.getCreator());
                        tv_time.setText(entity.data.getCreate_time());
                        // The read timer starts only when the album has actually loaded.
                        open_time = System.currentTimeMillis();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable-->" + throwable.toString());
                        TUtils.toast("获取图集失败");
                        finish();
                    }
                });
    }

    /**
     * An inner class, so addList writes straight into the activity's counter, title and caption
     * views.
     */
    class NewsAlbumAdapter extends RecyclingPagerAdapter {
        private List<ImageListSubBean> list = new ArrayList<>();
        private LayoutInflater inflater;

        public ImageListSubBean getCurrentBean(int position) {
            // The index wraps: with 4 items, 5 maps to 1. An empty list makes the modulo divide by
            // zero and throw.
            return list.get(position % list.size());
        }

        public NewsAlbumAdapter() {
            super();
            inflater = LayoutInflater.from(activity);
        }

        public void setList(List<ImageListSubBean> mList) {
            // An empty list is ignored and the previous pages stay in place. For example, an empty
            // subphoto list from the server leaves the pager unchanged.
            if (mList.size() > 0) {
                clearList();
                addList(mList);
            }
        }

        public int getListSize() {
            return list.size();
        }

        /**
         * Appends to the list and resets the header to "1/size" with the first caption. Both
         * callers clear the list first, so the total equals the new list's size.
         */
        public void addList(List<ImageListSubBean> mList) {
            list.addAll(mList);
            mTextViewNumber.setText("1/" + list.size());
            // In "news" mode a null imgListBean is skipped quietly. In other modes the resulting
            // exception is caught and its stack trace printed.
            if ("news".equals(from)) {
                if (imgListBean != null) {
                    mTextViewTitle.setText(imgListBean.getTitle());
                }
            } else {
                try {
                    mTextViewTitle.setText(imgListBean.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (list.size() > 0) {
                mTextViewContent.setText(list.get(0).getSubdesc());
            }
            notifyDataSetChanged();
        }

        public void clearList() {
            list.clear();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public String getDes(int positon) {
            // Has no wrap-around, unlike getCurrentBean, so the position must be within the list.
            return list.get(positon).getSubdesc();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A new view is built for every page and convertView is not reused. The drawable is
            // set by hand when Glide finishes loading, and the placeholder covers the wait.
            final PinchImageView imgview = new PinchImageView(activity);

            Glide.with(activity).load(list.get(position).getSubphoto()).crossFade().placeholder(R.drawable.default_bg).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    imgview.setImageDrawable(resource);
                }
            });

            // 长按弹出保存图片的对话框
            imgview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no other long-click handling
                    // runs.
                    popUpwindow2();
                    return true;
                }
            });
            return imgview;
        }
    }

    private void reportReadTime() {
        if (open_time < 0) return;
        long time = System.currentTimeMillis();
        // Integer division drops partial seconds. For example, opened at 10,000 ms and destroyed
        // at 75,500 ms gives 65 seconds.
        int seconds_read = (int) ((time - open_time) / 1000);
        ReportUtils.reportReadtime(nid, seconds_read + "");
    }

    @Override
    protected void onDestroy() {
        // The catch guarantees that super.onDestroy still runs if reporting throws.
        try {
            reportReadTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause are reported under the same title, and only when
        // newbean carries one.
        if (newbean != null && !TextUtils.isEmpty(newbean.getTitle())) {
            MyBFDAgentUtils.reportPageStart(activity, newbean.getTitle());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (newbean != null && !TextUtils.isEmpty(newbean.getTitle())) {
            MyBFDAgentUtils.reportPageEnd(activity, newbean.getTitle());
        }
    }
}
