/*
 * Shows front-page images of four newspapers and opens the chosen one in NewspaperContentActivity.
 * onCreate sizes the title row to a share of the screen height. It loads each image through
 * ImageLoader with a cache signature that changes every ten minutes. Each image's click handler
 * passes a portal, a paperType from 1 to 4 and an address to the content activity.
 */
package cn.com.zennotor.client.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.signature.StringSignature;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.image.ImageLoader;
import cn.com.zennotor.client.core.util.LogUtils;
import cn.com.zennotor.client.news.util.PaperPortalMapper;
import cn.com.zennotor.client.ui.BaseActivity;

public class NewspapersActivity extends BaseActivity {
    @BindView(R.id.iv_gxrb)
    ImageView iv_gxrb;
    @BindView(R.id.iv_ngzb)
    ImageView iv_ngzb;
    @BindView(R.id.iv_shb)
    ImageView iv_shb;
    @BindView(R.id.iv_ngjb)
    ImageView iv_ngjb;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ll_title is used right after setContentView, so the bound fields must already be set by
        // then.
        setContentView(R.layout.activity_newspapers);

        // The title row takes 15.5% of the screen height, truncated to int. For example, 1920 px
        // gives 297 px.
        int titleHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.155);
        ViewGroup.LayoutParams layoutParams = ll_title.getLayoutParams();
        // The params are changed in place without setLayoutParams. The first layout pass, which
        // has not yet run in onCreate, picks up the new height.
        layoutParams.height = titleHeight;
        LogUtils.log("NewspapersActivity", "paper-a newspaper picture loading...");
        // Dividing the time by 600000 ms gives a number that changes once per ten minutes; for
        // example, 1,200,000 to 1,799,999 ms all yield 2. As the signature, it changes the images'
        // cache key at that rate, so a cached copy is reused only within one window.
        StringSignature signature = new StringSignature("" + System.currentTimeMillis() / (10 * 60 * 1000));
        // All four images share the same signature, so they refresh together.
        ImageLoader.with(this)
                .load("http://paper-a.example/today4szb.jpg")
                .signature(signature)
                .into(iv_gxrb);
        ImageLoader.with(this)
                .load("http://paper-b.example/today4szb.jpg")
                .signature(signature)
                .into(iv_ngzb);
        ImageLoader.with(this)
                .load("http://epaper.example/ddshb/today4szb.jpg")
                .signature(signature)
                .into(iv_shb);
        ImageLoader.with(this)
                .load("http://epaper.example/ngjb/today4szb.jpg")
                .signature(signature)
                .into(iv_ngjb);
    }

    @OnClick(R.id.iv_back)
    void toBack(){
        finish();
    }

    @OnClick(R.id.iv_gxrb)
    void toGxrb(){
        // paperType selects the title background in NewspaperContentActivity, where 1 is also the
        // default.
        Intent intent = new Intent(this, NewspaperContentActivity.class);
        intent.putExtra("portal", PaperPortalMapper.getPortal(1));
        intent.putExtra("paperType", 1);
        intent.putExtra("url", "http://wap.paper-a.example/json/interface/epaper/api.php?name=gxrb");
        startActivity(intent);
    }

    @OnClick(R.id.iv_ngzb)
    void toNgzb(){
        // The same launch with paperType 2 and its own portal and address. The order of the
        // putExtra calls does not matter.
        Intent intent = new Intent(this, NewspaperContentActivity.class);
        intent.putExtra("portal", PaperPortalMapper.getPortal(2));
        intent.putExtra("url", "http://wap.paper-a.example/json/interface/epaper/api.php?name=ngzb");
        intent.putExtra("paperType", 2);
        startActivity(intent);
    }

    @OnClick(R.id.iv_shb)
    void toShb(){
        Intent intent = new Intent(this, NewspaperContentActivity.class);
        intent.putExtra("portal", PaperPortalMapper.getPortal(3));
        intent.putExtra("url", "http://wap.paper-a.example/json/interface/epaper/api.php?name=ddshb");
        intent.putExtra("paperType", 3);
        startActivity(intent);
    }

    @OnClick(R.id.iv_ngjb)
    void toNgjb(){
        Intent intent = new Intent(this, NewspaperContentActivity.class);
        intent.putExtra("portal", PaperPortalMapper.getPortal(4));
        intent.putExtra("url", "http://wap.paper-a.example/json/interface/epaper/api.php?name=ngjb");
        intent.putExtra("paperType", 4);
        startActivity(intent);
    }
}
