/*
 * Shows a modal consent dialog with the policy text, two tappable links that open web pages, and
 * two buttons. The agree button stays hidden and disabled until the text is fully visible or the
 * user scrolls to the bottom. Until then the cancel button is selected and acts as a page-down
 * control. Once either condition is met, cancel dismisses the dialog and calls onCancelClick, and
 * agree dismisses it and calls onNextClick. The listener must be set before either button is
 * tapped.
 */
package cn.com.zennotor.client.module.yinsizhengce;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.ScrollBottomScrollView;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.SPUtil;

//隐私政策

public class XieyiDialog extends Dialog {
    /**
     * The context is cast to Activity, so both constructors throw ClassCastException for any other
     * kind of context.
     */
    private Activity activity;
    private OnClickKnowListener listener;
    private View view;
    private SPUtil spu;

    /**
     * These four views are filled from the inflated layout in init, not from the constructor.
     */
    ScrollBottomScrollView content_scrollview;
    TextView tv_cancel_id;
    TextView tv_queding_id;
    TextView xieyi_content;

    public XieyiDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public XieyiDialog(Context context, int theme) {
        super(context, theme);
        this.activity = (Activity) context;
        spu = SPUtil.getInstance();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole UI is built here, once the dialog is being created, not in the constructors.
        init();
    }

