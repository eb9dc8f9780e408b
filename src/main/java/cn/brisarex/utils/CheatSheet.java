package cn.brisarex.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Shows a view's label as a toast on long press, placed just above or below the view and centred
 * on it horizontally.
 */
public class CheatSheet {

    private static final int ESTIMATED_TOAST_HEIGHT_DIPS = 48;

    /**
     * Sets up a cheat sheet (tooltip) for the given view by setting its
     * OnLongClickListener.
     */
    public static void setup(final View view) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View ignored) {
                return showCheatSheet(view, view.getContentDescription());
            }
        });
    }

    /**
     * Sets up a cheat sheet (tooltip) for the given view by setting its
     * OnLongClickListener.
     */
    public static void setup(final View view, final int textResId) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View ignored) {
                return showCheatSheet(view, view.getContext().getString(textResId));
            }
        });
    }

    /**
     * Sets up a cheat sheet (tooltip) for the given view by setting its
     * OnLongClickListener.
     */
    public static void setup(final View view, final CharSequence text) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View ignored) {
                return showCheatSheet(view, text);
            }
        });
    }

    /**
     * Removes the cheat sheet for the given view.
     */
    public static void remove(View view) {
        view.setOnLongClickListener(null);
    }

    private static boolean showCheatSheet(View view, CharSequence text) {
        // Returning false leaves the long click unconsumed, so a view without a label keeps its
        // default long-press handling.
        if (TextUtils.isEmpty(text)) return false;

        int[] screenPos = new int[2]; // origin is device display
        Rect displayFrame = new Rect(); // includes decorations (e.g. status bar)
        view.getLocationOnScreen(screenPos);
        view.getWindowVisibleDisplayFrame(displayFrame);

        Context context = view.getContext();
        int width = view.getWidth();
        int height = view.getHeight();
        // midx holds the view's horizontal centre on screen, taken from screenPos[0].
        int midx = screenPos[0] + width / 2;

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Convert dips to pixels, e.g. 48 dips at density 2.0 gives 96 px.
        int estimatedToastHeight = (int) (ESTIMATED_TOAST_HEIGHT_DIPS
                * context.getResources().getDisplayMetrics().density);

        // The x offset is measured from screen centre, e.g. screenWidth 1080 and midx 900 give
        // 360.
        Toast cheatSheet = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // A view whose top is less than one toast height from the screen top has no room above, so
        // the toast goes below.
        boolean showBelow = screenPos[1] < estimatedToastHeight;
        if (showBelow) {
            // Show below
            // Offsets are after decorations (e.g. status bar) are factored in
            cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                    midx - screenWidth / 2, screenPos[1] - displayFrame.top + height);
        } else {
            // Show above
            // Offsets are after decorations (e.g. status bar) are factored in
            cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                    midx - screenWidth / 2, screenPos[1] - displayFrame.top - estimatedToastHeight);
        }
        cheatSheet.show();
        // Consume the long click so no further long-press handling runs.
        return true;
    }

}
