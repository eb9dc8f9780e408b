/*
 * Builds the news ViewPager's pages from a channel list and supplies tab views and titles from the
 * fragments' titles. sortChannel must run before titles are read, because getTabView and
 * getPageTitle index the inherited fragments list. getItemPosition returns POSITION_NONE, so a
 * rebuilt list replaces every page instead of reusing old ones.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.FragmentVPAdapter;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.module.fenduan.FenduanItemFragment;
import cn.com.zennotor.client.module.news.NewsBaseFragment;
import cn.com.zennotor.client.module.news.fragment.NewsColumnFragment;
import cn.com.zennotor.client.module.news.fragment.NewsHtmlFragment;
import cn.com.zennotor.client.module.subscribe.SubscribeFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsFragmentPagerAdapter extends FragmentVPAdapter<NewsBaseFragment>  {

    Context context;
    TextView tv;
    private int selectedPosition = 0;





    public NewsFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Only stores the value; no method shown here reads it.
     */
    public void setSelectedPosition(int mselectedPosition){
        selectedPosition = mselectedPosition;
    }

    /**
     * Replaces all pages from the channel list. The list index i becomes each fragment's position
     * argument.
     */
    public void sortChannel(List<NewsChannelBean> saveTitleList) {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment entry : fragments) {
            //delete origin fragment
            ft.remove(entry);
        }
        // executePendingTransactions runs right after commit, so the old fragments are removed
        // before the new ones are handed to setFragments.
        ft.commit();

        fm.executePendingTransactions();
        List<NewsBaseFragment> list = new ArrayList<>();
        for (int i = 0; i < saveTitleList.size(); i++) {
            NewsChannelBean ncb = saveTitleList.get(i);
            // Type "2" gets an HTML page, "4" a column page and "6" the subscription page. Any
            // other type, including null, falls back to FenduanItemFragment.
            if("2".equals(ncb.getType())){
                NewsHtmlFragment newsHtmlFragment = NewsHtmlFragment.newInstance(i,ncb);
                newsHtmlFragment.setTitle(ncb.getCnname());
                list.add(newsHtmlFragment);
            }else if("4".equals(ncb.getType())){
                //4 专辑
                NewsColumnFragment itemFragment = NewsColumnFragment.newInstance(i, ncb);
                itemFragment.setTitle(ncb.getCnname());
                list.add(itemFragment);
            }else if("6".equals(ncb.getType())){
                //6订阅模块
                SubscribeFragment subscribeFragment = SubscribeFragment.newInstance(i);
                subscribeFragment.setTitle(ncb.getCnname());
                list.add(subscribeFragment);
            }else {
                FenduanItemFragment fragment = FenduanItemFragment.newInstance(i, ncb);
                fragment.setTitle(ncb.getCnname());
                list.add(fragment);
            }
        }
        setFragments(list);
    }

    @Override
    public int getItemPosition(Object object) {
        //具体的实现在getItemPosition这个方法上，当Fragment调用 PagerAdapter中的notifyDataSetChanged（）方法时，
        // 会先调用getItemPosition来查看fragment的位置信息
        //getItemPosition的默认值是POSITION_UNCHANGED，返回这个值的意思是fragment的位置无变化，
        // 不需要重新加载，如果fragment的位置有变化，我们需要返回给系统POSITION_NONE，
        // 这时候ViewPager会根据新的位置重新给fragment布局。
        return PagerAdapter.POSITION_NONE;
    }



    private View view;
    /**
     * Inflates a new tab view on each call and stores it and its label in the view and tv fields,
     * overwriting the previous ones.
     */
    public View getTabView(int position) {
        view = LayoutInflater.from(context).inflate(R.layout.tab_comment, null,false);
        tv = (TextView) view.findViewById(R.id.comment_mine);

        NewsBaseFragment frag = fragments.get(position);
        String ti = frag.getTitle();
        tv.setText(ti);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        NewsBaseFragment frag = fragments.get(position);
        String ti = frag.getTitle();
        return ti;
    }




}
