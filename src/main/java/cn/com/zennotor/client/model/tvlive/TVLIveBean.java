/*
 * The caller sets itemType and spanSize through their setters and fills whichever of groupname,
 * list or data the row kind uses. The id, type, title, logo and address getters read through to
 * the wrapped data item, so an adapter can bind an on-demand row without unwrapping it.
 */
package cn.com.zennotor.client.model.tvlive;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 电视直播页列表的一行：itemType 0 为分组标题（groupname），1 为直播频道网格（list），
 * 2 为一个点播频道（data）；spanSize 为在两列网格中占的列数
 */
public class TVLIveBean implements MultiItemEntity {
    private int itemType;
    private int spanSize;
    private String groupname;
    private List<TVItemBean> list;
    private TVItemBean data;

    public TVLIveBean() {
    }

    /**
     * Wraps one channel, but itemType and spanSize stay 0 until set. Since 0 is the group-title
     * type, set both after using this constructor.
     */
    public TVLIveBean(TVItemBean data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public List<TVItemBean> getList() {
        return list;
    }

    public void setList(List<TVItemBean> list) {
        this.list = list;
    }

    /** 以下为点播频道（data）的字段，没有 data 时为 null */
    public String getId() {
        return data == null ? null : data.getId();
    }

    public String getType() {
        return data == null ? null : data.getType();
    }

    public String getTitle() {
        return data == null ? null : data.getTitle();
    }

    public String getLogo() {
        return data == null ? null : data.getLogo();
    }

    public String getAddress() {
        return data == null ? null : data.getAddress();
    }
}
