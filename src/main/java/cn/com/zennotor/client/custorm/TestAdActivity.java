/*
 * Image viewer started with an 'imgurl' extra: it removes the thumbnail marker from the URL, loads
 * the result into testad_pic with Glide and finishes when test_back is tapped.
 */
package cn.com.zennotor.client.custorm;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.utils.LogUtils;

import com.bumptech.glide.Glide;

public class TestAdActivity extends Activity{

    private String imgurl;
    ImageView testad_pic;
    TextView test_back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test_ad);

        imgurl = getIntent().getStringExtra("imgurl");
        LogUtils.e("beforeurl:"+imgurl);
        // replace strips every '_thumb', e.g. 'a_thumb.jpg' becomes 'a.jpg'; a URL without it
        // loads unchanged.
        String nowurl = imgurl.replace("_thumb","");
        LogUtils.e("afterurl:"+nowurl);

        testad_pic = (ImageView)findViewById(R.id.testad_pic);
        test_back = (TextView)findViewById(R.id.test_back);
        test_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // dontAnimate shows the image without a fade, and default_bg is displayed until loading
        // ends.
        Glide.with(this).load(nowurl).dontAnimate().placeholder(R.drawable.default_bg).into(testad_pic);
    }


}
