/*
 * Shows each AreaOtherChannelBean as a titled row holding a drag grid of its child areas, and
 * turns a tap on a child area into the current location. The tap writes the parent city and the
 * chosen area into SPUtil, posts two EventBus events, then finishes the activity passed in.
 */
package cn.com.zennotor.client.module.nanning.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.event.CurrentCityEventForMainAndZiXun;
import cn.com.zennotor.client.model.event.CurrentSecondCityEvent;
import cn.com.zennotor.client.model.news.AreaChannelBean;
import cn.com.zennotor.client.model.news.AreaOtherChannelBean;
import cn.com.zennotor.client.module.news.adapter.CityDragAdapter;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.SPUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ChannelCityAdapter extends BaseQuickAdapter<AreaOtherChannelBean, BaseViewHolder> {
    /**
     * The host screen gives context to each nested grid adapter and is finished after a selection.
     */
    private Activity activity;


    public ChannelCityAdapter(@Nullable List<AreaOtherChannelBean> data, Activity activity) {
        super(R.layout.item_channel_city, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AreaOtherChannelBean item) {

        // A new grid adapter is built on every bind, so a recycled row never keeps the previous
        // item's children.
        CityDragAdapter cityDragAdapter = new CityDragAdapter(activity, item.getChild(),1);
                helper.setAdapter(R.id.city_channel_item_draggridview, cityDragAdapter);
                helper.setText(R.id.city_channel_item_tv, item.getName());
                // The listener captures this bind's item, so position indexes into that item's
                // child list.
                helper.setOnItemClickListener(R.id.city_channel_item_draggridview, new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {


                        // The city name, id, county item and size flag come from the row's item,
                        // while the address and its id come from the tapped child. All of them are
                        // stored before either event is posted, so a handler that runs during post
                        // already sees the new selection.
                        SPUtil.getInstance().setCurrentCity(item.getName());
                        SPUtil.getInstance().setCurrentCityId(item.getId());
                        SPUtil.getInstance().setCurrentAddress(((AreaChannelBean) item.getChild().get(position)).getName());
                        SPUtil.getInstance().setCurrentAddressId(((AreaChannelBean) item.getChild().get(position)).getId());
                        SPUtil.getInstance().setCurrentCounty(item);
                        SPUtil.getInstance().setIsClick(true);
                        SPUtil.getInstance().setCurrentCountryPosition(position);
                        SPUtil.getInstance().setIsLarge(item.getIslarge());
                        SPUtil.getInstance().setIsLocation(true);
                        // This event carries no fields; it only signals that the stored city
                        // changed.
                        CurrentCityEventForMainAndZiXun event2 = new CurrentCityEventForMainAndZiXun();
                        LogUtils.i("spu.getCurrentcity-8->" + SPUtil.getInstance().getCurrentCity());
                        LogUtils.i("spu.getCurrentcity-8->" + item.getName());
                        EventBus.getDefault().post(event2);
                        // The second event carries the tapped child's position, alias, alias color
                        // and name, so tapping the third area posts position 2.
                        CurrentSecondCityEvent event = new CurrentSecondCityEvent();
                        event.setPosition(position);
                        event.setCurrentAlias(((AreaChannelBean) item.getChild().get(position)).getAreaAlias());
                        event.setCurrentColor(((AreaChannelBean) item.getChild().get(position)).getAliasColor());
                        LogUtils.i("2city-->" + ((AreaChannelBean) item.getChild().get(position)).getName());
                        event.setCurrentCity(((AreaChannelBean) item.getChild().get(position)).getName());
                        EventBus.getDefault().post(event);
                        // The host is closed only after both events have been posted.
                        activity.finish();
                    }
                });

    }
}
