/*
 * Shows news columns as tabs over a swiping pager. onCreateView inflates the layout, binds the
 * views and starts a ColumnPresenter, which hands the column list back through showColumns.
 * showColumns copies the list into the fragment's own list, which the pager adapter also holds,
 * and gives the tab indicator one color per column. onResume asks the presenter for columns again
 * when MainActivity has a refresh pending, then clears that flag.
 */
package cn.com.zennotor.client.news;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.util.LogUtils;
import cn.com.zennotor.client.news.model.ColumnBean;
import cn.com.zennotor.client.news.presenter.ColumnContract;
import cn.com.zennotor.client.news.presenter.ColumnPresenter;
import cn.com.zennotor.client.news.ui.ColumnPagerAdapter;
import cn.com.zennotor.client.news.ui.MyColumnFragment;
import cn.com.zennotor.client.ui.BaseFragment;
import cn.com.zennotor.client.ui.FragmentTitle;
import cn.com.zennotor.client.ui.MainActivity;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

@FragmentTitle(R.string.menu_news)
public class NewsFragment extends BaseFragment implements ColumnContract.ColumnView {

	@BindView(R.id.indicator)
	TabPageIndicator indicator;
	@BindView(R.id.pager)
	ViewPager viewPager;

	/**
	 * The adapter keeps this same list object, so showColumns refills it in place instead of
	 * replacing it.
	 */
	List<ColumnBean> columns = new ArrayList<ColumnBean>();

	private ColumnPresenter presenter;
	ColumnPagerAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news, null);
		// Views are bound before the presenter starts because showColumns uses viewPager and
		// indicator.
		ButterKnife.bind(this, view);
		setupViews();
		presenter = new ColumnPresenter(this);
		presenter.start();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The host activity must be a MainActivity, or this cast throws.
		MainActivity mainActivity = (MainActivity) getActivity();
		LogUtils.debug("--------", "------------mainActivity.isRefreshColumns(): "+mainActivity.isNewsRefreshPending());
		// Reload the columns once when the activity asked for it
		if( mainActivity.isNewsRefreshPending() ) {
			presenter.requestColumns();
			mainActivity.setNewsRefreshPending(false);
		}
	}

	private void setupViews() {
	}

	@OnClick(R.id.down)
	void toMyColumn() {
		hostActivity.tabGroup.clearCheck();
		hostActivity.showFragment(new MyColumnFragment());
	}

	@Override
	public void showColumns(List<ColumnBean> columns) {
		this.columns.clear();
		int len = columns.size();
		// One color per column, in tab order; for example, three columns give a three-element
		// array.
		String[] colorsArray = new String[len];
		for (int i = 0; i < len; i++) {
			ColumnBean column = columns.get(i);
			colorsArray[i] = column.getColor();
			this.columns.add(column);
		}
		// The adapter is built once and reused; later calls only refresh it over the refilled
		// list.
		if( adapter==null ) {
			adapter = new ColumnPagerAdapter(getActivity(), this.columns, getChildFragmentManager());
		}
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
		indicator.setColors("#ffffff", colorsArray);
		adapter.notifyDataSetChanged();
		indicator.notifyDataSetChanged();
	}

	public ColumnPresenter getPresenter() {
		return presenter;
	}

	/**
	 * Requires showColumns to have run first, since adapter is null until then; the presenter
	 * works on the shared list before pager and tabs refresh.
	 */
	public void refreshColumns() {
		presenter.reloadColumns(columns);
		adapter.notifyDataSetChanged();
		indicator.notifyDataSetChanged();
	}
}
