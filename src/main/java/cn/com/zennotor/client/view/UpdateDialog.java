/*
 * Shows a one-button alert announcing a new version, with the VersionBean's version filled into
 * the message string; OK only closes it.
 */
package cn.com.zennotor.client.view;

import android.app.AlertDialog;
import android.content.Context;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.VersionBean;

/**
 * 新版本提示
 */
public class UpdateDialog {

    private final Context context;

    public UpdateDialog(Context context) {
        this.context = context;
    }

    /**
     * versionBean must not be null, since its getVersion() supplies the message's format argument.
     */
    public void show(VersionBean versionBean) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.me_new_version)
                .setMessage(context.getString(R.string.me_new_version_message, versionBean.getVersion()))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
