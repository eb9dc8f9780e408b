/*
 * Inflates the header_live layout once at construction and hands its root to callers through
 * getView, while setTopGone and setTopVisibility toggle only the rl_id section inside it.
 */
package cn.com.zennotor.client.module.live.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.zennotor.client.R;

public class TopViewLive  implements  View.OnClickListener{

	private RelativeLayout rl_id;
	private LinearLayout ll_id_1;
	private LinearLayout ll_id_2;

	private View rootView;

	private Activity mActivity;

	public static TopViewLive instance(Activity context){
		return new TopViewLive(context);
	}


	public TopViewLive(Activity context){
		mActivity = context;
		initView(context);
	}

	public View getView() {
		return rootView;
	}

	private void initView(Activity context) {
		// A null parent means the root is not attached here; the caller adds the view returned by
		// getView to its own container.
		rootView = LayoutInflater.from(context).inflate(R.layout.header_live, null);
		rl_id = (RelativeLayout)rootView.findViewById(R.id.rl_id);
	}

	@Override
	public void onClick(View v) {
	}

	public void setTopGone(){
		rl_id.setVisibility(View.GONE);
	}

	public void setTopVisibility(){
		rl_id.setVisibility(View.VISIBLE);
	}

}
