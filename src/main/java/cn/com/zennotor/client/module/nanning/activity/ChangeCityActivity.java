/*
 * Screen that loads city channel lists from the server and lets the user reload them for a city
 * picked from a grid. initView prepares the vertical list and the back icon. initData requests
 * data for the saved current city id, or "1" when none is saved, and makes a grid tap request data
 * for the tapped entry's id. Each successful response builds new adapters: the "other" entries go
 * in the RecyclerView and the "common" entries go in the drag grid. onResume and onPause report
 * page start and end under the same title.
 */
package cn.com.zennotor.client.module.nanning.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.custorm.editcolumn.CityDragGridView;
import cn.com.zennotor.client.model.news.AreaChannelBean;
import cn.com.zennotor.client.model.news.AreaChannelEntity;
import cn.com.zennotor.client.module.nanning.adapter.ChannelCityAdapter;
import cn.com.zennotor.client.module.news.adapter.CityDragAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.ParamUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChangeCityActivity extends ToolBarActivityWhite {

  @BindView(R.id.changecity_recycleView)
  RecyclerView recycleCityId;
  @BindView(R.id.common_choice)
  CityDragGridView common_choice;
  @BindView(R.id.back_iv)
  ImageView backx;
  /**
   * Replaced on every successful load; the grid click handler reads from whichever adapter is
   * current.
   */
  private CityDragAdapter adaptercommon;
  private ChannelCityAdapter adapter;

  @Override
  public int setMyContentView() {
    return R.layout.activity_changecity;
  }

  @Override
  public void initView() {
    // Hides the toolbar's own back control; the backx icon wired below handles going back instead.
    setBackVisiable(false);
    LinearLayoutManager manager=new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recycleCityId.setLayoutManager(manager);

    backx.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  @Override
  public void initData() {
    // spu comes from the base class, and a null or empty city id falls back to "1".
    if (!TextUtils.isEmpty(spu.getCurrentCityId())){
      getChannelJson(spu.getCurrentCityId());
    }else {
      getChannelJson("1");
    }

    common_choice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter from the latest load, and the item is cast to
        // AreaChannelBean.
        AreaChannelBean bean= (AreaChannelBean) adaptercommon.getItem(position);
        // Tapping a city only reloads both lists for that id; the activity stays open.
        ChangeCityActivity.this.getChannelJson(bean.getId());
      }
    });
  }

  /**
   * Builds the request with fixed "siteid" and "test" values plus the city id, and passes it
   * through ParamUtils.getRequestParam before the call.
   */
  private void getChannelJson(String cityid) {
    Map<String, String> map = new HashMap<>();
    map.put("siteid", "1");
    map.put("id", cityid);
    map.put("test", "2");
    Factory.provideHttpService().getArealist(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
        .filter(new Func1<AreaChannelEntity, Boolean>() {
          @Override
          public Boolean call(AreaChannelEntity entity) {
            LogUtils.e("code--" + entity.code);
            // Responses with any other code are dropped without notice, so the lists keep whatever
            // they showed before.
            return "200".equals(entity.code);
          }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<AreaChannelEntity>() {
          @Override
          public void call(AreaChannelEntity entity) {
            // observeOn above puts this on the main thread, and both adapters are created fresh
            // rather than updated.
            adapter = new ChannelCityAdapter(entity.data.getOther(), activity);
            recycleCityId.setAdapter(adapter);

            adaptercommon = new CityDragAdapter(activity, entity.data.getCommon(), 0);
            common_choice.setAdapter(adaptercommon);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            // A failed request is only logged, and the screen stays as it was.
            LogUtils.i("throwable-->" + throwable.toString());
          }
        });

  }

  @Override
  protected void onResume() {
    super.onResume();
    // The title must match the one in onPause so the start and end reports pair up.
    MyBFDAgentUtils.reportPageStart(activity, "切换市县");
  }

  @Override
  protected void onPause() {
    super.onPause();
    MyBFDAgentUtils.reportPageEnd(activity, "切换市县");
  }
}
