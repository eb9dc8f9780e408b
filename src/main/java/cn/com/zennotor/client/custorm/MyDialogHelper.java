/*
 * Static helpers that build, size and show two pop-ups: a long-press image dialog anchored to the
 * bottom at full screen width, and a voice recording dialog that ignores outside taps. Neither
 * method returns the dialog, so callers get no handle to dismiss it themselves.
 */
package cn.com.zennotor.client.custorm;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.utils.ScreenUtils;

public class MyDialogHelper {

    /**
     * 条漫长按弹出对话框，识别二维码，保存图片
     */
    public static void showPicLongClickDialog(String url, Context activity) {
        // The URL is handed to the dialog, which uses it both to save the image and to scan it for
        // a QR code.
        final NewsPicLongClickDialog dialog = new NewsPicLongClickDialog(activity, R.style.loadingDialog,url);
        Window pickerDialogWindow = dialog.getWindow();
        if (pickerDialogWindow != null) {
            pickerDialogWindow.setGravity(Gravity.BOTTOM);
        }
        WindowManager.LayoutParams wlParams = pickerDialogWindow.getAttributes();
        if (null != wlParams) {
            wlParams.width = ScreenUtils.getScreenWidth(activity);//需要设置的宽度
            pickerDialogWindow.setAttributes(wlParams);
        }
        dialog.show();
    }

    public static void showVoiceDialog(Context activity, final VoiceRecordDialog.VoiceRecordDialogListener listener) {
        VoiceRecordDialog voiceRecordDialog = new VoiceRecordDialog(activity, R.style.ChangeCitydialog);
        voiceRecordDialog.setDialogListener(listener);
        // A stray touch outside the window will not close the dialog while it is in use.
        voiceRecordDialog.setCanceledOnTouchOutside(false);
        voiceRecordDialog.show();
    }
}
