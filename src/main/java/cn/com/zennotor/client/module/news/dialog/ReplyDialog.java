/*
 * Bottom-anchored, full-width dialog for typing a reply, with a hint naming the user being
 * answered when a nickname is given. The constructors build the layout directly through init.
 * Tapping send opens login when no user is stored, rejects an empty trimmed message with a toast,
 * and otherwise passes the text to the InputListener, clears the field and closes.
 */
package cn.com.zennotor.client.module.news.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.TUtils;

public class ReplyDialog extends Dialog implements View.OnClickListener {
    TextView tv_send;
    EditText et_reply;
    private InputListener listener;
    private Context mContext;
    private SPUtil spu;
    private String nickName;
    public ReplyDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ReplyDialog(@NonNull Context context,
                       @StyleRes int themeResId, InputListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        init();
    }

    /**
     * nickName is assigned before init so the hint can include it; the other constructors leave it
     * null, and the hint then shows only the prefix.
     */
    public ReplyDialog(@NonNull Context context,
                       @StyleRes int themeResId, String nickname, InputListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.nickName = nickname;
        init();
    }
    private void init() {
        spu = SPUtil.getInstance();
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        View view = LayoutInflater.from(mContext).inflate(R.layout.et_reply_laout, null);
        setContentView(view);
        et_reply = (EditText) view.findViewById(R.id.et_reply);
        tv_send = (TextView) view.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);
        if (nickName!=null){
            et_reply.setHint("回复："+nickName);
        }else {
            et_reply.setHint("回复：");
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // END|BOTTOM gravity with a width equal to the screen pins the dialog along the bottom
        // edge.
        dialogWindow.setGravity(Gravity.END|Gravity.BOTTOM);
        lp.width = width;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so input of only spaces counts as empty.
        String msg = et_reply.getText().toString().trim();
        // Login is checked first; without a user the dialog stays open and the typed text is kept.
        if(spu.getUser()==null){
            // The context must be an Activity for this cast.
            PageCtrl.start2LoginActivity((Activity) mContext);
        }else {
            if (msg.isEmpty()){
                TUtils.toast("请输入内容");
            } else {
                if (listener != null) {
                    listener.inputstr(msg);
                }
                et_reply.setText("");
                dismiss();
            }
        }
    }

    public interface InputListener {
        void inputstr(String content);
    }
}
