/*
 * Builds the main header, made of four entry tiles and a list of HighRiseBean entries. Each tile
 * opens its own section screen, and tapping a list entry opens a detail screen. Views are bound
 * once in the constructor, and when InterfaceJsonfile.isSHOWGRAY() is true the tile icons are
 * swapped for gray drawables. List data arrives through setData, either from the caller or from
 * getData. getData fetches the list over HTTP and also decides whether the block holding it is
 * shown.
 */
package cn.com.zennotor.client.module.news.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.api.InterfaceJsonfile;
import cn.com.zennotor.client.model.news.HighRiseBean;
import cn.com.zennotor.client.model.news.HighriseEntity;
import cn.com.zennotor.client.module.news.adapter.HeaderNewsAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TopViewMain implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private Activity mActivity;
    /**
     * ll_root_id is the container that getData shows or hides according to the response's bars
     * value.
     */
    private LinearLayout ll_id_1, ll_id_2, ll_id_3, ll_id_4, ll_root_id;
    private View rootView;
    private RecyclerView rl_id;
    private HeaderNewsAdapter adapter;
    /**
     * These are looked up only in gray mode, so otherwise they stay null and setGrayMode must not
     * run without that lookup.
     */
    private ImageView main_top_iv_1, main_top_iv_2, main_top_iv_3, main_top_iv_4;

    public static TopViewMain instance(Activity context) {
        return new TopViewMain(context);
    }

    public TopViewMain(Activity context) {
        this.mActivity = context;
        initView(context);

    }


    public View getView() {
        return rootView;
    }

    private void initView(Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_main, null);
        ll_root_id = (LinearLayout) rootView.findViewById(R.id.ll_root_id);
        ll_id_1 = (LinearLayout) rootView.findViewById(R.id.ll_id_1);
        ll_id_2 = (LinearLayout) rootView.findViewById(R.id.ll_id_2);
        ll_id_3 = (LinearLayout) rootView.findViewById(R.id.ll_id_3);
        ll_id_4 = (LinearLayout) rootView.findViewById(R.id.ll_id_4);
        rl_id = (RecyclerView) rootView.findViewById(R.id.rl_id);
        ll_id_1.setOnClickListener(this);
        ll_id_2.setOnClickListener(this);
        ll_id_3.setOnClickListener(this);
        ll_id_4.setOnClickListener(this);
        if (InterfaceJsonfile.isSHOWGRAY()) {
            main_top_iv_1 = (ImageView) rootView.findViewById(R.id.main_top_iv_1);
            main_top_iv_2 = (ImageView) rootView.findViewById(R.id.main_top_iv_2);
            main_top_iv_3 = (ImageView) rootView.findViewById(R.id.main_top_iv_3);
            main_top_iv_4 = (ImageView) rootView.findViewById(R.id.main_top_iv_4);
            setGrayMode();
        }
        // The adapter starts with no data; setData fills it later.
        adapter = new HeaderNewsAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rl_id.setLayoutManager(manager);
        rl_id.setAdapter(adapter);
        // Every child click, whatever its id, goes to onItemChildClick, which opens the detail for
        // that row.
        adapter.setOnItemChildClickListener(this);
    }

    private void setGrayMode() {
        //设置图片灰度化
        main_top_iv_1.setImageResource(R.drawable.home_leader_gray);
        main_top_iv_2.setImageResource(R.drawable.home_partywork_gray);
        main_top_iv_3.setImageResource(R.drawable.home_government_gray);
        main_top_iv_4.setImageResource(R.drawable.home_service_gray);
    }

    @Override
    public void onClick(View view) {
        // Tiles are matched by id: ll_id_1 opens Highrise, ll_id_2 the ZhengWu screen, ll_id_3 the
        // DangWu screen and ll_id_4 Fuwu; other ids do nothing.
        switch (view.getId()) {
            case R.id.ll_id_1:
                PageCtrl.start2HighriseActivity(mActivity);
                break;
            case R.id.ll_id_3:
                PageCtrl.start2DangWuActivity(mActivity);
                break;
            case R.id.ll_id_2:
                PageCtrl.start2ZhengWuActivity(mActivity);
                break;
            case R.id.ll_id_4:
                PageCtrl.start2FuwuActivity(mActivity);
                break;
        }
    }

   private void getData(){
       LogUtils.i("init","getNewslist");
       Map<String,String> map = new HashMap<String, String>();
       // The request always asks for site 1, and ParamUtils builds the final request parameters
       // from this map.
       map.put("siteid","1");
       // The call runs on the io scheduler, and the result is handled on the main thread, where
       // views may be changed.
       Factory.provideHttpService().highriselist(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
               .filter(new Func1<HighriseEntity, Boolean>() {
                   @Override
                   public Boolean call(HighriseEntity bean) {
                       if("200".equals(bean.code)){
                           LogUtils.i("200--list>成功");
                           return true;
                       }else{
                           LogUtils.i("200--list>失败");

                           return true;
                       }
                   }
               })
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<HighriseEntity>() {
                   @Override
                   public void call(HighriseEntity highriseEntity) {
                       // Only a "200" response changes the screen. If bars is "1" the block is
                       // shown, any other value hides it, and in both cases the list is replaced
                       // with data. Other codes leave everything as it was.
                       if("200".equals(highriseEntity.code)){
                           if("1".equals(highriseEntity.bars)){
                               ll_root_id.setVisibility(View.VISIBLE);
                           }else{
                               ll_root_id.setVisibility(View.GONE);
                           }
                           setData(highriseEntity.data);
                       }
                   }
               }, new Action1<Throwable>() {
                   @Override
                   public void call(Throwable throwable) {
                       // A failed request marks the adapter's load-more as failed and leaves the
                       // list unchanged.
                       adapter.loadMoreFail();
                   }
               });
   }
    public void setData(List<HighRiseBean> data){
        adapter.setNewData(data);
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's bean is taken from the adapter argument by position and passed to the detail
        // screen.
        HighRiseBean bean = (HighRiseBean) adapter.getItem(position);
        PageCtrl.start2HighriseDetialActivity(mActivity,bean);
    }
}