    private void init() {
        /**窗口宽*/
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, used below to size the dialog window.
        int width = wm.getDefaultDisplay().getWidth();
        LogUtils.i("width-->" + width);

        view = LayoutInflater.from(activity).inflate(R.layout.dialog_xieyi, null);
        tv_queding_id = (TextView) view.findViewById(R.id.tv_queding_id);
        tv_cancel_id = (TextView) view.findViewById(R.id.tv_cancel_id);

        xieyi_content = (TextView) view.findViewById(R.id.xieyi_content);

        content_scrollview = (ScrollBottomScrollView) view.findViewById(R.id.content_scrollview);
        //拖到底部回调
        content_scrollview.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            // Applies the same unlocked state as the fits-on-screen case below: agree becomes
            // visible and enabled, and cancel is deselected so its next tap dismisses instead of
            // scrolling.
            @Override
            public void srollToBottom() {
                LogUtils.e("滑动到底部了");
                tv_queding_id.setTextColor(activity.getResources().getColor(R.color.color_52A8FF));
                tv_queding_id.setEnabled(true);
                tv_queding_id.setVisibility(View.VISIBLE);
                tv_cancel_id.setText("暂不使用");
                tv_cancel_id.setSelected(false);
            }
        });

        //创建样式对象
        SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字内容
        style.append("欢迎您使用广西云客户端！\n为了更好地为您提供阅读新闻、发布评论等相关服务，我们会根据您使用服务的具体功能需要，收集必要的用户信息。您可通过阅读《隐私政策》和《用户协议》了解我们收集、使用、存储和共享个人信息的情况，以及对您个人隐私的保护措施。广西云客户端深知个人信息对您的重要性，我们将以最高标准遵守法律法规要求，尽全力保护您的个人信息安全。\n广西云客户端将会申请如下权限：\n1. 读取手机/电话状态，用于登录/注册会员功能，帮助您获取个性化服务；\n2. 读取/写入外置存储，用于保障广西云客户端的稳定运行，以便用户在使用广西云的功能时可对图片、文件进行读取、写入、下载、保存、修改等操作，以及记录崩溃日志等信息；\n3. 定位，用于更准确的为您提供本地的内容资讯和服务；\n4. 麦克风，用于视频拍摄、H5交互中的音视频录制；\n5. 摄像头，用于扫描二维码、拍摄自定义用户头像、H5交互中的音视频录制、照片拍摄。\n如您同意，请点击“同意”开始接受。\n");
        //设置部分文字点击事件
        ClickableSpan clickableSpanYHXY = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(!ClickHelper.isFastDoubleClick()){
                    PageCtrl.start2WebviewActivity(activity,
                            "http://resource.newsapp.example/files/app/h5/agreement.html", "用户协议",false);
                }
            }
        };
        // The offsets are fixed character positions in the appended text, with the end exclusive.
        // Any edit to the text before or inside 78–84 shifts the words, and these numbers must
        // then be moved to match.
        style.setSpan(clickableSpanYHXY, 78, 84, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpanYSZC = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(!ClickHelper.isFastDoubleClick()){
                    PageCtrl.start2WebviewActivity(activity,
                            "http://resource.newsapp.example/files/app/h5/privacy.html", "隐私政策",false);
                }
            }
        };
        // The privacy link uses the same fixed-offset rule, covering characters 71 up to but not
        // including 77.
        style.setSpan(clickableSpanYSZC, 71, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        xieyi_content.setText(style);

        //设置部分文字颜色
        ForegroundColorSpan foregroundColorSpanyhxy = new ForegroundColorSpan(Color.parseColor("#007AF7"));
        ForegroundColorSpan foregroundColorSpanyszc = new ForegroundColorSpan(Color.parseColor("#007AF7"));
        // The colour spans cover exactly the same ranges as the clickable spans, so only the
        // tappable words are tinted.
        style.setSpan(foregroundColorSpanyhxy, 78, 84, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(foregroundColorSpanyszc, 71, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //配置给TextView
        xieyi_content.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod, set just above, is what routes taps on the text to the
        // ClickableSpans.
        xieyi_content.setText(style);
        // A transparent highlight stops a coloured block from showing behind a link while it is
        // pressed.
        xieyi_content.setHighlightColor(activity.getResources().getColor(R.color.transparent));

        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog takes 82% of the screen width. For example, 0.82 × 1080 = 885.6, which the
        // int cast truncates to 885 px.
        lp.width = (int) (0.82 * width);
        lp.dimAmount = 0.6f;// 调整灰度背景透明度
        dialogWindow.setAttributes(lp);

        //暂不使用
        tv_cancel_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ClickHelper.isFastDoubleClick()){
                    // Selected means the text is not yet fully shown, so the tap scrolls to the
                    // bottom, which fires the bottom callback and unlocks agree. The scroll is
                    // posted so it runs after the current touch event.
                    if (tv_cancel_id.isSelected()) {
                        content_scrollview.post(new Runnable() {
                            @Override
                            public void run() {
                                content_scrollview.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    } else {
                        // The dialog is dismissed before the listener is notified, so the listener
                        // may show other UI without this dialog in front.
                        dismiss();
                        listener.onCancelClick();
                    }
                }

            }
        });
        //同意
        tv_queding_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ClickHelper.isFastDoubleClick()) {
                    // Agree can only be tapped once it is visible, which requires the fit check or
                    // the bottom callback to have run.
                    dismiss();
                    listener.onNextClick();
                }
            }
        });

        //如果内容小屏幕就全部显示了，要两头通知
        content_scrollview.post(new Runnable() {
            @Override
            public void run() {
                // This is posted so it runs after layout, when both heights are measured. Take a
                // viewport of 900 px: a child of 800 px fits, so agree unlocks at once, while a
                // child of 1500 px hides agree and turns cancel into the selected "翻页" page
                // button.
                View child = content_scrollview.getChildAt(0);
                // If the scroll view has no child, both buttons keep their state from the layout.
                if (child != null) {
                    int childHeight = child.getHeight();
                    LogUtils.e("scrollview.getheight():" +
                            content_scrollview.getHeight());
                    LogUtils.e("child.getheight()" + childHeight);
                    if (content_scrollview.getHeight() >= childHeight) {
                        LogUtils.e("全部显示了");
                        tv_queding_id.setTextColor(activity.getResources().getColor(R.color.color_52A8FF));
                        tv_queding_id.setEnabled(true);
                        tv_queding_id.setVisibility(View.VISIBLE);
                        tv_cancel_id.setText("暂不使用");
                        tv_cancel_id.setSelected(false);
                    } else {
                        LogUtils.e("未全部显示！！");
                        tv_queding_id.setEnabled(false);
                        tv_queding_id.setVisibility(View.GONE);
                        tv_queding_id.setTextColor(Color.parseColor("#999999"));
                        tv_cancel_id.setText("翻页");
                        tv_cancel_id.setSelected(true);
                    }
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * onNextClick follows an agree tap; onCancelClick follows a cancel tap made while cancel is
     * unselected.
     */
    public interface OnClickKnowListener {
        void onNextClick();
        void onCancelClick();
    }

    /**
     * Must be called before the user can reach either button, since both click handlers call the
     * listener directly.
     */
    public void setOnClickKnowListener(OnClickKnowListener listener) {
        this.listener = listener;
    }


}
