package cn.com.zennotor.client.business;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;

/**
 * Shows one fragment at a time in each container of an activity: the one shown before in that
 * container is hidden, not removed, so it comes back as it was.
 */
public class FrmMgr {

	private final FragmentManager fm;
	private final SparseArray<Fragment> shown = new SparseArray<Fragment>();

	public FrmMgr(FragmentManager fm) {
		this.fm = fm;
	}

	public Fragment findFragmentByTag(String tag) {
		return fm.findFragmentByTag(tag);
	}

	/** Shows a dialog fragment over the activity. */
	public void showAt(DialogFragment f) {
		f.show(fm, null);
	}

	/**
	 * Shows f in the container; false when it is shown there already.
	 */
	public boolean showAt(Fragment f, int containerId, boolean addToBackStack) {
		Fragment current = shown.get(containerId);
		if (current == f && f.isAdded() && !f.isHidden() && !f.isDetached()) {
			return false;
		}
		FragmentTransaction ft = fm.beginTransaction();
		if (current != null && current != f && current.isAdded()) {
			ft.hide(current);
		}
		if (f.isDetached()) {
			ft.attach(f);
			ft.show(f);
		} else if (f.isAdded()) {
			ft.show(f);
		} else {
			ft.add(containerId, f);
		}
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
		shown.put(containerId, f);
		return true;
	}

	public void show(Fragment f) {
		fm.beginTransaction().show(f).commitAllowingStateLoss();
	}

	public void hide(Fragment f) {
		fm.beginTransaction().hide(f).commitAllowingStateLoss();
	}

	/** Takes f's view out of the container; showAt brings it back. */
	public void detach(Fragment f, int containerId) {
		fm.beginTransaction().detach(f).commitAllowingStateLoss();
		if (shown.get(containerId) == f) {
			shown.remove(containerId);
		}
	}
}
