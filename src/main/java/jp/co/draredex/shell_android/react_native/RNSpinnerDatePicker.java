/*
 * Exposes a spinner-style date picker to React Native JavaScript. show reads optional keys from
 * the map, falling back to today's date for the initial value and to a fixed range for the bounds,
 * then builds and shows a dialog on the current activity. When the user sets a date, the dialog
 * passes year, zero-based month and day to the JavaScript callback. One dialog field is shared by
 * show and hide, and each show dismisses the previous dialog before replacing it.
 */
package jp.co.draredex.shell_android.react_native;

import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.Calendar;

import jp.co.draredex.shell_android.R;

public class RNSpinnerDatePicker 
    extends ReactContextBaseJavaModule {

    private static final String TAG = "RNSpinnerDatePicker";

    /**
     * Static, so every instance of this module uses the context from the most recently constructed
     * one when reading colour resources.
     */
    private static ReactApplicationContext reactContext = null;

    /**
     * Holds the dialog from the latest show call, so that hide and the next show can dismiss it.
     */
    private DatePickerDialog dialog = null;

    /**
     * コンストラクタ
     * @param context
     */
    RNSpinnerDatePicker(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    /**
     * ピッカーを表示する
     * @param params
     * @param callback
     */
    @ReactMethod(isBlockingSynchronousMethod = false)
    public void show(final ReadableMap params, final Callback callback) {
        Log.d(TAG, String.format("params=%s", params));

        // Missing keys default to false, so the day spinner and title stay hidden unless the
        // caller asks for them.
        boolean isShowDaySpinner = (params.hasKey("isShowDaySpinner")) ? params.getBoolean("isShowDaySpinner") : false;
        boolean isShowTitle      = (params.hasKey("isShowTitle"     )) ? params.getBoolean("isShowTitle")      : false;

        Calendar calendar = Calendar.getInstance();

        int year            = (params.hasKey("year"           )) ? params.getInt("year")            : calendar.get(Calendar.YEAR         );
        // Zero-based like Calendar.MONTH, so March is passed as 2.
        int monthFromZero   = (params.hasKey("monthFromZero"  )) ? params.getInt("monthFromZero")   : calendar.get(Calendar.MONTH        );
        int day             = (params.hasKey("day"            )) ? params.getInt("day")             : calendar.get(Calendar.DAY_OF_MONTH );

        Log.d(TAG, String.format("year=%d, monthFromZero=%d, day=%d", year, monthFromZero, day));

        // Without bounds from the caller, the selectable range runs from 1 January 1900 (month 0)
        // to 31 December 2099 (month 11).
        int minYear            = (params.hasKey("minYear"           )) ? params.getInt("minYear")            : 1900;
        int minMonthFromZero   = (params.hasKey("minMonthFromZero"  )) ? params.getInt("minMonthFromZero")   : Calendar.JANUARY;
        int minDay             = (params.hasKey("minDay"            )) ? params.getInt("minDay")             : 1;
        int maxYear            = (params.hasKey("maxYear"           )) ? params.getInt("maxYear")            : 2099;
        int maxMonthFromZero   = (params.hasKey("maxMonthFromZero"  )) ? params.getInt("maxMonthFromZero")   : Calendar.DECEMBER;
        int maxDay             = (params.hasKey("maxDay"            )) ? params.getInt("maxDay")             : 31;

        // The builder needs an activity context; this module takes whichever activity React Native
        // reports as current.
        FragmentActivity activity = (FragmentActivity) getCurrentActivity();

        // Dismissing first keeps repeated show calls from stacking several open dialogs.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new SpinnerDatePickerDialogBuilder()
                .context(activity)
                .callback((view, y, monthOfYear, dayOfMonth) -> {
                    Log.d(TAG, String.format("onSet (%d, %d, %d)", y, monthOfYear, dayOfMonth));
                    // monthOfYearはZerobased
                    callback.invoke(y, monthOfYear, dayOfMonth);
                })
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(isShowTitle)
                .showDaySpinner(isShowDaySpinner)
                .defaultDate(year, monthFromZero, day)
                .minDate(minYear, minMonthFromZero, minDay)
                .maxDate(maxYear, maxMonthFromZero, maxDay)
                .build();
        dialog.show();
        // Colours are applied after show(), once the dialog has created its buttons; both buttons
        // use the app's accent colour.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(reactContext.getResources().getColor(R.color.colorAccent));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(reactContext.getResources().getColor(R.color.colorAccent));
    }

    /**
     * ピッカーを隠す
     */
    @ReactMethod
    public void hide() {
        // Does nothing if show() was never called; hiding dismisses the dialog, and the next
        // show() replaces it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * クラス名を戻す
     * @return
     */
    @Override
    public String getName() {
        // JavaScript looks up the module by this name.
        return TAG;
    }

}
