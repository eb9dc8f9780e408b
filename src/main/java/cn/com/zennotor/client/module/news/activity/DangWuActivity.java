/*
 * Shows a paged news list for one fixed tid, with a flash banner and a TopDangwuView view as list
 * headers. initList loads one page per call. mFlagRefresh decides whether the response replaces
 * the data or appends to it. page is moved forward before a load-more and rolled back when that
 * load fails. getFlash adds the banner header only on its first success, and later calls refill
 * the same view. Pull-to-refresh reloads page 1 at once and the banner three seconds later.
 */
package cn.com.zennotor.client.module.news.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsFlashBean;
import cn.com.zennotor.client.model.news.NewsFlashDataEntity;
import cn.com.zennotor.client.model.news.NewsFlashEntity;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.news.view.TopDangwuView;
import cn.com.zennotor.client.module.news.view.TopViewPagerView;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DangWuActivity extends MToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
	@BindView(R.id.recyclerview_highrise)
	RecyclerView recyclerView;
	private TopDangwuView topDangwuView;
	private TopViewPagerView topViewPagerView;
	@BindView(R.id.swipe_layout)
	SmartRefreshLayout swipe_layout;

	@Override
	public void initData() {
		super.initData();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		init();
		mImmersionBar.statusBarDarkFont(true)
			.init();

	}
	@OnClick(R.id.left_bar_image)
	public void goBack(View view){
		activity.onBackPressed();
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_dang_wu;
	}

	/**
	 * Running total of the negated vertical scroll. It starts at 0 and falls by dy on each scroll,
	 * so 30 px down then 10 px up leaves -20. It is only logged.
	 */
	int SCROLL_HIGH;
	private NewsItemListViewAdapterNew adapter;
	private List<NewsBean> list;

	private void init() {
		list = new ArrayList<>();
		adapter = new NewsItemListViewAdapterNew(activity, list, false);
		adapter.setOnItemChildClickListener(this);
		adapter.setOnLoadMoreListener(this, recyclerView);
		topDangwuView = TopDangwuView.instance(activity);
		// Index 1 leaves index 0 for the banner header that setFlashData adds later, keeping the
		// banner on top.
		adapter.addHeaderView(topDangwuView.getView(), 1);
		// One span, so the grid lays items out as a single column.
		GridLayoutManager manager = new GridLayoutManager(activity, 1);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(adapter);
		swipe_layout.setRefreshHeader(new ClassHeader_other(this));

		swipe_layout.setOnRefreshListener(this);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				LogUtils.e("scroll--" + dx + "--" + dy + "---" + SCROLL_HIGH);
				SCROLL_HIGH -= dy;
			}
		});
		// The list and banner requests run side by side; neither waits for the other.
		initList();
		getFlash();
	}

	private static final int pageSize = 15;
	/**
	 * Stays true until the banner first loads successfully, so its header is added only once.
	 */
	private Boolean isFirstLoadFlash = true;

	private void initList() {
		Map<String, String> map = new HashMap<>();
		map.put("siteid", "1");
		map.put("tid", "587");
		map.put("Page", "" + page);
		map.put("PageSize", pageSize + "");
		// The device UUID is always sent; uid is added only for a logged-in user.
		map.put("device", DeviceUtils.getMyUUID(activity));
		if (spu.getUser() != null) {
			map.put("uid", spu.getUser()
				.getUid());
			LogUtils.i("uid-->" + spu.getUser()
				.getUid());
		}

		Factory.provideHttpService()
			.newslist(ParamUtils.getRequestParam(map))
			.onBackpressureBuffer()
			.subscribeOn(Schedulers.io())
			.filter(new Func1<NewsListEntity, Boolean>() {
				@Override
				public Boolean call(NewsListEntity newsListEntity) {
					return true;
				}
			})
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Action1<NewsListEntity>() {
				@Override
				public void call(final NewsListEntity entity) {
					LogUtils.e("code--" + entity.code);
					// Only a refresh stops the header here; a load-more is closed by setListData
					// or loadMoreEnd.
					if (mFlagRefresh) {
						swipe_layout.finishRefresh();
					}
					// "200" fills the list or appends to it. "209" empties the whole list on a
					// refresh and stops load-more. Any other code stops load-more.
					if ("200".equals(entity.code)) {
						LogUtils.e("code--" + entity.msg);
						setListData(entity.data);
						adapter.notifyDataSetChanged();
						LogUtils.e(list.size() + "");
					} else if ("209".equals(entity.code)) {
						if (mFlagRefresh) {
							adapter.getData().clear();
						}
						adapter.notifyDataSetChanged();
						adapter.loadMoreEnd(true);
					} else {
						if (!mFlagRefresh) {
							page--;
						}
						adapter.loadMoreEnd(true);
					}
					// Any response ends refresh mode, so the next load-more appends instead of
					// replacing.
					mFlagRefresh = false;
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					LogUtils.i("throwable--" + throwable.getMessage());
					// On a refresh or the first load, a failure changes nothing here; during a
					// refresh, the timer set in onRefresh closes the header.
					if (!mFlagRefresh) {
						// The failed page is asked for again when load-more is retried.
						page--;
						adapter.loadMoreFail();
					}
				}
			});
	}


	/**
	 * In refresh mode the adapter's data is replaced. Otherwise the page is appended, and
	 * loadMoreComplete lets the next load-more fire.
	 */
	public void setListData(List<NewsBean> list) {
		if (mFlagRefresh) {
			adapter.setNewData(list);
			adapter.notifyDataSetChanged();
		}
		else {
			adapter.addData(list);
			adapter.notifyDataSetChanged();
			adapter.loadMoreComplete();
		}
		LogUtils.i("size-->" + adapter.getData()
			.size());

	}

	/**
	 * Only code "200" passes the filter, so other codes and failures leave the banner unchanged.
	 */
	private void getFlash() {
		LogUtils.i("init", "getflash");
		Map<String, String> map = new HashMap<>();
		map.put("siteid", "1");
		map.put("tid", "587");
		Factory.provideHttpService()
			.newsFlashlist(ParamUtils.getRequestParam(map))
			.subscribeOn(Schedulers.io())
			.filter(new Func1<NewsFlashEntity, Boolean>() {
				@Override
				public Boolean call(NewsFlashEntity entity) {
					LogUtils.i("flash--200-->" + entity.code);
					return "200".equals(entity.code);
				}
			})
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Action1<NewsFlashEntity>() {
				@Override
				public void call(NewsFlashEntity entity) {
					if (isFirstLoadFlash) {
						LogUtils.i("flash--200-->" + "成功" + "-first");
						isFirstLoadFlash = false;
						setFlashData(entity.data.flash);
					} else {
						topViewPagerView.reFreshFlashData(entity.data.flash);
					}

				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					LogUtils.i("flash--200-->" + "失败" + throwable.toString());

				}
			});
	}

	/**
	 * Puts the banner header at index 0, above the TopDangwuView header, then fills it.
	 */
	private void setFlashData(List<NewsFlashBean> mViewPagelist) {
		topViewPagerView = TopViewPagerView.Instance(activity);
		adapter.addHeaderView(topViewPagerView.getView(), 0);
		topViewPagerView.reFreshFlashData(mViewPagelist);
	}

	private boolean mFlagRefresh = true;

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		page = 1;
		mFlagRefresh = true;
		// The banner reloads 3 s later, and the refresh header is closed then whether or not the
		// list response has arrived.
		swipe_layout.postDelayed(new Runnable() {
			@Override
			public void run() {
				swipe_layout.finishRefresh();
				getFlash();
			}
		}, 3000);
		initList();
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		NewsBean newsBean = (NewsBean) adapter.getItem(position);
		switch (view.getId()) {
			case R.id.newsItem_root:
				MyActivitymanager
					.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
				LogUtils.e("rtype--" + newsBean.getRtype());
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Page sent with the next list request; it starts at 1.
	 */
	private int page = 1;

	@Override
	public void onLoadMoreRequested() {
		// The page is raised before the request. A response with an unexpected code or a failed
		// request rolls it back.
		mFlagRefresh = false;
		page++;
		initList();
	}

	//图片模式切换
	@Subscribe
	public void onEventMainThread(ImageShowEvent event) {
		// An empty or null type is ignored; any other type switches the adapter's image mode and
		// redraws.
		String type = event.getType();
		if(!TextUtils.isEmpty(type)){
			adapter.SetImageShowType(type);
			adapter.notifyDataSetChanged();
		}
	}
}
