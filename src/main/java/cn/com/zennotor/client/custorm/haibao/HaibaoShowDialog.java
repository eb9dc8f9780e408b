/*
 * Shows a poster card for one item in a dialog styled by BottomDialogStyle, with the window x650
 * wide and its height fitted to the content. onCreate sets the content, sizes the window, finds
 * the views and sets their listeners, applies the title font and finally fills the views from the
 * bean, so each step relies on the one before it. Tapping outside or tapping the close button
 * dismisses it. Tapping the card opens HaibaoDetailActivity for the same item.
 */
package cn.com.zennotor.client.custorm.haibao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zennotor.client.R;

import com.bumptech.glide.Glide;

public class HaibaoShowDialog extends Dialog implements View.OnClickListener {
    /**
     * Hosting activity, used for resources, assets, Glide and starting the detail screen.
     */
    private Activity activity;
    private ImageView haibao_pic;
    private HaibaoItemBean bean;
    private TextView haibao_title;
    private TextView haibao_time;
    private TextView haibao_auth;
    private ImageView close_bu;
    private TextView haibao_photo_auth;
    private Typeface typeface;


    public HaibaoShowDialog(Activity context, HaibaoItemBean bean) {
        super(context, R.style.BottomDialogStyle);
        activity = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_haibao);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        getViewandSetListener();
        initTypefont();
        setViewData();
    }
    /**
     * 设置layout_haibao布局数据
     */
    private void setViewData() {
        if (bean != null) {
            // The image load is skipped when the URL is empty, leaving the view as inflated;
            // default_bg shows while a load is in progress, and the text fields are set either
            // way.
            if (!TextUtils.isEmpty(bean.getImgurl())) {
                Glide.with(activity)
                        .load(bean.getImgurl())
                        .transform(new GlideRoundTransform(activity,activity.getResources().getDimensionPixelSize(R.dimen.x10)))
                        .dontAnimate()
                        .placeholder(R.drawable.default_bg)
                        .into(haibao_pic);
            }
            haibao_title.setText(bean.getDesc());
            haibao_time.setText(bean.getDate() + " " + bean.getWeek());
            haibao_auth.setText(bean.getAuthor());
            if(TextUtils.isEmpty(bean.getPhotoAuthor())){
                haibao_photo_auth.setVisibility(View.GONE);
            }else{
                haibao_photo_auth.setVisibility(View.VISIBLE);
                haibao_photo_auth.setText(bean.getPhotoAuthor());
            }
        }
    }
    /**
     * 获取layout_haibao所有可操作的view。并设置所需要的监听事件
     */
    private void getViewandSetListener() {
        haibao_pic=(ImageView)findViewById(R.id.haibao_pic);
        haibao_title=findViewById(R.id.haibao_title);
        close_bu=(ImageView)findViewById(R.id.close_bu);
        haibao_time=findViewById(R.id.haibao_time);
        FrameLayout card_root=findViewById(R.id.card_root);
        haibao_auth=findViewById(R.id.haibao_auth);
        haibao_photo_auth=findViewById(R.id.haibao_photo_auth);
        ViewGroup.LayoutParams lp = haibao_pic.getLayoutParams();
        // Same four-thirds-of-x586 height as the detail screen's cover, so the card and the detail
        // image share proportions.
        lp.height = activity.getResources().getDimensionPixelSize(R.dimen.x586) * 4 / 3 ;
        haibao_pic.setLayoutParams(lp);
        close_bu.setOnClickListener(this);
        // The whole card acts as a button that opens the detail screen.
        card_root.setOnClickListener(this);
    }

    /**
     * 设置弹窗宽度为x650，高度自适应
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = activity.getResources().getDimensionPixelOffset(R.dimen.x650);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_bu:
                this.dismiss();
                return;
            case R.id.card_root:
                Intent intent=new Intent(activity,HaibaoDetailActivity.class);
                intent.putExtra("bean",bean);
                // HaibaoDetailActivity checks only whether this extra exists, so passing false
                // still hides its font label.
                intent.putExtra("isShowFont",false);
                // The dialog is not dismissed here, so it stays open behind the detail screen.
                activity.startActivity(intent);
                return;
        }
    }
    /**
     * Loads the asset font once per dialog and applies it to the title; it must run after
     * getViewandSetListener has found haibao_title.
     */
    private void initTypefont() {
        if(typeface==null){
            typeface= Typeface.createFromAsset(activity.getAssets(), "fonts/FZZYSJW_GXRB.TTF");
        }
        haibao_title.setTypeface(typeface);
    }
}
