/*
 * Wraps an AlertDialog holding a DatePicker. Only OK reports the picked date to the listener;
 * Cancel just closes the dialog.
 */
package cn.com.zennotor.client.core.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 日期选择对话框，确定后把选中的日期交给DateSetListener
 */
public class DatePickerDialog {

    private final AlertDialog dialog;

    public DatePickerDialog(Context context, final DateSetListener listener) {
        final DatePicker picker = new DatePicker(context);
        // Caps the picker at the current moment, so future days cannot be chosen.
        picker.setMaxDate(System.currentTimeMillis());
        dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // GregorianCalendar also counts months from 0, so the picker's month
                        // passes straight through. The millis are for midnight at the start of
                        // that day in the device's default time zone.
                        Calendar calendar = new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        listener.onDateSet(DatePickerDialog.this, picker.getYear(), picker.getMonth(),
                                picker.getDayOfMonth(), calendar.getTimeInMillis());
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public interface DateSetListener {
        /**
         * @param month 从0开始
         */
        void onDateSet(DatePickerDialog dialog, int year, int month, int day, long timeInMills);
    }
}
