package cn.com.zennotor.client.ui.frm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.constant.SlideLimit;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of FrmBase pages, titled by their titles. On each page change the page is told it shows
 * and the host learns which sliding menus the page leaves free.
 */
public class FrmVp extends FrmBase implements ViewPager.OnPageChangeListener {

	/** A page told each time it becomes the current one. */
	public interface OnFragmentShow {
		void onShow();
	}

	/** The host of a pager, told which side menus may open (a SlideLimit value). */
	public interface OnSlideLimit {
		void onChangeSlideLimit(int limit_state);
	}

	protected View view;
	protected List<FrmBase> listFrm = new ArrayList<FrmBase>();
	protected FrmAdapter adapter;
	protected int curPageIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new FrmAdapter(childFmgr);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		} else {
			view = inflater.inflate(R.layout.fragment_viewpager, container, false);
		}
		return view;
	}

	public void setFrmList(List<FrmBase> fragments) {
		listFrm.clear();
		listFrm.addAll(fragments);
		curPageIndex = 0;
		adapter.notifyDataSetChanged();
	}

	/**
	 * The first page keeps the right menu shut, the last the left one, a middle page both; a single
	 * page leaves both free.
	 */
	public int getCurSlideState() {
		if (listFrm.size() <= 1) {
			return SlideLimit.LIMIT_NONE;
		} else if (curPageIndex == 0) {
			return SlideLimit.LIMIT_RIGHT;
		} else if (curPageIndex == listFrm.size() - 1) {
			return SlideLimit.LIMIT_LEFT;
		}
		return SlideLimit.LIMIT_ALL;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		curPageIndex = position;
		if (activity instanceof OnSlideLimit) {
			((OnSlideLimit) activity).onChangeSlideLimit(getCurSlideState());
		}
		Fragment page = listFrm.get(position);
		if (page instanceof OnFragmentShow && page.isAdded()) {
			((OnFragmentShow) page).onShow();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	protected class FrmAdapter extends FragmentStatePagerAdapter {

		FrmAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return listFrm.get(position);
		}

		@Override
		public int getCount() {
			return listFrm.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return listFrm.get(position).getTitle();
		}

		@Override
		public int getItemPosition(Object object) {
			int i = listFrm.indexOf(object);
			return i < 0 ? PagerAdapter.POSITION_NONE : i;
		}
	}
}
