/*
 * Home fragment that shows four tabs in a ViewPager with a TabPageIndicator. onCreate loads the
 * tab titles from resources and builds three news lists and one Frmlocate page. It adds them to
 * listFrm in page order before calling super.onCreate. onCreateView injects the views, then
 * connects the pager, adapter and indicator and sets the per-tab backgrounds. Only the first news
 * tab loads automatically; the others are created with auto-load off.
 */
package cn.com.zennotor.client.ui.frm;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zennotor.client.APP;
import cn.com.zennotor.client.R;

import com.viewpagerindicator.TabPageIndicator;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class FrmMain extends FrmVp{
	
	/**
	 * Expected number of titles in the tabs string array.
	 */
	private static final int TABS_COUNT = 4;
	private static String[] Tabs_Title;
	/**
	 * One background per tab position, in page order.
	 */
	private static final int[] TAB_BACKGROUNDS = new int[] {
		R.drawable.tab_1_background,
		R.drawable.tab_2_background,
		R.drawable.tab_3_background,
		R.drawable.tab_4_background
	};
	
	/**
	 * Sort ids for pages 0, 2 and 3 in that order; page 1 is the location fragment.
	 */
	public static final String[] TAB_ID = new String[]{"15","16","17"};
	@ViewInject(id = R.id.indicator) TabPageIndicator indicator;
	@ViewInject(id = R.id.pager) ViewPager pager;
	private boolean isHideIndicator;
	
	public static FrmMain newInstance() {
		FrmMain mainFrm = new FrmMain();
		mainFrm.setRetainInstance(false);
		return mainFrm;
	}
	
	@Override
    public void onResume() {
		// The indicator was given the pager in onCreateView, so page changes are observed through
		// it; the injected view must exist by now.
		indicator.setOnPageChangeListener(this);
		super.onResume();
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Tabs_Title = APP.Con.getResources().getStringArray(R.array.tabs);
		assert Tabs_Title.length ==TABS_COUNT;
		// Title index and sort-id index differ: page 2 uses Tabs_Title[2] with TAB_ID[1], and page
		// 3 uses Tabs_Title[3] with TAB_ID[2].
		FrmListNews firstTab = FrmListNews.newInstance(Tabs_Title[0],String.format("http://wap.news.example/json/interface/jsonList.php?sortid=%s&flag=1", TAB_ID[0]), true,R.color.tab_main_kandian);
		FrmListNews thirdTab = FrmListNews.newInstance(Tabs_Title[2],String.format("http://wap.news.example/json/interface/jsonList.php?sortid=%s&flag=1", TAB_ID[1]), false,R.color.tab_main_zhengyao);
		FrmListNews fourthTab = FrmListNews.newInstance(Tabs_Title[3],String.format("http://wap.news.example/json/interface/jsonList.php?sortid=%s&flag=1", TAB_ID[2]), false,R.color.tab_main_riping);
		Frmlocate secdTab = Frmlocate.newInstance(Tabs_Title[1]);
		listFrm.add(firstTab);
		listFrm.add(secdTab);
		listFrm.add(thirdTab);
		listFrm.add(fourthTab);
		// listFrm is filled before the superclass onCreate runs.
		super.onCreate(savedInstanceState);
	}
	
	 @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		 super.onCreateView(inflater, container, savedInstanceState);
		 FinalActivity.initInjectedView(this, view);
		 // Keeps one page on each side of the current one alive.
		 pager.setOffscreenPageLimit(1);
		 pager.setAdapter(adapter);
		 indicator.setViewPager(pager);
		 indicator.setTabsBackground(R.drawable.tab_background, TAB_BACKGROUNDS);
		 indicator.setVisibility(isHideIndicator?View.GONE:View.VISIBLE);
		 return view;
     }
	
	 @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Rebuilds the tabs once the view exists, unless it has already been torn down.
		if(!isDestroy) indicator.notifyDataSetChanged();
	}
	 
	 public void updateIndicator(){
		 // Any exception is printed and ignored, for example when this is called before the views
		 // are injected.
		 try{indicator.notifyDataSetChanged();}catch(Exception e){e.printStackTrace();}
	 }
	 
}
