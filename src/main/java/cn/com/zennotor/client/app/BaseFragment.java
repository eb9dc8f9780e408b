package cn.com.zennotor.client.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.com.zennotor.client.custorm.CustomProgressDialog;
import cn.com.zennotor.client.custorm.CustomProgressInDexDialog;
import cn.com.zennotor.client.utils.SPUtil;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Base for the app's fragments: the layout from setMyContentView is inflated and bound, then
 * initView and initData run, all inside onCreateView.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected SPUtil spu;
    /**
     * Child manager, for the pagers a fragment holds.
     */
    protected FragmentManager fm;
    protected ImmersionBar mImmersionBar;

    private CustomProgressDialog dialog;
    private CustomProgressInDexDialog dialog_index;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        spu = SPUtil.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setMyContentView(), container, false);
        fm = getChildFragmentManager();
        // Made here but not applied: a fragment that wants its own status-bar style calls init().
        mImmersionBar = ImmersionBar.with(activity);
        // Views are bound before the hooks, so initView and initData can use them.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    /**
     * Layout resource inflated in onCreateView.
     */
    public abstract int setMyContentView();

    /**
     * 先写 onCreateView() 的顺序 ： initView() --> initData()
     */
    public abstract void initView();

    public abstract void initData();

    /**
     * A plain spinner dialog; disMissDialog closes it.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new CustomProgressDialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(activity));
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void disMissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The animated loading dialog of the list screens; disMissDialog_index closes it.
     */
    public void showDialog_index() {
        if (dialog_index == null) {
            dialog_index = CustomProgressInDexDialog.createDialog(activity, true);
        }
        if (!activity.isFinishing()) {
            dialog_index.show();
        }
    }

    public void disMissDialog_index() {
        if (dialog_index != null) {
            dialog_index.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // A dialog still showing would leak the activity's window.
        disMissDialog();
        disMissDialog_index();
        super.onDestroy();
    }
}
