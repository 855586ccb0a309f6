// Stand-in for the SpinnerDatePicker library.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;

import java.util.GregorianCalendar;

public class SpinnerDatePickerDialogBuilder {
    Context context;
    DatePickerDialog.OnDateSetListener callback;
    int theme;
    boolean showTitle, showDaySpinner;
    /**
     * Left null unless defaultDate is called, so build then throws a NullPointerException, unlike
     * the library's builder, which starts from its own default date.
     */
    int[] defaultDate;
    long minDate, maxDate;

    public SpinnerDatePickerDialogBuilder context(Context context) { this.context = context; return this; }
    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) { this.callback = callback; return this; }
    public SpinnerDatePickerDialogBuilder spinnerTheme(int theme) { this.theme = theme; return this; }
    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) { this.showTitle = showTitle; return this; }
    public SpinnerDatePickerDialogBuilder showDaySpinner(boolean showDaySpinner) { this.showDaySpinner = showDaySpinner; return this; }
    public SpinnerDatePickerDialogBuilder defaultDate(int year, int month, int day) { defaultDate = new int[] {year, month, day}; return this; }
    public SpinnerDatePickerDialogBuilder minDate(int year, int month, int day) { minDate = new GregorianCalendar(year, month, day).getTimeInMillis(); return this; }
    public SpinnerDatePickerDialogBuilder maxDate(int year, int month, int day) { maxDate = new GregorianCalendar(year, month, day).getTimeInMillis(); return this; }

    public DatePickerDialog build() {
        DatePickerDialog dialog = new DatePickerDialog(context);
        // Uses the platform DatePicker in spinner style, unlike the library, which builds its own
        // picker view; that is why the day spinner is hidden through the platform "day" id below.
        DatePicker picker = new DatePicker(new ContextThemeWrapper(context, theme), null, 0, android.R.style.Widget_DatePicker);
        picker.setMinDate(minDate);
        picker.setMaxDate(maxDate);
        DatePicker.OnDateChangedListener title = (view, year, month, day) -> {
            if (showTitle) dialog.setTitle(year + "/" + (month + 1) + "/" + day);
        };
        picker.init(defaultDate[0], defaultDate[1], defaultDate[2], title);
        title.onDateChanged(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        if (!showDaySpinner) picker.findViewById(context.getResources().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
        dialog.setView(picker);
        dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, context.getText(android.R.string.ok), (d, which) ->
                callback.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth()));
        dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (d, which) -> { });
        return dialog;
    }
}
