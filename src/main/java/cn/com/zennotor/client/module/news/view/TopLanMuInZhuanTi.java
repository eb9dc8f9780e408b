/*
 * Builds one column block for a topic page. The block has a title line, a share icon and a
 * vertical list of NewsBean items, all inflated from one layout in the constructor. The owner adds
 * getView() to its screen and then calls setLanmuname and setData. Tapping an item opens that news
 * entry. The image and link setters only store their values; the share click sends signed-out
 * users to login and reads the name and link only for a log line.
 */
package cn.com.zennotor.client.module.news.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.SPUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class TopLanMuInZhuanTi  implements BaseQuickAdapter.OnItemChildClickListener,View.OnClickListener{

    private NewsItemListViewAdapterNew adapter;
    private View rootView;
   private TextView lanmuname;
   private ImageView shareimg;
    private RecyclerView recycv;
    private List<NewsBean> list;
    private Activity activity;
    /**
     * The adapter is built before initView because initView binds the RecyclerView to it; items
     * reach it only through setData.
     */
    public TopLanMuInZhuanTi(Activity context){
        this.activity = context;
        adapter = new NewsItemListViewAdapterNew(context, list, false);
        adapter.setOnItemChildClickListener(this);
        initView();
    }
    public View getView(){
        return rootView;
    }

    private void initView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_zhuanti_lanmu, null);
        lanmuname = (TextView) rootView.findViewById(R.id.lanmu_name);
        shareimg = (ImageView) rootView.findViewById(R.id.lanmu_share);
        recycv = (RecyclerView) rootView.findViewById(R.id.zhuanti_lanmu_recycv);
        recycv.setLayoutManager(new LinearLayoutManager(activity));
        recycv.setAdapter(adapter);
        recycv.setFocusable(false);
        shareimg.setOnClickListener(this);
    }
    private String cname,imgurl,newsurl;
    public void setImgurl(String imgUrl){
        this.imgurl = imgUrl;
    }
    public void setNewsurl(String url){
        this.newsurl = url;
    }
    /**
     * The name is kept for the share log as well as shown. This works only after construction,
     * because initView is what sets lanmuname.
     */
    public void setLanmuname(String name){
        this.cname = name;
        lanmuname.setText(name);
    }
    public void setData(List<NewsBean> list){
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }
    public static TopLanMuInZhuanTi instance(Activity context){
        return new TopLanMuInZhuanTi(context);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter argument, not the field. Only a tap on a child with id
        // newsItem_root opens the entry, passing the bean, its tid, the fixed tag "newsitem" and
        // its rvalue.
        NewsBean bean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity,bean,bean.getTid(),"newsitem",bean.getRvalue());
                LogUtils.e("rtype--"+bean.getRtype());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A null user from SPUtil counts as signed out and opens the login screen; the log line
        // below runs in both cases.
        if (SPUtil.getInstance().getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
        }
        LogUtils.e("cname:"+cname+"newsurl:"+newsurl);

    }
}
