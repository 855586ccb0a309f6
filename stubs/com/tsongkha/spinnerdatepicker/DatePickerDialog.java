// Stand-in for the SpinnerDatePicker library.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        /**
         * This stub passes android.widget.DatePicker, unlike the library, whose listener receives
         * its own DatePicker class.
         */
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context) {
        super(context);
    }
}
