/*
 * Popup with a text field for entering a reply, laid out at full screen width, that opens the soft
 * keyboard as soon as it is constructed. Cancel clears the text and closes; send rejects empty
 * input with a toast, otherwise hands the text to the InputListener, clears the field and closes.
 */
package cn.com.zennotor.client.module.news.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;

public class InputPop extends PopupWindow {
    @BindView(R.id.zq_reply_et_content)
    EditText zqReplyEtContent;
    private InputListener listener;

    public InputPop(Activity a, InputListener listener) {
        View view = a.getLayoutInflater().inflate(R.layout.input_pop_layout,null);

        // ButterKnife binds the edit field and the click handler below to the inflated view, so
        // zqReplyEtContent is usable only after this call.
        ButterKnife.bind(this,view);
        setContentView(view);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        this.listener = listener;
        // 设置外部可点击
        this.setOutsideTouchable(true);
        zqReplyEtContent.setFocusable(true);
        //强制弹输入法
        InputMethodManager imm = (InputMethodManager) a.getSystemService(
                a.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard during construction, before the popup is shown.
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @OnClick({R.id.zq_reply_tv_cancle, R.id.zq_reply_tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zq_reply_tv_cancle:
                zqReplyEtContent.setText("");
                dismiss();
                break;
            case R.id.zq_reply_tv_send:
                String str = zqReplyEtContent.getText().toString();
                // StringUtils.isEmpty decides emptiness on untrimmed text, and a rejected entry
                // stays in the field.
                if(StringUtils.isEmpty(str)){
                    TUtils.toast("输入内容不能为空");
                    return;
                }
                // A null listener is tolerated; the text is still cleared and the popup closed.
                if (listener != null) {
                    listener.inputstr(str);
                }
                zqReplyEtContent.setText("");
                dismiss();
                break;
        }
    }

    public interface InputListener {
        void inputstr(String content);
    }
}
