package cn.com.zennotor.client.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Fragment基类：context与activity为所在的Activity；返回键先交给onBackPressed
 */
public class BaseFragment extends Fragment {

    protected Context context;
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    /**
     * @return true表示已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }
}
