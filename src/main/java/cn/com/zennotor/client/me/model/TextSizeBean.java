/*
 * Holds one text-size choice: a display label, a size value passed through as given, and a flag
 * marking whether it is the selected one.
 */
package cn.com.zennotor.client.me.model;

import cn.com.zennotor.client.core.model.RbBean;

public class TextSizeBean extends RbBean {
    // 名称
    private String label;
    private float textSize;
    // 是否选中
    private boolean isChecked;

    public TextSizeBean() {
    }

    /**
     * isChecked starts false here, and only setChecked marks this choice as selected.
     */
    public TextSizeBean(String label, float textSize) {
        this.label = label;
        this.textSize = textSize;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
