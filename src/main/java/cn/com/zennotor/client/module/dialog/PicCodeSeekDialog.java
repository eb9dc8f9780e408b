/*
 * A seek bar drives the slider piece, and a randomly placed gap is the mark to hit; both are
 * positioned by the same progress-to-pixels mapping. On release, a progress close enough to the
 * gap dismisses the dialog and tells the listener. Any other release shows the failure text,
 * resets the bar and picks a new gap. Positions are recomputed on every progress change and
 * whenever the picture area is laid out.
 */
package cn.com.zennotor.client.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.zennotor.client.R;

import java.util.Random;

/**
 * 滑块验证：把滑块拖到缺口位置后松手，对准（误差不超过 TOLERANCE）则关闭并回调 verfiSuccess，
 * 否则提示失败、滑块归位并换一个缺口位置
 */
public class PicCodeSeekDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    /**
     * Seek bar maximum, shared with target, so progress and gap use one scale.
     */
    private static final int MAX = 100;
    /**
     * Accepted distance either side of the gap; with a target of 50, any release from 47 to 53
     * passes.
     */
    private static final int TOLERANCE = 3;

    private VerfiPicCodeListener listener;
    private View pic_code_area;
    private View pic_code_gap;
    private View pic_code_piece;
    private SeekBar pic_code_seekbar;
    private TextView pic_code_result;
    private final Random random = new Random();
    /** 缺口位置，与滑块进度同一刻度（0-100） */
    private int target;

    public PicCodeSeekDialog(@NonNull Context context, @StyleRes int themeResId, VerfiPicCodeListener listener) {
        super(context, themeResId);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pic_code_seek, null);
        pic_code_area = view.findViewById(R.id.pic_code_area);
        pic_code_gap = view.findViewById(R.id.pic_code_gap);
        pic_code_piece = view.findViewById(R.id.pic_code_piece);
        pic_code_seekbar = (SeekBar) view.findViewById(R.id.pic_code_seekbar);
        pic_code_result = (TextView) view.findViewById(R.id.pic_code_result);
        pic_code_seekbar.setMax(MAX);
        pic_code_seekbar.setOnSeekBarChangeListener(this);
        view.findViewById(R.id.pic_code_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Widths are zero until layout, so positions are set again once the area has a size and
        // again whenever it changes.
        pic_code_area.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                updatePositions();
            }
        });
        setContentView(view);
        // Called after setContentView; before layout, updatePositions returns early and the layout
        // listener places the gap later.
        newTarget();
    }

    /** 缺口放在 30-90 之间，离起点足够远 */
    private void newTarget() {
        // nextInt(61) yields 0 to 60, which the offset shifts to the range.
        target = 30 + random.nextInt(61);
        updatePositions();
    }

    private void updatePositions() {
        // Subtracting the piece width keeps the piece inside the area at full progress.
        int range = pic_code_area.getWidth() - pic_code_piece.getWidth();
        // A zero or negative range means the views are not laid out yet, or the piece is wider
        // than the area, so nothing moves.
        if (range <= 0) {
            return;
        }
        // For an area 600 px wide and a piece 100 px wide, the range is 500, so a target of 40
        // places the gap at 200 px.
        pic_code_gap.setTranslationX(range * target / (float) MAX);
        // Same mapping as the gap, so piece and gap line up exactly when progress equals target.
        pic_code_piece.setTranslationX(range * pic_code_seekbar.getProgress() / (float) MAX);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Also runs for the programmatic setProgress(0) after a failure, which moves the piece
        // back to the start.
        updatePositions();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Hides a previous failure message as soon as a new drag begins.
        pic_code_result.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Checked only on release; dragging past the gap has no effect.
        if (Math.abs(seekBar.getProgress() - target) <= TOLERANCE) {
            // The dialog closes before the listener runs, and a null listener just closes it.
            dismiss();
            if (listener != null) {
                listener.verfiSuccess();
            }
        } else {
            pic_code_result.setVisibility(View.VISIBLE);
            // The piece goes back to 0 before a new gap is drawn, so the next try starts from the
            // left.
            seekBar.setProgress(0);
            newTarget();
        }
    }

    public interface VerfiPicCodeListener {
        /** 滑块验证通过 */
        void verfiSuccess();
    }
}
