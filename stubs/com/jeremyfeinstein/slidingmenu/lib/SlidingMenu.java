// Stand-in for SlidingMenu, the project's changed copy (not served): content over a menu on the
// left and/or right. A menu shows by moving the content aside; a fling opens or closes them
// unless that side is limited (removeLimit, leftLimit, rightLimit are the copy's own calls).
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * No animation, shadow or fade is drawn: those settings are kept only.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private final FrameLayout menu;
    private final FrameLayout secondaryMenu;
    private final FrameLayout content;
    private final GestureDetector gestures;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int menuOffset;
    private int secondaryOffset;
    private boolean leftLimited;
    private boolean rightLimited;
    /** 0 content, -1 the left menu, 1 the right menu. */
    private int showing;
    private float behindScrollScale;
    private float fadeDegree;
    private boolean fadeEnabled;
    private int shadowWidth;
    private int shadowDrawable;
    private int secondaryShadowDrawable;

    public SlidingMenu(Context context) {
        super(context);
        menu = new FrameLayout(context);
        secondaryMenu = new FrameLayout(context);
        content = new FrameLayout(context);
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(secondaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // In TOUCHMODE_MARGIN a fling never opens a menu in this stub, while the library
                // lets a swipe that starts at the screen edge open one; here only
                // TOUCHMODE_FULLSCREEN opens a menu.
                if (showing != 0) {
                    showContent();
                } else if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
                    show(velocityX > 0 ? -1 : 1);
                }
                return true;
            }
        });
        apply();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only flings are read here, so the content never follows the finger during a drag; in the
        // SlidingMenu library the content tracks the drag and then settles open or shut.
        gestures.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setContent(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    public void setMenu(int res) {
        menu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, menu, true);
    }

    public void setSecondaryMenu(int res) {
        secondaryMenu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, secondaryMenu, true);
    }

    /** LEFT puts the menu on the left, RIGHT on the right; LEFT_RIGHT also has the secondary menu on the right. */
    public void setMode(int mode) {
        // Any value is accepted here, unlike the library, whose setMode throws
        // IllegalStateException for a mode other than LEFT, RIGHT or LEFT_RIGHT.
        this.mode = mode;
        showContent();
    }

    public void setTouchModeAbove(int i) {
        touchModeAbove = i;
    }

    public void setBehindOffsetRes(int resID) {
        menuOffset = getResources().getDimensionPixelSize(resID);
        apply();
    }

    public void setSecondaryOffsetRes(int resID) {
        secondaryOffset = getResources().getDimensionPixelSize(resID);
        apply();
    }

    public void setBehindScrollScale(float f) {
        behindScrollScale = f;
    }

    public void setFadeDegree(float f) {
        fadeDegree = f;
    }

    public void setFadeEnabled(boolean b) {
        fadeEnabled = b;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = resId;
    }

    public void setSecondaryShadowDrawable(int resId) {
        secondaryShadowDrawable = resId;
    }

    public void removeLimit() {
        leftLimited = false;
        rightLimited = false;
    }

    public void leftLimit() {
        leftLimited = true;
    }

    public void rightLimit() {
        rightLimited = true;
    }

    public boolean isMenuShowing() {
        return showing != 0;
    }

    public void showContent() {
        showing = 0;
        apply();
    }

    public void showContent(boolean animate) {
        showContent();
    }

    public void showMenu(boolean animate) {
        show(mode == RIGHT ? 1 : -1);
    }

    public void showSecondaryMenu(boolean animate) {
        show(1);
    }

    public void toggle(boolean animate) {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu(animate);
        }
    }

    private void show(int side) {
        if (side < 0 && mode == RIGHT || side > 0 && mode == LEFT) {
            return;
        }
        if (side < 0 && leftLimited || side > 0 && rightLimited) {
            return;
        }
        showing = side;
        apply();
    }

    /**
     * The primary menu sits on the side its mode names; the secondary one only in LEFT_RIGHT.
     */
    private void apply() {
        FrameLayout rightMenu = mode == RIGHT ? menu : secondaryMenu;
        FrameLayout leftMenu = mode == RIGHT ? null : menu;
        int rightOffset = mode == RIGHT ? menuOffset : secondaryOffset;
        menu.setVisibility(View.GONE);
        secondaryMenu.setVisibility(View.GONE);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        if (showing < 0 && leftMenu != null) {
            place(leftMenu, menuOffset, true);
            content.setTranslationX(width - menuOffset);
        } else if (showing > 0) {
            place(rightMenu, rightOffset, false);
            content.setTranslationX(-(width - rightOffset));
        } else {
            content.setTranslationX(0);
        }
    }

    private static void place(FrameLayout side, int offset, boolean left) {
        LayoutParams lp = (LayoutParams) side.getLayoutParams();
        lp.leftMargin = left ? 0 : offset;
        lp.rightMargin = left ? offset : 0;
        side.setLayoutParams(lp);
        side.setVisibility(View.VISIBLE);
    }
}
