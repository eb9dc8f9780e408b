/*
 * Screen with two tappable images: the map image opens the Unity map page through PageCtrl, and
 * the present image opens a fixed web address in the HTML page that PageCtrl starts.
 */
package cn.com.zennotor.client.module.news.activity;

import android.view.View;

import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.utils.PageCtrl;

public class ActiveSkipeActivity extends MToolBarActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_activeskipe;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Only the ids listed in this annotation reach viewClick, so any new case below also needs its
     * id added here.
     */
    @OnClick({R.id.img_map, R.id.img_present})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.img_map:
                PageCtrl.start2UnityPlayerMapActivity(this);
                break;
            case R.id.img_present:
                PageCtrl.start2HtmlSaoActivity(this,"http://www.partner.example/code.aspx?id=115");
                break;
        }
    }
}
