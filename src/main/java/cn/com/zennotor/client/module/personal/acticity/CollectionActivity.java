/*
 * Shows the signed-in user's saved favourites as a paged, pull-to-refresh list backed by a server
 * API. getCollectionInfoFromServer is the only loader: the Page counter and the mFlagRefresh flag
 * decide whether a reply replaces the list or appends to it, and both are changed by onRefresh,
 * onLoadmore and the reply handlers. A tap either opens a live item, shares it, or opens a news
 * article. A long press sends a delete request and drops the row on success. After a share,
 * complet reports the visit using the id kept in shareinglid.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.RecycleViewDivider;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.usercenter.CollectBean;
import cn.com.zennotor.client.model.usercenter.CollectEntity;
import cn.com.zennotor.client.model.usercenter.EmptyEntity;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.module.personal.adapter.CollectionAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的收藏界面
 */
public class CollectionActivity extends MToolBarActivity implements
        BaseQuickAdapter.OnItemChildClickListener,
        OnLoadmoreListener,
        OnRefreshListener,
        BaseQuickAdapter.OnItemChildLongClickListener,
        ShareCompletListener {

    /**
     * Sent as PageSize on every page request, so each load-more asks for at most 15 more
     * favourites.
     */
    private static final int PageSize = 15;//单页条数

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;

    @BindView(R.id.tv_empty_collection_activity)
    TextView tv_empty_collotion_activity;

    private CollectionAdapter adapter;
    /**
     * Passed to the adapter at first, but setNewData later swaps in the server's list, so after a
     * refresh this field is no longer what the adapter shows.
     */
    private List<CollectBean> list;

    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView ptrlistview;

    @BindView(R.id.layout_title)
    TextView layout_title;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_collection;

    }

    @Override
    public void initData() {
        super.initData();
    }
   
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Wires the title, the back button, the list, its divider, and the refresh and load-more
     * listeners. It also starts the first page request.
     */
    private void init() {

        layout_title.setText("我的收藏");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        list = new ArrayList<CollectBean>();
        // The first request starts before the adapter exists. Its reply is delivered on the main
        // thread, which stays busy in onCreate until init returns, so the adapter is set by the
        // time the reply is handled.
        getCollectionInfoFromServer();
        adapter = new CollectionAdapter(list,spu.getShowImage());
        // A grid with a span count of 1 lays the favourites out as a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        ptrlistview.setLayoutManager(layoutManager);
        ptrlistview.setAdapter(adapter);
        // The divider thickness comes from the x2 dimension resource and is rounded down to whole
        // pixels by the int cast.
        int height = (int) getResources().getDimension(R.dimen.x2);
        ptrlistview.addItemDecoration(new RecycleViewDivider(activity, 
        		0, height, getResources().getColor(R.color.color_e8e8e8)));
        adapter.setOnItemChildClickListener(this);
        // Long presses on item children go to onItemChildLongClick, which deletes the favourite.
        adapter.setOnItemChildLongClickListener(this);
        
        swipe_layout.setOnRefreshListener(this);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnLoadmoreListener(this);
    }
    
    /**
     * item长按删除
     */
    private void mycollectionItemLongclick(final BaseQuickAdapter adapter, View view, final int position) {
        // The bean is captured, not its position, so the success callback can find the row
        // wherever it has moved to by then.
        final CollectBean cb = (CollectBean) adapter.getItem(position);
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        map.put("fid", cb.getId());
        LogUtils.e(spu.getUser().getUid() + "-----" + cb.getId());
        // Asks the server to delete favourite fid for user uid. The reply's message is shown as a
        // toast whatever its code.
        Factory.provideHttpService().deletecollection(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<EmptyEntity, Boolean>() {
            @Override
            public Boolean call(EmptyEntity entity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EmptyEntity>() {

            @Override
            public void call(EmptyEntity entity) {
                TUtils.toast(entity.msg);
                // A deleted favourite leaves the open list (it stayed until the screen reopened),
                // found where it stands now (by its old position, a quick second delete took the wrong row).
                if ("200".equals(entity.code)) {
                    adapter.remove(adapter.getData().indexOf(cb));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * One-based page index. onLoadmore raises it before requesting, a refresh resets it to 1, and
     * a failed load-more lowers it again.
     */
    private int Page = 1;
    /**
     * True for the first load and for each refresh, so that reply replaces the list. Every reply
     * or error sets it back to false, so later loads append.
     */
    private boolean mFlagRefresh = true;

    /**
     * Requests page Page of the user's favourites and applies the reply according to mFlagRefresh.
     * It expects a signed-in user, since it reads the uid without a null check.
     */
    private void getCollectionInfoFromServer() {

        Map<String, String> map = new HashMap<>();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("siteid", "1");
        map.put("uid", spu.getUser().getUid());
        map.put("versioncode", "100");
        LogUtils.e("uid", spu.getUser().getUid());
        Factory.provideHttpService().collection(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<CollectEntity, Boolean>() {
            @Override
            public Boolean call(CollectEntity entity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CollectEntity>() {

            @Override
            public void call(CollectEntity entity) {
                LogUtils.e("code--" + entity.code);

                // The refresh header is closed only for a refresh. A load-more closes its footer
                // in onLoadmore when the request is sent.
                if (mFlagRefresh){
                    swipe_layout.finishRefresh();
                }
                    

                if ("200".equals(entity.code)) {
                	LogUtils.e("code--" + entity.msg);

                    // On code "200", setListData either replaces or appends the page, depending on
                    // mFlagRefresh.
                    setListData(entity.data.getList());
                    adapter.notifyDataSetChanged();
                    LogUtils.e("" + list.size());

                } else if ("209".equals(entity.code)) {
                    // "209" means there is nothing to show, so a refresh empties the list and
                    // load-more ends.
                    if (mFlagRefresh)
                        adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreEnd(true);//列表全部加载完成
                    swipe_layout.setLoadmoreFinished(true);

                } else {
                    // For any other code, a failed load-more undoes the Page++ from onLoadmore.
                    // For example, if page 3 fails, Page returns to 2, so the next load-more asks
                    // for page 3 again.
                    if (!mFlagRefresh)
                        --Page;
                    adapter.loadMoreEnd(true);
                }
                // Reset after every reply, so any request after this one counts as load-more until
                // onRefresh sets the flag again.
                mFlagRefresh = false;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("throwable--" + throwable.getMessage());
                // A failed refresh still closes its header. A failed load-more rolls Page back,
                // the same way as a non-200 reply.
                if (mFlagRefresh)
                    swipe_layout.finishRefresh();
                else
                    --Page;
                mFlagRefresh = false;
            }
        });

    }

    /**
     * On a refresh the adapter's data is replaced with the server's list. Otherwise the page is
     * appended and the footer is told more may follow.
     */
    public void setListData(List<CollectBean> collectBeans) {
        if (mFlagRefresh) {
            adapter.setNewData(collectBeans);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(collectBeans);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();//显示加载更多
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }
    
    
    /**
     * item点击
     */
    private void mycollectionItemclick(final BaseQuickAdapter adapter, View view, final int position) {
        // Live items react only to the row itself and to its share button. Other items open the
        // article on a tap of any child view.
        final CollectBean cb = (CollectBean) adapter.getItem(position);

        if ("live".equals(cb.getData().getArticleType())) {
            switch (view.getId()) {
                case R.id.rl_id:
                	LogUtils.i("itemclick-->" + cb.getData().getId());
                    PageCtrl.start2LiveDetailActivity(activity, cb.getData());
                    break;
                case R.id.ll_share://分享
                    // Sharing needs a signed-in user, because the shared link carries the uid.
                    // Without one, the login screen opens instead.
                    if (spu.getUser() != null) {

                        Log.e("LiveDetailActivity:", "shareurl" + cb.getData().getNewsurl());
                        // The shared link is the item's newsurl plus "/uid/" plus the user's uid.
                        // For example, a newsurl of …/live/9 becomes …/live/9/uid/<uid>.
                        final ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, cb.getData().getTitle(),
                                null, cb.getData().getNewsurl() + "/uid/" + spu.getUser().getUid(),
                                cb.getData().getPic(), 1, 0);
                        // Remembered so that complet can report which live item was shared once
                        // the dialog finishes.
                        shareinglid = cb.getData().getId();
                        dialog.setOnShareCompletListener(this);
                        dialog.show();
                    } else {
                        PageCtrl.start2LoginActivity(activity);

                    }
                    break;
                default:
                    break;
            }

        } else {
            // Only the fields the article screen uses are copied into a fresh NewsBean. The
            // article is then opened with its tid and rvalue.
            NewsBean nb = new NewsBean();
            nb.setTid(cb.getData().getTid());
            nb.setNid(cb.getData().getNid());
            nb.setImgs(cb.getData().getImgs());
            nb.setNewsurl(cb.getData().getNewsurl());
            nb.setRvalue(cb.getData().getRvalue());
            nb.setRtype(cb.getData().getRtype());
            MyActivitymanager.pushActivity(activity, nb, nb.getTid(), "newsitem", nb.getRvalue());
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mycollectionItemclick(adapter, view, position);
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        mycollectionItemLongclick(adapter, view, position);
        // Returning true consumes the long press, so it does not also count as a click.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload waits 2000 ms before resetting Page to 1 and requesting, which keeps the
        // refresh header showing meanwhile.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                //网络请求数据(刷新)
                mFlagRefresh = true;
                Page = 1;
                list.clear();
                getCollectionInfoFromServer();
            }
        }, 2000);
        // Load-more is switched back on at once. It may have been disabled by a "209" reply.
        swipe_layout.setLoadmoreFinished(false);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page is raised before the request. The reply handlers lower it again if the request
        // fails.
        Page++;//加载更多
        getCollectionInfoFromServer();
        // The footer is closed as soon as the request is sent, not when it answers. A "209" reply
        // marks load-more finished; only onRefresh turns load-more back on.
        swipe_layout.finishLoadmore();

    }

    /**
     * Id of the live item last opened in the share dialog. It is null until a share is started.
     */
    private String shareinglid;

    //分享完成回调
    @Override
    public void complet(int code) {
        // Called by the share dialog when a share completes. The code argument is ignored. It
        // tells the server the live item shareinglid was shared, sending the device id every time
        // and the uid only when signed in.
        Map<String, String> map = new HashMap<>();
        map.put("lid", shareinglid);
        map.put("siteid", "1");
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addLiveSharevisit(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<RealEmptyEntity>() {
                    @Override
                    public void call(RealEmptyEntity emptyEntity) {
                        LogUtils.i("emptyEntityList----" + emptyEntity.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
