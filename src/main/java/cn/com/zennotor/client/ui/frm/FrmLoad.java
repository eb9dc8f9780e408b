/*
 * Loading cover: a spinner with a loading message, switched to a load-failed message with no
 * spinner when onLoadFailed is called. Each new view starts in the loading state.
 */
package cn.com.zennotor.client.ui.frm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zennotor.client.R;

/**
 * The cover shown over a screen while it loads; onLoadFailed turns it into a failure notice.
 */
public class FrmLoad extends Fragment implements FrmBaseNet.OnLoadFaileEvent {

	private ProgressBar progress;
	private TextView tvTip;
	private boolean failed;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_load, container, false);
		progress = (ProgressBar) v.findViewById(R.id.progress);
		tvTip = (TextView) v.findViewById(R.id.tv_tip);
		// A rebuilt view starts as loading again, whatever was shown before.
		failed = false;
		update();
		return v;
	}

	@Override
	public void onLoadFailed() {
		failed = true;
		update();
	}

	private void update() {
		// Views exist only after onCreateView, so a call before then only records the flag.
		if (progress != null) {
			progress.setVisibility(failed ? View.GONE : View.VISIBLE);
			tvTip.setText(failed ? R.string.load_failed : R.string.loading);
		}
	}
}
