/*
 * Fetches a JSON array of accounts and builds one clickable row per entry, showing a nickname and
 * a picture. Tapping a row opens the URL stored in its tag through ACTION_VIEW. The fragment
 * always auto-loads, but load runs only while data is null, so a reused fragment does not fetch
 * again. Before the request it switches the shared APP.FHttp charset to GBK, and after the reply
 * is handled it switches back to utf-8. contentView is kept across view recreation and moved from
 * its old parent.
 */
package cn.com.zennotor.client.ui.frm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zennotor.client.APP;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.entity.Vo_Matrix;
import cn.com.zennotor.client.http.HttpRequest;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class FrmMatrix extends FrmBaseNet implements View.OnClickListener{
	
	@ViewInject(id = R.id.ll_content)
	LinearLayout llContent;
	/**
	 * Kept so buildView can inflate rows after the reply arrives.
	 */
	private LayoutInflater inflater;
	/**
	 * Stays null until a reply parses; load checks it to decide whether to fetch.
	 */
	private List<Vo_Matrix> data;
	
	public static FrmMatrix newInstance(String url){
		FrmMatrix jzFrm = new FrmMatrix();
		Bundle b = new Bundle();
		b.putString(ARG_URL, url);
		b.putBoolean(ARG_AUTO, true);
		jzFrm.setArguments(b);
		jzFrm.setRetainInstance(false);
		return jzFrm;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.inflater = inflater;	
		// The inflated view outlives onDestroyView, so it is detached from its previous parent
		// first; a view cannot be added to a second parent.
		if (contentView != null) {
			View oldParent = (View) contentView.getParent();
			if (oldParent != null && oldParent != container) {
				((ViewGroup) oldParent).removeView(contentView);
			}
		} else {
            contentView = inflater.inflate(R.layout.fragment_matrix,null);
			FinalActivity.initInjectedView(this, contentView);
			// The cover panel is added only on the first inflate.
			addCoverPanel(R.id.cover_panel);
		}
		return contentView;
	}
	
	@Override
	protected void load() {
		if(data==null) {
			request.setAddr(url);
			// The charset is set before dispatch; requestFinished restores it after the base class
			// has handled the reply.
			APP.FHttp.configCharset("GBK");
			super.load();
		}
	}
	
	@Override
	public void requestFinished(HttpRequest httpRequest) {
		super.requestFinished(httpRequest);
		// Runs after both the success and the error paths of the base class.
		APP.FHttp.configCharset("utf-8");
	}

	@Override
	public void handle(HttpRequest httprequest, String json) {
		// If parsing throws, data stays null and the next load fetches again. An exception inside
		// buildView is swallowed after data has already been set.
		try{data = JSON.parseArray(json, Vo_Matrix.class);buildView();
		}catch(Exception e){/*最终操作不提示*/};
    }
	
	private void buildView(){
		if(data!=null){
			for(Vo_Matrix vo_Matrix : data){
				View itemView = inflater.inflate(R.layout.item_matrix, null);
				TextView nick = (TextView) itemView.findViewById(R.id.tv_nickname);
				ImageView pic = (ImageView) itemView.findViewById(R.id.iv_pic);
				nick.setText(vo_Matrix.getNickname());
				APP.FB.display(pic, vo_Matrix.getPicurl());
				// The tag carries the link that onClick opens.
				itemView.setTag(vo_Matrix.getWeibourl());
				itemView.setOnClickListener(this);
				llContent.addView(itemView);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		String url = (String)v.getTag();
		// Rows with an empty or missing link do nothing when tapped.
		if(!TextUtils.isEmpty(url)){
			Intent urlIntent = new Intent(Intent.ACTION_VIEW);
			urlIntent.setData(Uri.parse(url));
			startActivity(urlIntent);
		}
	}

}
