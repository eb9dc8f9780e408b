/*
 * News list fragment that pages by growing the request limit instead of moving the start offset.
 * newInstance stores the URL, auto flag, title and colour in the arguments, and onCreate reads the
 * colour back and applies it to the adapter. load appends start=0, the current limit and a
 * top-picture count to the URL. handle parses the reply as Vo_Sort, records how many items came
 * back and replaces the adapter's list. Refresh resets the limit to 10, and load-more asks for the
 * previous count plus 10, refetching the whole list.
 */
package cn.com.zennotor.client.ui.frm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.entity.Vo_News;
import cn.com.zennotor.client.entity.Vo_Sort;
import cn.com.zennotor.client.http.HttpRequest;
import cn.com.zennotor.client.ui.ActivityTopic;

import com.alibaba.fastjson.JSON;

public class FrmListNews extends FrmBaseList {

	/**
	 * Number of extra items requested by each load-more.
	 */
	private static final int Load_OFFSET = 10;
	private TextView tvTitle;
	private Vo_Sort vos;
	private Intent viewIntent;
	private int colorid;
	/**
	 * count holds the number of items in the last parsed reply.
	 */
	private int limit = Load_OFFSET,count = 0;

	public void setColorid(int colorid) {
		this.colorid = colorid;
		// Runs after setArguments in newInstance, so the colour is stored in the bundle and
		// survives recreation.
		if(getArguments()!=null) getArguments().putInt("colorid", colorid);
	}
		
	public static FrmListNews newInstance(String title,String sortid,boolean autoload){
		// The transparent colour means the title is shown and no top pictures are requested.
		return newInstance(title,sortid,autoload,R.color.tran);
	}
	
	public static FrmListNews newInstance(String title,String url,boolean autoload,int primarycolor){
		FrmListNews custFrm = new FrmListNews();
		Bundle b = new Bundle();
		b.putString(ARG_URL, url);
		b.putBoolean(ARG_AUTO, autoload);
		b.putString("title", title);
		custFrm.setArguments(b);
		custFrm.setRetainInstance(false);
		custFrm.setColorid(primarycolor);
		return custFrm;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The field starts at zero on a recreated fragment, so the colour is read back from the
		// arguments.
		if(getArguments()!=null&&getArguments().containsKey("colorid")) colorid = getArguments().getInt("colorid");
		viewIntent = new Intent(activity, ActivityTopic.class);
		adapter.setPrimaryColor(colorid);
		limit = Load_OFFSET;
		count = 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		listview.setXListViewListener(this);
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(true);
		tvTitle = (TextView) contentView.findViewById(R.id.tv_frgment_title);
		tvTitle.setText(getTitle());
		// The title shows only for the transparent colour; coloured tabs hide it.
		tvTitle.setVisibility(colorid==R.color.tran?View.VISIBLE:View.GONE);
		return contentView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row id, cast to int, is used as the adapter index.
		Vo_News threaditem = (Vo_News) adapter.getItem((int) id);
		Bundle bundle = new Bundle();
	    bundle.putString("url", threaditem.getArticlelink());
	    bundle.putSerializable("news", threaditem);
	    viewIntent.putExtras(bundle);
	    activity.startActivity(viewIntent);
	}
	
	@Override
	protected void load() {
		// For example, limit 10 with the transparent colour appends
		// "&start=0&limit=10&listtoppics=0", and other colours ask for 4. The URL must already
		// carry a query string because the suffix starts with "&".
		request.setAddr(url+String.format("&start=%d&limit=%d&listtoppics=%d", 0,limit,colorid==R.color.tran?0:4));
		super.load();
	}

	@Override
	public void onRefresh() {
		listview.stopLoadMore();
		// Ignored while a request is in flight.
		if(!loading){
			limit = Load_OFFSET;
			load();
		}
	}

	@Override
	public void onLoadMore() {
		listview.stopRefresh();
		if(!loading){
			// If the last reply had 10 items, the limit becomes 20 and items 0–19 are fetched
			// again.
			limit = count+Load_OFFSET;
			load();
		}
	}

	@Override
	public void handle(HttpRequest httprequest, String json) {
		vos = null;
		try{if(!TextUtils.isEmpty(json)){
			vos = JSON.parseObject(json, Vo_Sort.class);
			// A null result or list sets count to 0. If parsing throws, vos stays null and count
			// keeps its previous value.
			if(vos!=null&&vos.getResults()!=null) count = vos.getResults().size();
			else count = 0;
		}}catch(Exception e){}
		// The list is set even when vos is null, and then both pull indicators stop.
		adapter.setList(vos);	
		listview.stopLoadMore();
		listview.stopRefresh();
	}

}
