/*
 * Checks that every form field has a value before a request is sent, and warns the user with a
 * short toast when one is missing.
 */
package cn.com.zennotor.client.passport.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.zennotor.client.R;

public class ActionUtils {

    /**
     * @return 参数都不为空时为true；有空项时提示并返回false
     */
    public static boolean checkDeniedEmpty(Context context, Bundle params) {
        // An empty Bundle has no keys, so it passes.
        for (String key : params.keySet()) {
            // getString returns null for a value that is not a String, so such an entry also
            // counts as empty. The loop stops at the first empty entry, so only one toast is
            // shown.
            if (TextUtils.isEmpty(params.getString(key))) {
                Toast.makeText(context, R.string.ps_input_not_complete, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }
}
