/*
 * Shows a text-and-picture live screen: an intro text that can be expanded or collapsed, above two
 * tabs that page between fragments. onCreate hands over to init, which attaches a
 * LivingPagerAdapter to the ViewPager, fills the fragment list the adapter reads, links the
 * TabLayout to the pager and picks the starting page. Tapping the more icon toggles the intro's
 * height.
 */
package cn.com.zennotor.client.module.live.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.module.actives.HuodongFragment;
import cn.com.zennotor.client.module.live.adapter.LivingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TxtAndPicActivity extends ToolBarActivityWhite {


    @BindView(R.id.tab_txt_pic)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_txt_pic)
    ViewPager viewpager_txt_pic;
    @BindView(R.id.txt_pic_content)
    TextView txt_pic_content;//图文直播简介
    @BindView(R.id.iv_more)
    ImageView iv_more;//查看更多

    private List<Fragment> list;
    private LivingPagerAdapter adapter;
    /**
     * False means collapsed; it starts false, so the first tap expands the intro.
     */
    private boolean IsShowMore;

    @Override
    public int setMyContentView() {
        return R.layout.activity_txt_and_pic;
    }

    /**
     * Alternates the intro between 15 and 2 visible lines, flipping IsShowMore on each tap.
     */
    @OnClick(R.id.iv_more)
    public void GetMore(View view) {
        if (!IsShowMore) {
            IsShowMore = true;
            txt_pic_content.setMaxLines(15);
        } else {
            IsShowMore = false;
            txt_pic_content.setMaxLines(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The adapter keeps this same list object, so the fragments added below are the ones its
        // getItem returns.
        list = new ArrayList<>();
        adapter = new LivingPagerAdapter(
                getSupportFragmentManager(),
                list,
                activity
        );
        viewpager_txt_pic.setAdapter(adapter);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_df3031));
        // Exactly two fragments, because the adapter's getCount reports its two titles rather than
        // the list size.
        for (int i = 0; i < 2; i++) {
            HuodongFragment hf = HuodongFragment.newInstance();
            list.add(hf);
        }
        tabLayout.setupWithViewPager(viewpager_txt_pic);
        // ViewPager clamps an index at or past its page count, so with 2 pages this selects index
        // 1, the second tab.
        viewpager_txt_pic.setCurrentItem(2);
    }
}
