package cn.com.zennotor.client.module.news.adapter;

import android.app.Activity;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.FuWuMainBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One row per entry of the services home page (FuWuMainActivity). It shows the list it was given,
 * so entries the activity adds appear on notifyDataSetChanged.
 */
public class FuwuMainAdapter extends BaseQuickAdapter<FuWuMainBean, BaseViewHolder> {
    public FuwuMainAdapter(List<FuWuMainBean> list, Activity activity) {
        super(R.layout.item_fuwu_main, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FuWuMainBean item) {
        // FuWuMainBean carries no fields yet, so the row has nothing of the entry to show.
    }
}
