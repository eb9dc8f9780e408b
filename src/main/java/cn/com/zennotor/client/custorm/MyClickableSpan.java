/*
 * Overrides updateDrawState without calling super, so ClickableSpan's default link colour is never
 * applied.
 */
package cn.com.zennotor.client.custorm;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击文字：不加下划线，也不改文字颜色（颜色由调用方另设的 ForegroundColorSpan 决定），
 * 点击由子类的 onClick 处理
 */
public abstract class MyClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
