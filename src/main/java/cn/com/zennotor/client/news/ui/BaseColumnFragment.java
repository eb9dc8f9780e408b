/*
 * Base Fragment for one news column: holds the column it shows and starts activities from the
 * fragment, so results come back to it.
 */
package cn.com.zennotor.client.news.ui;

import android.content.Intent;

import cn.com.zennotor.client.news.model.ColumnBean;
import cn.com.zennotor.client.ui.BaseFragment;

/**
 * 一个新闻栏目的Fragment
 */
public class BaseColumnFragment extends BaseFragment {

    /**
     * Null until setColumn is called, and getColumn returns null until then.
     */
    protected ColumnBean column;

    protected void setColumn(ColumnBean column) {
        this.column = column;
    }

    public ColumnBean getColumn() {
        return column;
    }

    /**
     * Started from the fragment rather than from its Activity.
     */
    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * 结果回到本Fragment的onActivityResult
     */
    public void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
