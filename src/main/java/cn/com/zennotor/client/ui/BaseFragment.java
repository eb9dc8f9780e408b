/*
 * Fragment base that keeps its host as context and activity on attach, plus a typed MainActivity
 * reference when hosted there; MainActivity calls onBackPressed first and falls back to its own
 * handling on false.
 */
package cn.com.zennotor.client.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Fragment基类：context与activity为所在的Activity(hostActivity为主界面)；返回键先交给onBackPressed
 */
public class BaseFragment extends Fragment {

    protected Context context;
    protected Activity activity;
    /**
     * 所在的主界面，不在主界面时为null
     */
    protected MainActivity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
        // Under any other activity hostActivity stays null, so subclasses must check it before
        // use.
        if (context instanceof MainActivity) {
            hostActivity = (MainActivity) context;
        }
    }

    /**
     * @return true表示已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }
}
