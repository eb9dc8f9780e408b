/*
 * Placeholder page whose button reads "today's paper is not published". It can sit in the pager
 * because it implements OnFragmentShow, but onShow does nothing.
 */
package cn.com.zennotor.client.ui.frm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.com.zennotor.client.R;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class FrmTest extends Fragment implements FrmVp.OnFragmentShow {
	private View contentView;
	@ViewInject(id = R.id.button1)
	Button test;

	public static FrmTest newInstance() {
		FrmTest frmLocal = new FrmTest();
		frmLocal.setRetainInstance(false);
		return frmLocal;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated view is kept and reused, detached only from a different old parent.
		if (contentView != null) {
			View oldParent = (View) contentView.getParent();
			if (oldParent != null && oldParent != container) {
				((ViewGroup) oldParent).removeView(contentView);
			}
		} else {
			// Inflating with attachToRoot false uses container only for layout params and leaves
			// attaching to the framework.
			contentView = inflater.inflate(R.layout.fragment1, container, false);
			FinalActivity.initInjectedView(this, contentView);
			test.setText("今日报纸未出版");
		}
		return contentView;
	}

	/**
	 * Fragments need a public no-argument constructor so the framework can re-create them.
	 */
	public FrmTest() {
	};

	@Override
	public void onShow() {
	}
}
