/*
 * Shows one user's profile page: a header with avatar, name, introduction and level, above a paged
 * list of that user's posts loaded over the network. onCreate registers a broadcast receiver,
 * binds views, builds the adapter with its header, then calls init for the profile and initList
 * for the first page. Page and mFlagRefresh link the list request to its callers: load-more raises
 * Page so results are appended, while a refresh sets Page to 1 and sets the flag so the result
 * replaces the data. Tapping an item child opens a reply dialog whose text is posted by
 * sendComment, and onDestroy unregisters the receiver.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.CircleImageView;
import cn.com.zennotor.client.model.news.ComResultEntity;
import cn.com.zennotor.client.model.news.CommBean;
import cn.com.zennotor.client.model.news.CommEntity;
import cn.com.zennotor.client.model.usercenter.UserEntity;
import cn.com.zennotor.client.module.news.dialog.ReplyDialog;
import cn.com.zennotor.client.module.personal.adapter.DynamicsAdapter;
import cn.com.zennotor.client.module.personal.widget.TranslucentListener;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.CipherUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.TUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PersonPageActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.RequestLoadMoreListener
        , TranslucentListener {
    /**
     * These six header views belong to the list header, not the activity layout, so getHeaderView
     * assigns them instead of ButterKnife; they stay null until it runs inside onCreate.
     */
    CircleImageView photo_activity_person_page;
    TextView introduce_activity_person;
    TextView user_name_activity_person;
    TextView tv_lv_person;
    LinearLayout edit_activity_page;
    TextView tv_count;
    @BindView(R.id.stitle_layout)
    RelativeLayout stitle_layout;
    @BindView(R.id.title_stilte_layout)
    TextView title_toolbar;
    @BindView(R.id.recycler_person)
    RecyclerView recycler_person;
    /**
     * Source of the signed-in user read by init, setLogin and sendComment.
     */
    private SPUtil spu;
    /**
     * Backing list handed to the adapter once; later changes go through setNewData and addData in
     * setListData.
     */
    private List<CommBean> list;
    private DynamicsAdapter adapter;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or the
     * receiver leaks past the activity.
     */
    LoginQuitBR br;
    /**
     * Owner of this page, taken from the "uid" extra; a missing or empty extra becomes the empty
     * string, so the uid.equals calls below cannot throw on it.
     */
    private String uid;
    /**
     * True while a first-page reload is in flight; setListData reads it to replace rather than
     * append, and the success callback clears it afterwards.
     */
    boolean mFlagRefresh;
    /**
     * Page is 1-based, load-more advances it and a failed request moves it back. PageSize goes
     * as-is with every list request.
     */
    int Page = 1, PageSize = 15;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persin_page);
        br = new LoginQuitBR();
        IntentFilter intentFilter = new IntentFilter();
        // These three actions are the ones LoginQuitBR.onReceive tells apart.
        intentFilter.addAction("com.hzpd.cms.quit");
        intentFilter.addAction("com.hzpd.cms.user");
        intentFilter.addAction("com.hzpd.cms.quit.login");
        registerReceiver(br, intentFilter);
        // Binding must come before title_toolbar and recycler_person are used below; getHeaderView
        // also needs recycler_person for its parent.
        ButterKnife.bind(this);
        // From API 21 on, content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorview = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorview.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        spu = SPUtil.getInstance();
        list = new ArrayList<>();
        title_toolbar.setText("个人主页");
        uid = getIntent().getStringExtra("uid");
        if (TextUtils.isEmpty(uid))
            uid = "";
        // The adapter wraps list itself, so what setListData changes is what the RecyclerView
        // shows.
        adapter = new DynamicsAdapter(list, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_person.setLayoutManager(layoutManager);
        recycler_person.setAdapter(adapter);
        // The header is added before init() runs, so its view fields are set by the time init
        // writes into them.
        adapter.addHeaderView(getHeaderView(LinearLayoutManager.VERTICAL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                }
            }
        }));
        adapter.setOnItemChildClickListener(this);
        // Passing recycler_person lets the adapter call onLoadMoreRequested when the list scrolls
        // to its end.
        adapter.setOnLoadMoreListener(this, recycler_person);
        LogUtils.e("person--" + uid);
        // The profile and the first page are requested at the same time; each callback writes only
        // its own views.
        init();
        initList();
    }

    private void initList() {

        Map<String, String> map = new HashMap<>();
        // Values go as strings; after two load-mores Page is 3, so the server receives Page=3 and
        // PageSize=15.
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("uid", uid);
        map.put("deivce", DeviceUtils.getMyUUID(this));
        // The request runs on the io scheduler and results arrive on the main thread, so both
        // callbacks may touch views directly.
        Factory.provideHttpService()
                .UserDyNamic(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CommEntity, Boolean>() {
                    @Override
                    public Boolean call(CommEntity commEntity) {

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommEntity>() {
                    @Override
                    public void call(CommEntity commEntity) {
                        LogUtils.e("code---" + commEntity.code);
                        // Only code "200" counts as success; any other code ends load-more and
                        // hides its footer through loadMoreEnd(true).
                        if (commEntity.code.equals("200")) {
                            setListData(commEntity.data);
                            // The count is the size of the page just received: a second page of 15
                            // items shows 15, not 30.
                            tv_count.setText("动态(" + commEntity.data.size() + ")");
                            LogUtils.e("code" + commEntity.data.size());
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.loadMoreEnd(true);
                        }
                        // The flag is cleared only after setListData, so that call still sees
                        // refresh mode.
                        if (mFlagRefresh) {
                            mFlagRefresh = false;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The failed page is asked for again when load-more is retried.
                        LogUtils.i("throwable--" + throwable.getMessage());
                        Page--;
                        adapter.loadMoreFail();
                    }
                });
    }

    @OnClick(R.id.back_stitle_layout)
    public void goback(View view) {
        finish();
    }

    /**
     * In refresh mode the received page replaces all data; otherwise it is appended and
     * loadMoreComplete resets the footer so the next load-more can fire.
     */
    public void setListData(List<CommBean> data) {
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());

    }

    /**
     * Shows the cached avatar at once, shows the edit entry only on one's own page, then fetches
     * the profile of uid and overwrites the header on success.
     */
    private void init() {
        if (spu.getUser() != null)
            Glide.with(this)
                    .load(spu.getUser().getAvatar_path())
                    .placeholder(R.drawable.head)
                    .dontAnimate()
                    .into(photo_activity_person_page);

        // uid is never null here, so the comparison runs even when getUid() returns null.
        if (spu.getUser() != null && uid.equals(spu.getUser().getUid())) {
            edit_activity_page.setVisibility(View.VISIBLE);
        } else {
            edit_activity_page.setVisibility(View.GONE);
        }


        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // request signature: MD5 of the app key followed by "uid=" and the logged-in user's uid
        StringBuffer sb = new StringBuffer();
        sb.append("APP_KEY_PLACEHOLDER");
        sb.append("uid=");
        // The signed uid is the logged-in user's, while the map's uid is the page owner's; the two
        // are equal only on one's own page.
        sb.append(spu.getUser() != null ? spu.getUser().getUid() : "");
        String md5String = CipherUtils.md5(sb.toString());

        map.put("sign", md5String);
        Factory.provideHttpService()
                .getUserInfo(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        LogUtils.i("200--login" + userEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        // A code other than "200", or an error, leaves the cached header
                        // unchanged; the nickname and description pass through getLengthText with
                        // limit 8.
                        if ("200".equals(userEntity.code)) {
                            Glide.with(PersonPageActivity.this)
                                    .load(userEntity.data.getAvatar_path())
                                    .placeholder(R.drawable.head)
                                    .dontAnimate()
                                    .into(photo_activity_person_page);
                            user_name_activity_person.setText(cn.com.zennotor.client.utils.TextUtils.getLengthText(userEntity.data.getNickname(), 8));
                            introduce_activity_person.setText("介绍：" + cn.com.zennotor.client.utils.TextUtils.getLengthText(userEntity.data.getDesc(), 8));
                            tv_lv_person.setText(userEntity.data.getUlevel());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Posts a reply to the news item behind a tapped entry: nid doubles as title, and fixed
     * json_url and siteid values go with every request. The filter passes both success and failure
     * codes, so the server's msg is toasted either way; only a transport error shows the local
     * failure text. A signed-in user is required, since getUid is read without a null check.
     */
    private void sendComment(String pain, String cid, String nid, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", type);
        map.put("title", nid);
        map.put("content", pain);
        map.put("cid", cid);
        map.put("json_url", "fsdfsdfsfs");
        map.put("siteid", "1");
        Factory.provideHttpService()
                .newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity comResultEntity) {
                        LogUtils.i("200-->" + comResultEntity.code);
                        if ("200".equals(comResultEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity comResultEntity) {
                        if ("200".equals(comResultEntity.code)) {
                            TUtils.toast(comResultEntity.msg);
                        } else {
                            TUtils.toast(comResultEntity.msg);
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("评论失败");
                    }
                });


    }


    @OnClick(R.id.edit_activity_page)
    public void click(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * The reply is sent only when the dialog returns text. The list reload below runs as soon as
     * the dialog opens, not after the reply, and replaces the list with the first page.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The item is read before the dialog opens so the listener can capture it as a final
        // variable.
        final CommBean obj = (CommBean) quickAdapter.getItem(position);
        ReplyDialog dialog = new ReplyDialog(this, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
            @Override
            public void inputstr(String str) {
                sendComment(str, obj.getData().getCid(), obj.getData().getNid(), obj.getData().getType());
            }
        });
        dialog.show();
        Page = 1;
        mFlagRefresh = true;
        initList();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        // Page is raised before the request and the error callback lowers it again: if page 2
        // fails, Page goes back to 1 and the next retry asks for 2.
        Page = Page + 1;
        initList();
    }

    @Override
    public void onTranlucent(float alpha) {

    }

    /**
     * Inflates the header against the RecyclerView's parent for its layout params without
     * attaching it, stores its child views in the fields init and setLogin write to, and makes the
     * edit entry open AccountSetActivity.
     */
    private View getHeaderView(int orien, View.OnClickListener listener) {
        View headerview = getLayoutInflater().inflate(R.layout.header_person, (ViewGroup) recycler_person.getParent(), false);
        photo_activity_person_page = (CircleImageView) headerview.findViewById(R.id.photo_activity_person_page);
        introduce_activity_person = (TextView) headerview.findViewById(R.id.introduce_activity_person);
        user_name_activity_person = (TextView) headerview.findViewById(R.id.user_name_activity_person);
        tv_lv_person = (TextView) headerview.findViewById(R.id.tv_lv_person);
        tv_count = (TextView) headerview.findViewById(R.id.tv_count);
        edit_activity_page = (LinearLayout) headerview.findViewById(R.id.edit_activity_page);
        edit_activity_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonPageActivity.this, AccountSetActivity.class);
                startActivity(intent);
            }
        });

        return headerview;
    }


    private void setLogin() {
        // Only one's own page shows the signed-in user's profile.
        if (!uid.equals(spu.getUser().getUid())) {
            return;
        }
        // Fills the header from the cached user rather than the server; it runs when the user
        // broadcast arrives.
        Glide.with(this)
                .load(spu.getUser().getAvatar_path())
                .placeholder(R.drawable.head)
                .dontAnimate()
                .into(photo_activity_person_page);
        user_name_activity_person.setText(spu.getUser().getNickname());
        introduce_activity_person.setText("介绍：" + spu.getUser().getDesc());
        tv_lv_person.setText(spu.getUser().getUlevel());
    }

    private void setQuit() {
    }

    /**
     * Dispatches on the action string: the user action refreshes the header, both quit actions
     * call setQuit and log, and quit.login also posts a log line after 500 ms.
     */
    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.hzpd.cms.user")) {
                setLogin();

            } else if (action.equals("com.hzpd.cms.quit")) {
                setQuit();
                LogUtils.i("setquit");
            } else if (action.equals("com.hzpd.cms.quit.login")) {
                setQuit();
                LogUtils.i("setquitlogin");
                // A Handler created with no arguments uses the current thread's looper, which here
                // is the main thread running onReceive.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("r_login_layout.callOnClick()");
                    }
                }, 500);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // br is set in onCreate, so this call undoes that registration; super.onDestroy runs last.
        if (br != null) {
            unregisterReceiver(br);
        }
        super.onDestroy();
    }
}
