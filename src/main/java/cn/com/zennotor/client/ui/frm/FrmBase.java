package cn.com.zennotor.client.ui.frm;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the old screens' fragments: the host activity, the child fragment manager, the view the
 * subclass inflates, whether that view is gone, and the title from the "title" argument.
 */
public class FrmBase extends Fragment {

	protected FragmentActivity activity;
	protected FragmentManager childFmgr;
	protected View contentView;
	protected boolean isDestroy;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		childFmgr = getChildFragmentManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		isDestroy = false;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		isDestroy = true;
		super.onDestroyView();
	}

	/** The page title, which a pager shows on its tab. */
	public String getTitle() {
		return getArguments() == null ? null : getArguments().getString("title");
	}
}
