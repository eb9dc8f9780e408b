/*
 * Shows one image full screen from the "imgurl" intent extra, loaded with Glide into a zoomable
 * image view with a placeholder. A tap closes the screen with a fade. A long press opens a bottom
 * dialog whose save button writes the image under external storage with a timestamp name and whose
 * cancel button closes it. onClick serves both dialog buttons and dismisses the dialog built by
 * the latest popUpwindow2 call.
 */
package cn.com.zennotor.client.module.news.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.custorm.TouchImageView;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.SDFileHelper;
import cn.com.zennotor.client.utils.TUtils;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImgActivity extends MToolBarActivity implements View.OnClickListener {
    private String imgurl;
    @BindView(R.id.touch_img_id)
    TouchImageView touchImgId;
    @BindView(R.id.ll_root_id)
    LinearLayout llRootId;
    /**
     * A new dialog is created on each long press, and onClick dismisses the most recent one.
     */
    private Dialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_img;
    }

    @Override
    protected void initData() {
        // The same imgurl is checked again for its extension when the image is saved.
        imgurl = getIntent().getStringExtra("imgurl");
        Glide.with(activity).load(imgurl)
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into(touchImgId);
        touchImgId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Swaps the default exit animation for a fade; it takes effect because it is
                // called right after finish.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        touchImgId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                popUpwindow2();
                LogUtils.e("img longclick");
                // Returning true consumes the long press, so no tap-to-close follows it.
                return true;
            }
        });

    }

    private void popUpwindow2() {
        dialog = new Dialog(this, R.style.dialog);

        View inflate = LayoutInflater.from(this).inflate(R.layout.saveimgpoplayout, null);

        TextView saveimg = (TextView) inflate.findViewById(R.id.savepic);
        TextView cancelsave = (TextView) inflate.findViewById(R.id.cancelsave);


        saveimg.setOnClickListener(this);
        cancelsave.setOnClickListener(this);

        dialog.setContentView(inflate);

        Window dialogWindow = dialog.getWindow();
        // With bottom gravity, lp.y is an offset up from the bottom edge, here 20 pixels.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;

        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 获取SD卡根目录
     */
    public String getSDPath() {
        String path = null;
        // Only the mounted state counts; any other storage state yields null, and onClick then
        // shows a toast.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
        if (sdCardExist) {
            // 获取跟目录
            File sdDir = Environment.getExternalStorageDirectory();
            path = sdDir.getAbsolutePath();
        }
        return path;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.savepic:
                //获取到sd卡的路径
                String sdPath = getSDPath();
                if (sdPath == null) {
                    TUtils.toast("sd卡不存在");
                } else {
                    //拼接图片格式,如果格式不正确,
                    String geshi = "";
                    // Only eight suffixes are accepted: jpg, png, gif and jpeg, each in all-lower
                    // or all-upper case. A mixed-case name such as "x.Png", or a url with a query
                    // after the extension, gets the format toast instead.
                    if (imgurl != null && !"".equals(imgurl) && (imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG") || imgurl.endsWith(".png") || imgurl.endsWith(".PNG") || imgurl.endsWith(".gif") || imgurl.endsWith(".GIF") || imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG"))) {
                        // E.g. ".../a.JPEG" fails the jpg, png and gif checks and gets ".jpeg";
                        // ".../b.PNG" gets ".png", so the saved name becomes separator + millis +
                        // ".png".
                        if (imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG")) {
                            geshi = ".jpg";
                        } else if (imgurl.endsWith(".png") || imgurl.endsWith(".PNG")) {
                            geshi = ".png";
                        } else if (imgurl.endsWith(".gif") || imgurl.endsWith(".GIF")) {
                            geshi = ".gif";
                        } else if (imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG")) {
                            geshi = ".jpeg";
                        }
                        SDFileHelper helper = new SDFileHelper(ImgActivity.this);
                        helper.savePicture(File.separator+System.currentTimeMillis() + geshi, imgurl);
                        // The dialog closes only after a save attempt; after the format toast it
                        // stays open.
                        dialog.dismiss();
                    } else {
                        TUtils.toast("图片格式不正确");
                    }
                }
                break;

            case R.id.cancelsave:
                dialog.dismiss();
                break;
        }
    }
}
