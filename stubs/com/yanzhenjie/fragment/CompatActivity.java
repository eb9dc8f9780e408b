// Stand-in for com.yanzhenjie:fragment 1.0.x (not served on Maven Central): an activity that shows
// a stack of NoFragments in the layout its subclass names, the top one visible, and hands each
// fragment's result back to the fragment that started it.
package com.yanzhenjie.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class CompatActivity extends AppCompatActivity {

    private final List<NoFragment> mFragments = new ArrayList<>();

    /** The id of the view the fragments are shown in. */
    protected abstract int fragmentLayoutId();

    @SuppressWarnings("unchecked")
    public <T extends NoFragment> T fragment(Class<T> clazz, Bundle argument) {
        return (T) Fragment.instantiate(this, clazz.getName(), argument);
    }

    /** Shows the fragment on top of the stack. */
    public void startFragment(NoFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!mFragments.isEmpty()) {
            transaction.hide(mFragments.get(mFragments.size() - 1));
        }
        transaction.add(fragmentLayoutId(), fragment).commit();
        mFragments.add(fragment);
    }

    /** Closes the top fragment when one is below it; false leaves the back press to the activity. */
    public boolean onBackStackFragment() {
        if (mFragments.size() < 2) {
            return false;
        }
        finishFragment(mFragments.get(mFragments.size() - 1));
        return true;
    }

    /** Closes the fragment and shows the one below; the first one closes the activity. */
    void finishFragment(NoFragment fragment) {
        int index = mFragments.indexOf(fragment);
        if (index == 0) {
            finish();
        } else if (index > 0) {
            mFragments.remove(index);
            getSupportFragmentManager().beginTransaction().remove(fragment).show(mFragments.get(index - 1)).commit();
            fragment.deliverResult();
        }
    }
}
