/*
 * Shows MediaNewsBean items in a RecyclerView through BaseMultiItemQuickAdapter, which picks the
 * layout by each item's type code. The four NewsBean type codes all map to the same
 * item_news_scroll layout. A bind sets only the title. The show-image setting is read from SPUtil
 * once, at construction.
 */
package cn.com.zennotor.client.module.news.adapter;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.MediaNewsBean;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.utils.SPUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HScrollNewsItemAdapter extends BaseMultiItemQuickAdapter<MediaNewsBean,
        BaseViewHolder> {
    private boolean flag = true;
    private SPUtil spu;
    private String type;

    public HScrollNewsItemAdapter(List<MediaNewsBean> data, boolean flag) {
        super(data);
        // Each item's type must be one of these four codes for the adapter to find a layout for
        // it.
        addItemType(NewsBean.THREEPIC, R.layout.item_news_scroll);
        addItemType(NewsBean.NOPIC, R.layout.item_news_scroll);
        addItemType(NewsBean.BIGPIC, R.layout.item_news_scroll);
        addItemType(NewsBean.LEFTPIC, R.layout.item_news_scroll);
        this.flag = flag;
        spu = SPUtil.getInstance();
        // This holds a copy of the preference taken at construction, so later changes to the
        // setting are not seen by this adapter instance.
        type = spu.getShowImage();
    }
    @Override
    protected void convert(BaseViewHolder helper, MediaNewsBean item) {
            // Concatenating with "" turns the title into a String, so a null title shows as the
            // text "null".
            helper.setText(R.id.item_news_scroll_title, "" + item.getTitle());
    }
}
