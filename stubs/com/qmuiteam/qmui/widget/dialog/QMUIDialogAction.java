// Stand-in for QMUI Android (not served in a version built on the support library): the action callback of QMUIDialog.
package com.qmuiteam.qmui.widget.dialog;

/**
 * One button of a QMUIDialog.
 */
public class QMUIDialogAction {

    /**
     * Called with the dialog and the button's index, counted from 0 in the order added.
     */
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
