package cn.com.zennotor.client.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One system notice. Every row reports item type 0, so the adapter uses a single layout.
 */
public class NotifyBean implements MultiItemEntity {

    private String content;
    private String create_time;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
