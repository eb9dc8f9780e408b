/*
 * Supplies the looping banner pages at the top of a news list: each page is an ImageView that
 * loads a NewsFlashBean image with Glide and, when tapped, turns that bean into a NewsBean and
 * opens it through MyActivitymanager. Data arrives through setData or addData, which pad lists of
 * two or more items with wrap-around copies before appending them to the shared list read by
 * getCount, getBean, getPosition and getView. Index lookups reduce the position modulo the list
 * size, so a position past the end maps back into range.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsFlashBean;
import cn.com.zennotor.client.utils.SPUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 头部banner适配器
 */
public class TopviewpagerAdapter extends RecyclingPagerAdapter {
    /**
     * Backing list of pages, including the wrap-around copies added by addData; every index lookup
     * in this class goes through it.
     */
    private List<NewsFlashBean> list = new ArrayList<>();
    private Activity context;
    private String tid;
    /**
     * Image display mode, read from SPUtil at construction and later replaced by SetImageIsShow.
     */
    private String ImageIsShowType;
    private SPUtil spu;

    public TopviewpagerAdapter(Activity mcontext) {
        this.context = mcontext;spu = SPUtil.getInstance();
        ImageIsShowType = spu.getShowImage();
    }

    /**
     * Returns null on an empty list instead of throwing; otherwise the position is taken modulo
     * the size, e.g. position 7 with 5 items gives index 2.
     */
    public NewsFlashBean getBean(int position){
        return list.size()==0 ? null:list.get(position % list.size());
    }

    /**
     * 设置adapter数据，会清除之前数据
     *
     * @param mViewPagelist
     */
    public void setData(List<NewsFlashBean> mViewPagelist) {
        // clearData does not notify the pager; the notifyDataSetChanged inside addData refreshes
        // after both steps.
        clearData();
        addData(mViewPagelist);
    }

    public int getListSize() {
        return list.size();
    }

    /**
     * 在原本数据的基础上添加
     *
     * @param mViewPagelist
     */
    public void addData(List<NewsFlashBean> mViewPagelist) {
        // For two or more items, a copy of the last goes in front and a copy of the first at the
        // end so the pager can wrap: [A,B,C] becomes [C,A,B,C,A]. The caller's list itself is
        // changed, and a list of zero or one item is appended as is.
        if (mViewPagelist.size() > 1) {
            NewsFlashBean npbfirst = mViewPagelist.get(0);
            NewsFlashBean npbend = mViewPagelist.get(mViewPagelist.size()-1);
            mViewPagelist.add(npbfirst);
            mViewPagelist.add(0, npbend);
        }
        list.addAll(mViewPagelist);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so using it alone leaves the pager showing stale pages
     * until a refresh.
     */
    public void clearData() {
        list.clear();
    }

    /**
     * @param mtid ViewPage数据的id
     */
    public void setTid(String mtid) {
        this.tid = mtid;
    }


    /**
     * Counts the padded list, so three items give a count of five.
     */
    @Override public int getCount() {
        return list.size();
    }

    /**
     * Same modulo mapping as getBean, but yields 0 on an empty list.
     */
    public int getPosition(int position) {
        return list.size() == 0 ? 0 : position % list.size();
    }

    /**
     * Builds a fresh ImageView on every call rather than reusing convertView.
     */
    @Override public View getView(int position, View convertView, ViewGroup container) {
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final NewsFlashBean nplb = list.get(getPosition(position));
        // URLs ending in gif load as animated images with the source cached on disk; any other URL
        // cross-fades in over the default_bg placeholder.
        if(nplb.getImgurl().endsWith("gif")) {
            Glide.with(App.getContext()).load(nplb.getImgurl()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        }
        else {
            Glide.with(App.getContext()).load(nplb.getImgurl()).crossFade().placeholder(R.drawable.default_bg).into(iv);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Copies the banner fields into a NewsBean with fixed comcount and type values and
                // the image URL as a one-item list, then opens it keyed by the bean's tid and
                // rvalue; the final bean captured above ties each listener to its own page.
                Intent intent = new Intent();
                NewsBean nb = new NewsBean();
                nb.setNid(nplb.getNid());
                nb.setTitle(nplb.getTitle());
                nb.setUpdateTime(nplb.getUpdateTime());
                nb.setTid(nplb.getTid());
                nb.setComcount("-1");
                nb.setRtype(nplb.getRtype());
                nb.setRvalue(nplb.getRvalue());
                List<String> s = new ArrayList<>();
                s.add(nplb.getImgurl());
                nb.setImgs(s);
                nb.setType("1");
                nb.setNewsurl(nplb.getNewsurl());
                nb.setIslogin(nplb.getIslogin());
                MyActivitymanager.pushActivity(context,nb,nb.getTid(),"newsitem",nb.getRvalue());
            }
        });
        return iv;
    }

    /**
     * Replaces the display mode and redraws all pages.
     */
    public void SetImageIsShow(String type) {
        ImageIsShowType = type;
        this.notifyDataSetChanged();
    }
}
