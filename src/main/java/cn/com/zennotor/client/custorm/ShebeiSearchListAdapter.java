/*
 * RecyclerView adapter listing LelinkServiceInfo entries, one row per entry, built from
 * layout_shebei_search_list_item.
 */
package cn.com.zennotor.client.custorm;

import android.support.annotation.Nullable;

import cn.com.zennotor.client.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public class ShebeiSearchListAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {

    public ShebeiSearchListAdapter(@Nullable List<LelinkServiceInfo> data) {
        super(R.layout.layout_shebei_search_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LelinkServiceInfo item) {
        // Registering the name view as a child click makes taps on it reach the adapter's
        // item-child click listener rather than the row click.
        helper.setText(R.id.search_list_item_name, item.getName());
        helper.addOnClickListener(R.id.search_list_item_name);
    }
}
