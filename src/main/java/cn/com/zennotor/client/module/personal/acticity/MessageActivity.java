/*
 * Shows two pages, a message fragment and a notify fragment, in a ViewPager driven by a TabLayout
 * whose tabs use custom views from the adapter. onCreate runs init, which fills the fragment list,
 * links the tabs to the pager and then finds text views inside each custom tab. A tab listener
 * recolors those texts: the highlight color when a tab is selected and grey when it is unselected.
 * Selecting the second tab also hides a count text view.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.module.personal.adapter.MessageFragmentAdapter;
import cn.com.zennotor.client.module.personal.fragment.MessageFragment;
import cn.com.zennotor.client.module.personal.fragment.NotifyFragment;

import java.util.ArrayList;
import java.util.List;

// 消息
public class MessageActivity extends ToolBarActivityWhite {

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.tablayout_message)
    TabLayout tablayout_message;//分页片view
    @BindView(R.id.vp_message)
    ViewPager vp_message;
    /**
     * Fragment pages in tab order: index 0 is the message page and index 1 is the notify page.
     */
    private List<Fragment> list;
    MessageFragmentAdapter adapter;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

        title_toolbar.setText("消息通知");
    }

    public void init() {
        list = new ArrayList<>();
        // The list goes to the adapter while still empty and is filled below. setupWithViewPager
        // builds its tabs from the adapter, so both fragments are added before that call;
        // getTabAt(0) and getTabAt(1) need those two tabs to exist.
        adapter = new MessageFragmentAdapter(getSupportFragmentManager(), list, activity);
        vp_message.setAdapter(adapter);
        tablayout_message.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_df3031));

        MessageFragment messageFragment;
        NotifyFragment notifyFragment;
        // 初始化各fragment
        messageFragment = MessageFragment.newInstance();
        notifyFragment = NotifyFragment.newInstance();

        //将fragment添加到list集合中
        list.add(messageFragment);
        list.add(notifyFragment);
        //将TabLayout和ViewPager关联起来
        tablayout_message.setupWithViewPager(vp_message);

        //自定义TabLayout的item布局
        TabLayout.Tab layout1 = tablayout_message.getTabAt(0);
        layout1.setCustomView(adapter.getTabView(0));
        // The custom view's parent is the tab's own item view, so the search covers the whole tab
        // item and not just the inflated layout.
        View view1 = (View) layout1.getCustomView().getParent();
        tv_1 = (TextView) view1.findViewById(R.id.comment_mine);


        TabLayout.Tab layout2 = tablayout_message.getTabAt(1);
        layout2.setCustomView(adapter.getTabView(1));
        View view2 = (View) layout2.getCustomView().getParent();
        tv_2 = (TextView) view2.findViewById(R.id.notify);
        // tv_3 sits in the second tab and is hidden the first time that tab is selected; no code
        // shown here makes it visible again.
        tv_3 = (TextView) view2.findViewById(R.id.comment_number_tx);

        // The listener is added only after this call, so choosing the first page here raises no
        // onTabSelected, and the starting colors come from the custom tab layouts.
        vp_message.setCurrentItem(0);

        // Positions 0 and 1 match the two fragments added above; any other position is ignored.
        tablayout_message.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        tv_1.setTextColor(getResources().getColor(R.color.color_df3031));
                        break;
                    case 1:
                        tv_2.setTextColor(getResources().getColor(R.color.color_df3031));
                        tv_3.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        tv_1.setTextColor(getResources().getColor(R.color.color_666666));
                        break;
                    case 1:
                        tv_2.setTextColor(getResources().getColor(R.color.color_666666));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    @Override
    public int setMyContentView() {
        return R.layout.activity_message;
    }


}
