/*
 * Side menu that maps each entry to what the host should show. onCreate refills a static list with
 * seven auto-loading news lists, for sort ids 8 to 14, followed by two matrix boxes of types
 * TYPE_RB and TYPE_ZW. onCreateView tags each button with its fragment, gives the home button a
 * null tag and the paper entry an Intent for ActivityPaper. Every click passes the tag to the host
 * through OnMenuStateChange. The host must be an ActivityMain, which also acts as the listener. On
 * creation, home is checked and reported at once.
 */
package cn.com.zennotor.client.ui.frm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.ui.ActivityMain;
import cn.com.zennotor.client.ui.ActivityPaper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class FrmMenu extends Fragment implements View.OnClickListener {
	
	@ViewInject(click = "onClick",id = R.id.bt_home) RadioButton btHome;
	@ViewInject(click = "onClick",id = R.id.bt_sh) RadioButton btSh;
	@ViewInject(click = "onClick",id = R.id.bt_cj) RadioButton btCj;
	@ViewInject(click = "onClick",id = R.id.bt_kj) RadioButton btKj;
	@ViewInject(click = "onClick",id = R.id.bt_jy) RadioButton btJy;
	@ViewInject(click = "onClick",id = R.id.bt_wh) RadioButton btWh;
	@ViewInject(click = "onClick",id = R.id.bt_ty) RadioButton btTy;
	@ViewInject(click = "onClick",id = R.id.bt_yl) RadioButton btYl;
	@ViewInject(click = "onClick",id = R.id.bt_xmt) TextView tvXmt;
	@ViewInject(click = "onClick",id = R.id.bt_zw) TextView tvZw;
	@ViewInject(click = "onClick",id = R.id.bt_paper) TextView tvPaper;
	
	final String TAG = getClass().getSimpleName();
	/**
	 * Static and shared by every instance, and each onCreate clears and refills it.
	 */
	private static List<FrmBase> frms = new ArrayList<FrmBase>();
	private ActivityMain activity;
	private OnMenuStateChange menuChangeListener;
	private Intent paperIntent;
	
	/**
	 * The tag is a FrmBase, an Intent, or null for the home entry.
	 */
	public interface OnMenuStateChange{
		void onMenuChange(Object tag);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// The cast throws if the host activity is not an ActivityMain.
		activity = (ActivityMain) this.getActivity();
		menuChangeListener = activity;
		paperIntent = new Intent(activity, ActivityPaper.class);
		// Indices 0 to 8 must match the setTag calls in onCreateView.
		frms.clear();
		frms.add(FrmListNews.newInstance("社会", String.format("http://wap.news.example/json/interface/jsonList.php?sortid=%s&flag=1", "8"), true));
		frms.add(FrmListNews.newInstance("财经", String.format("http://wap.news.example/json/interface/jsonList.php?sortid=%s&flag=1", "9"), true));
		frms.add(FrmListNews.newInstance("科技", String.format("http://wap.news.example/json/interface/jsonList.php?sortid=%s&flag=1", "10"), true));
		frms.add(FrmListNews.newInstance("教育", String.format("http://wap.news.example/json/interface/jsonList.php?sortid=%s&flag=1", "11"), true));
		frms.add(FrmListNews.newInstance("文化", String.format("http://wap.news.example/json/interface/jsonList.php?sortid=%s&flag=1", "12"), true));
		frms.add(FrmListNews.newInstance("体育", String.format("http://wap.news.example/json/interface/jsonList.php?sortid=%s&flag=1", "13"), true));	
		frms.add(FrmListNews.newInstance("娱乐", String.format("http://wap.news.example/json/interface/jsonList.php?sortid=%s&flag=1", "14"), true));
		// Indices 7 and 8 go to the two text entries, tvXmt and tvZw.
		frms.add(FrmMatrixBox.newInstance(FrmMatrixBox.TYPE_RB));
		frms.add(FrmMatrixBox.newInstance(FrmMatrixBox.TYPE_ZW));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);	
		View view = inflater.inflate(R.layout.fragment_menu, container, false);
		FinalActivity.initInjectedView(this, view);
		// The paper entry carries an Intent instead of a fragment, so the host has to tell tag
		// types apart.
		tvPaper.setTag(paperIntent);
		btHome.setTag(null);btSh.setTag(frms.get(0));
		btCj.setTag(frms.get(1));btKj.setTag(frms.get(2));
		btJy.setTag(frms.get(3));btWh.setTag(frms.get(4));
		btTy.setTag(frms.get(5));btYl.setTag(frms.get(6));
		tvXmt.setTag(frms.get(7));tvZw.setTag(frms.get(8));
		// setChecked does not call the click listener, so onClick is called directly to report the
		// home selection.
		btHome.setChecked(true);
		onClick(btHome);
		return view;
	}

	@Override
	public void onClick(View v) {	
		// Forwards only the tag; the host decides how to show a fragment, start an Intent or go
		// home on null.
		menuChangeListener.onMenuChange(v.getTag());
	}

}
