// Stand-in for audiowaves (not served): a plain view that keeps whether it is listening; no waves are drawn.
package org.firezenk.audiowaves;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The audio wave view of the record dialog. It only remembers whether it was told to listen.
 */
public class Visualizer extends View {

    private boolean listening;

    public Visualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startListening() {
        listening = true;
    }

    public void stopListening() {
        listening = false;
    }
}
