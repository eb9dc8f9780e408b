/*
 * Shows a static text page whose title comes from the "title" intent extra. The body is set to the
 * about text or the disclaimer text when the title equals the matching string resource; any other
 * title leaves the layout's own text in place.
 */
package cn.com.zennotor.client.me.ui;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.ui.BaseActivity;
import cn.com.zennotor.client.view.TitleView;

public class TextContentActivity extends BaseActivity {
	TitleView titleView;
	TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_content);
		titleView =(TitleView)findViewById(R.id.title_view);
		contentView = (TextView)findViewById(R.id.tv_content);
		String title = getIntent().getStringExtra("title");

		titleView.setTitle(title);

		// The extra is required: without it title is null and equals throws.
		if(title.equals(getString(R.string.me_about))){
			contentView.setText(getString(R.string.me_about_content));
		}else if(title.equals(getString(R.string.me_disclaimer))){
			contentView.setText(getString(R.string.me_disclaimer_content));
		}
	}
}
