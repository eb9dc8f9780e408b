/*
 * Lets the user choose the app's text size from entries parsed from the text_size.xml asset. The
 * stored size marks the matching entry as checked, and checkedPosition tracks that row. Tapping
 * another row stores its size, sets the change flags, and sends a local broadcast. It then moves
 * the check mark, redraws the list and records a statistics event. Each row's label is drawn at
 * its own size, scaled from a default TextView's size.
 */
package cn.com.zennotor.client.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.config.AccountManager;
import cn.com.zennotor.client.core.config.AppSettings;
import cn.com.zennotor.client.core.util.AssetParser;
import cn.com.zennotor.client.core.ui.BaseActivity;
import cn.com.zennotor.client.information.StatisticsAgent;
import cn.com.zennotor.client.me.model.TextSizeBean;
import ice.ui.adapter.LabelListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TextSizeSettingActivity extends BaseActivity {
	@BindView(R.id.lv_text_size_setting)ListView lv_text_size_setting;
	
	List<TextSizeBean> sizeList = new ArrayList<>();
	LabelListAdapter adapter = null;
	AccountManager textSizeStore;
	/**
	 * Pixel size of a freshly created TextView, the base that each entry's size multiplies.
	 */
	float defaultTextSize = 0;
	
	/**
	 * Stays -1 when no entry matches the stored size, so nothing is checked.
	 */
	int checkedPosition = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_size_setting);
		ButterKnife.bind(this);
		textSizeStore = AccountManager.getInstance(context);
		sizeList.addAll(loadTextSizes());
		adapter = new LabelListAdapter(context, sizeList, R.layout.item_me_text_size_setting, "label", R.id.tv_label);
		adapter.setItemBinder(new TextSizeItemBinder());
		lv_text_size_setting.setAdapter(adapter);
		
		defaultTextSize = new TextView(context).getTextSize();
	}

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsAgent.onPause(this);
    }

	private List<TextSizeBean> loadTextSizes(){
		AssetParser assetParser = new AssetParser(context);
		List<TextSizeBean> list = assetParser.parse("text_size.xml", TextSizeBean.class);
		TextSizeBean bean = null;
		float textSize = textSizeStore.getTextSize();
		
		for(int i = 0; i<list.size(); i++){
			bean = list.get(i);
			// Exact float comparison: only an entry equal to the stored value is checked, and if
			// several match, checkedPosition ends on the last one.
			if(textSize == bean.getTextSize()){
				bean.setChecked(true);
				checkedPosition = i;
			}else{
				bean.setChecked(false);
			}
			
		}
		return list;
	}
	
	class TextSizeItemBinder implements LabelListAdapter.ItemBinder {

		@Override
		public void bindView(final int position, View convertView, ViewGroup parent, Object itemData) {
			TextSizeBean bean = (TextSizeBean)itemData;
			TextView labelView = (TextView)convertView.findViewById(R.id.tv_label);
			// getTextSize returns pixels, so the pixel unit applies. For example, an entry of 1.2
			// with a 42 px default gives 50.4 px.
			labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bean.getTextSize()*defaultTextSize);
			
			ImageView ivChecked = (ImageView)convertView.findViewById(R.id.iv_bubble_checked);
			if(bean.isChecked()){
				ivChecked.setVisibility(View.VISIBLE);
			}else{
				ivChecked.setVisibility(View.GONE);
			}
			// A new listener is created on each bind, carrying this row's position.
			convertView.setOnClickListener(new TextSizeClickListener(position));
		}

	}
	
	class TextSizeClickListener implements View.OnClickListener {
		int position;
		
		public TextSizeClickListener(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// Tapping the row that is already checked does nothing.
			if(checkedPosition != position){
				TextSizeBean checked = sizeList.get(position);
				// There is no previous row to uncheck when nothing was checked before.
				TextSizeBean old = checkedPosition >= 0 ? sizeList.get(checkedPosition) : null;
				
				checked.setChecked(true);

                AppSettings appSettings = AppSettings.getInstance(context);
                appSettings.setTextSizeChanged(true);
                // Static flag on SettingActivity, set alongside the AppSettings flag.
                SettingActivity.reloadPending = true;

                float textSize = checked.getTextSize();
				textSizeStore.setTextSize(textSize);
                //重置字体大小变化版本号
                textSizeStore.setTextSizeVersion(100);
				
				// LocalBroadcastManager delivers only to receivers registered in this app's
				// process.
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("cn.com.zennotor.client.global.text.size.changed"));
				
				// The old row is unchecked before the redraw, so notifyDataSetChanged updates both
				// rows' check marks at once.
				if(old != null) old.setChecked(false);
				checkedPosition = position;
				
				adapter.notifyDataSetChanged();

                HashMap<String, String> hashMap = new HashMap<>();
                // The event records the chosen entry's label under the text-size key.
                hashMap.put("字体大小", checked.getLabel());
                StatisticsAgent.trackEvent(context, "text_size_selection", hashMap);
			}
		}

	}

}
