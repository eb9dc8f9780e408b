/*
 * A centred dialog built once in the constructor from one inflated layout, with an extra container
 * that can receive a view later. Button taps notify OnItemClickListener and then dismiss. Any
 * dismissal (button, back key or outside tap) reaches the Dialog's dismiss listener, and the
 * dismissed flag reduces these to one OnDismissListener call per showing. show sizes the window to
 * 80% of the screen width and plays an entry animation.
 */
package cn.com.zennotor.client.custorm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.module.version.AlertAnimateUtil;
import cn.com.zennotor.client.module.version.OnDismissListener;
import cn.com.zennotor.client.module.version.OnItemClickListener;

/**
 * 居中的提示框：标题、内容、可选的扩展布局，底部“取消”和“确定”两个按钮（文字为 null 的不显示）。
 * 点按钮先回调 OnItemClickListener（取消为 -1，确定为 0），再关闭；关闭时回调一次 OnDismissListener
 */
public class AlertView {

    private static final int CANCEL_POSITION = -1;
    private static final int DESTRUCTIVE_POSITION = 0;

    private final Context context;
    private final Dialog dialog;
    private final View contentView;
    private final FrameLayout extContainer;
    private final OnItemClickListener onItemClickListener;
    private OnDismissListener onDismissListener;
    /**
     * Set by notifyDismiss after its first callback and cleared by show, so OnDismissListener
     * fires at most once per showing.
     */
    private boolean dismissed = false;

    public AlertView(String title, String msg, String cancel, String destructive, Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        dialog = new Dialog(context, R.style.widgets_alertview_dialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_alertview, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.alertview_title);
        TextView tvMsg = (TextView) contentView.findViewById(R.id.alertview_msg);
        extContainer = (FrameLayout) contentView.findViewById(R.id.alertview_ext);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.alertview_cancel);
        TextView tvDestructive = (TextView) contentView.findViewById(R.id.alertview_destructive);

        setTextOrHide(tvTitle, title);
        setTextOrHide(tvMsg, msg);
        // An empty label hides its button; the click listener set below stays attached but cannot
        // fire while the view is GONE.
        setTextOrHide(tvCancel, cancel);
        setTextOrHide(tvDestructive, destructive);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(CANCEL_POSITION);
            }
        });
        tvDestructive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(DESTRUCTIVE_POSITION);
            }
        });

        dialog.setContentView(contentView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                notifyDismiss();
            }
        });
    }

    private static void setTextOrHide(TextView textView, String text) {
        // Both null and zero-length text count as empty here.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void onButtonClick(int position) {
        if (onItemClickListener != null) {
            // The listener runs while the dialog is still open. If it already dismissed the
            // dialog, the following dismiss does nothing because of its isShowing check.
            onItemClickListener.onItemClick(this, position);
        }
        dismiss();
    }

    /**
     * 在内容和按钮之间加入扩展布局（如下载进度）
     */
    public void addExtView(View extView) {
        // addView throws for a view that already has a parent, so the view is detached first; this
        // lets the same view be moved into this container.
        if (extView.getParent() instanceof ViewGroup) {
            ((ViewGroup) extView.getParent()).removeView(extView);
        }
        extContainer.addView(extView);
        extContainer.setVisibility(View.VISIBLE);
    }

    /**
     * false 时返回键和点外部都不能关闭，只能点按钮
     */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show() {
        // Calling show while the dialog is visible does nothing, so the dismissed flag is reset
        // only for a fresh showing.
        if (dialog.isShowing()) {
            return;
        }
        dismissed = false;
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a screen 1080 px wide gives a dialog 864 px wide.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        int anim = AlertAnimateUtil.getAnimationResource(Gravity.CENTER, true);
        // A result of -1 means no animation resource exists for this gravity, so the content
        // appears without animation.
        if (anim != -1) {
            contentView.startAnimation(AnimationUtils.loadAnimation(context, anim));
        }
    }

    /**
     * 可重复调用，只关闭一次
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void notifyDismiss() {
        // A showing that has already reported its dismissal reports nothing more.
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }
}
