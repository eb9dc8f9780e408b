/*
 * Feeds a top banner ViewPager with one full-size image per live item. Callers replace or extend
 * the item list with setData and addData, both of which end in notifyDataSetChanged. getView then
 * builds a new center-cropped ImageView for each page, loads the item's picture through Glide and
 * opens that item's detail screen on tap. getPosition and getBean map a page position onto the
 * list by remainder.
 */
package cn.com.zennotor.client.module.live.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.model.live.LiveItemBean;
import cn.com.zennotor.client.module.news.adapter.RecyclingPagerAdapter;
import cn.com.zennotor.client.utils.PageCtrl;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TopviewpagerLiveAdapter extends RecyclingPagerAdapter {

    private List<LiveItemBean> list = new ArrayList<>();

    private String tid;

    private Activity context;

    public TopviewpagerLiveAdapter(Activity mcontext) {
        this.context = mcontext;
    }

    public LiveItemBean getBean(int position) {
        // Returns null for an empty list; otherwise the position wraps, e.g. with 3 items position
        // 7 gives 7 % 3 = 1.
        return list.size() == 0 ? null : list.get(position % list.size());
    }

    public void setData(List<LiveItemBean> mViewPagelist) {
        // clearData sends no notice; the addData call that follows sends the single change notice.
        clearData();
        addData(mViewPagelist);
    }

    public int getListSize() {
        return list.size();
    }

    public void addData(List<LiveItemBean> mViewPagelist) {
        list.addAll(mViewPagelist);
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
    }

    public void setTid(String mtid) {
        tid = mtid;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public int getPosition(int position) {
        // Returns 0 for an empty list so the remainder never divides by zero.
        return list.size() == 0 ? 0 : position % list.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        // convertView is not reused; each call creates a new ImageView.
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//设置此iv的布局参数
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Captured as final so the click listener opens the item shown on this page.
        final LiveItemBean nplb = list.get(getPosition(position));
        Glide.with(App.getContext()).load(nplb.getPic()).crossFade().placeholder(R.drawable.default_bg).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.start2LiveDetailActivity(context, nplb);
            }
        });
        return iv;
    }
}
