// Stand-in for com.yanzhenjie:fragment 1.0.x (not served on Maven Central): a fragment of a
// CompatActivity's stack that starts others for a result, sets its own, and runs its options menu
// on its own toolbar.
package com.yanzhenjie.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

public class NoFragment extends Fragment {

    private Toolbar mToolbar;
    private NoFragment mRequester;
    private int mRequestCode;
    private int mResultCode = Activity.RESULT_CANCELED;
    private Bundle mResult;

    public <T extends NoFragment> T fragment(Class<T> clazz, Bundle argument) {
        return compatActivity().fragment(clazz, argument);
    }

    /** Shows the fragment on top; its result comes back to onFragmentResult with this code. */
    public void startFragmentForResult(NoFragment fragment, int requestCode) {
        fragment.mRequester = this;
        fragment.mRequestCode = requestCode;
        compatActivity().startFragment(fragment);
    }

    /** The result of a fragment this one started, when that one closes. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    }

    protected void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    protected void setResult(int resultCode, Bundle result) {
        mResultCode = resultCode;
        mResult = result;
    }

    /** Closes this fragment, or the activity when it is the first one. */
    public void finish() {
        compatActivity().finishFragment(this);
    }

    void deliverResult() {
        if (mRequester != null) {
            mRequester.onFragmentResult(mRequestCode, mResultCode, mResult);
        }
    }

    /** The toolbar holds this fragment's options menu; its navigation button goes back. */
    protected void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
        onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    protected void displayHomeAsUpEnabled(Drawable icon) {
        mToolbar.setNavigationIcon(icon);
    }

    protected void displayHomeAsUpEnabled(int icon) {
        mToolbar.setNavigationIcon(icon);
    }

    protected void setTitle(CharSequence title) {
        mToolbar.setTitle(title);
    }

    private CompatActivity compatActivity() {
        return (CompatActivity) getActivity();
    }
}
