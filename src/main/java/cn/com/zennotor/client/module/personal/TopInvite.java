/*
 * Builds the invite header from header_invite and switches its parts between a logged-in layout
 * and a logged-out layout. The logged-in layout shows the invite count, the invite code and the
 * invite button; the logged-out layout shows the login button. The constructor inflates the view,
 * sets the first state from whether SPUtil holds a user, and then wires the two button clicks.
 * Callers take the view from getView and push later changes through showLoginStatus,
 * showNoLoginStatus and setinvitnum. The code field set by the two status methods feeds the share
 * text and URL built on an invite tap, so showLoginStatus should run before that tap.
 */
package cn.com.zennotor.client.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.login.LoginActivityNew;
import cn.com.zennotor.client.utils.ImageUtils;
import cn.com.zennotor.client.utils.SPUtil;

public class TopInvite implements View.OnClickListener {
    private Activity mActivity;
    private View rootView;

    private RelativeLayout invitecountrl;
    private LinearLayout invitecodell;
    private Button goinvite;//去邀请好友
    private Button gologin;//去登录
    private TextView myinvitecount;//已邀请用户数量
    private TextView mycode;//用户自己的邀请码
    /**
     * Invite code shown in mycode and put into the share text and URL; it is null until
     * showLoginStatus or showNoLoginStatus sets it.
     */
    private String code;
    private SPUtil spUtil = SPUtil.getInstance();

    public TopInvite(Activity activity){
        this.mActivity = activity;
        initView(activity);
        initEvent();
    }

    /**
     * Same as calling the constructor; each call inflates a fresh header view.
     */
    public static TopInvite instance(Activity activity){
        return new TopInvite(activity);
    }

    private void initEvent() {
        goinvite.setOnClickListener(this);
        gologin.setOnClickListener(this);
    }

    public View getView(){
        return rootView;
    }

    private void initView(Activity context){
        // Inflated with a null parent, so layout attributes on the root element are not resolved
        // until a caller adds the view to a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.header_invite,null);
        mycode= (TextView) rootView.findViewById(R.id.mycode);
        goinvite= (Button) rootView.findViewById(R.id.goinvite);
        gologin= (Button) rootView.findViewById(R.id.gologin);
        invitecodell= (LinearLayout) rootView.findViewById(R.id.invite_code_ll);
        myinvitecount= (TextView) rootView.findViewById(R.id.myinvitecount);
        invitecountrl= (RelativeLayout) rootView.findViewById(R.id.invitecountrl);

        // This sets visibility only; mycode keeps the layout's own text until showLoginStatus
        // fills it in.
        if (spUtil.getUser()!=null){
            invitecountrl.setVisibility(View.VISIBLE);
            invitecodell.setVisibility(View.VISIBLE);
            goinvite.setVisibility(View.VISIBLE);
            gologin.setVisibility(View.GONE);
        }else{
            invitecountrl.setVisibility(View.GONE);
            invitecodell.setVisibility(View.GONE);
            goinvite.setVisibility(View.GONE);
            gologin.setVisibility(View.VISIBLE);
        }
    }

    //展示登录成功后的数据
    public void showLoginStatus(String code){
        this.code =code;
        invitecodell.setVisibility(View.VISIBLE);
        invitecountrl.setVisibility(View.VISIBLE);
        goinvite.setVisibility(View.VISIBLE);
        gologin.setVisibility(View.GONE);
        mycode.setText(code);
    }

    //展示没有登录前的数据
    public void showNoLoginStatus(){
        // Unlike initView, this hides myinvitecount itself and leaves invitecountrl as it is;
        // showLoginStatus never changes myinvitecount's visibility, so a count hidden here stays
        // hidden after a later login.
        code="000000";
        invitecodell.setVisibility(View.GONE);
        goinvite.setVisibility(View.GONE);
        gologin.setVisibility(View.VISIBLE);
        myinvitecount.setVisibility(View.GONE);
        mycode.setText(code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goinvite:
                //去邀请好友
                ImageUtils.saveDrawableById(R.drawable.share_code, "shareapklogo",
                        Bitmap.CompressFormat.JPEG, mActivity);
                ShareDialog shareDialog=new
                        ShareDialog(mActivity, R.style.Sharedialog,
                                "邀请码【"+code+"】。下载广西云,从这里爱上广西",
                                "http://wap.newsportal.example/jhxt/index.php?s=/Public/invitedcode/uid/"+ SPUtil.getInstance().getUser().getUid()
                                        +"/siteid/1"+"/invitcode/"+code,
                                "http://wap.newsportal.example/jhxt/Public/app/img/logo/dwqr.png", 0,
                                "http://wap.newsportal.example/jhxt/Public/app/img/logo/dwqr.png");
                shareDialog.show();
                break;
            case R.id.gologin:
                //登录页面
                Intent intent=new Intent(mActivity, LoginActivityNew.class);
                mActivity.startActivity(intent);
                break;
         }

    }

    /**
     * Changes only the text; whether the count is visible is set by the status methods.
     */
    public void setinvitnum(String num){
        myinvitecount.setText(num);
    }
}
