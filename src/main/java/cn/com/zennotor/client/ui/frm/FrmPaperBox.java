/*
 * Hosts the paper's page fragments in a ViewPager with a tab indicator, which is kept hidden, and
 * a "NN版" page label. The image button opens a picker activity with the page count, and its result
 * moves the indicator to the chosen page. setFrmList uses the injected views, so it must run after
 * onCreateView. getCurrentContent reads the page at curPageIndex, which the indicator's listener
 * keeps current.
 */
package cn.com.zennotor.client.ui.frm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zennotor.client.APP;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.entity.Vo_Paper;
import cn.com.zennotor.client.ui.ActivityPaperPick;
import cn.brisarex.utils.LogUtils;
import cn.brisarex.utils.Utils;

import com.viewpagerindicator.TabPageIndicator;

import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class FrmPaperBox extends FrmVp {
	@ViewInject(id = R.id.indicator)
	TabPageIndicator indicator;
	@ViewInject(id = R.id.iv_indicator, click = "onClick")
	ImageView ivIndicator;
	@ViewInject(id = R.id.pager)
	ViewPager pager;
	@ViewInject(id = R.id.tv_index)
	TextView tvIndex;

	public static FrmPaperBox newInstance() {
		FrmPaperBox boxFrm = new FrmPaperBox();
		boxFrm.setRetainInstance(false);
		return boxFrm;
	}

	/**
	 * Bound through the click attribute of the injection annotation; request code 101 is matched
	 * in onActivityResult.
	 */
	public void onClick(View v) {
		Intent inpick = new Intent(activity, ActivityPaperPick.class);
		inpick.putExtra("count", listFrm.size());
		startActivityForResult(inpick, 101);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		isDestroy = false;
		// The view is reused across re-creation, but injection and pager setup run again each time
		// on that same view.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		} else {
			view = inflater.inflate(R.layout.fragment_viewpager_paper, null);
		}
		FinalActivity.initInjectedView(this, view);
		pager.setOffscreenPageLimit(1);
		pager.setPageMargin(Utils.dip2px(APP.DM.density, 8));
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);

		indicator.setViewPager(pager);
		// The tabs stay hidden, and the picker button appears only once setFrmList supplies pages.
		indicator.setVisibility(View.GONE);
		indicator.setOnPageChangeListener(listener);
		ivIndicator.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void setFrmList(List<FrmBase> fragments) {
		super.setFrmList(fragments);
		indicator.notifyDataSetChanged();
		indicator.setCurrentItem(0);
		ivIndicator.setVisibility(View.VISIBLE);
		// The label restarts at the first page as "01版".
		tvIndex.setText(String.format("%02d版", 1));
	}

	private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			LogUtils.e("", String.valueOf(arg0));
			curPageIndex = arg0;
			// curPageIndex is zero-based and the label one-based with two digits: index 4 shows
			// "05版".
			tvIndex.setText(String.format("%02d版", arg0 + 1));
		}
	};

	public Vo_Paper getCurrentContent() {
		// The cast requires every page to be a FrmPaper, and a page that has not loaded returns
		// null content.
		FrmPaper curPaper = (FrmPaper) adapter.getItem(curPageIndex);
		return curPaper != null ? curPaper.getContent() : null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			// A missing "selected" extra falls back to page 0.
			int i = data.getIntExtra("selected", 0);
			indicator.setCurrentItem(i);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
