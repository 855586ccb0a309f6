/*
 * Robolectric tests that drive RNSpinnerDatePicker through its package, the way React Native
 * obtains it. host builds a context on a resumed FragmentActivity and asks the package for its
 * modules, and each test instance keeps the first one. show sends a map of option keys and values,
 * clicks OK on the latest dialog, then idles the main looper before anything reads calls. Each
 * callback's arguments are appended to calls as one list.
 */
package jp.co.draredex.shell_android.react_native;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RNSpinnerDatePickerTest {

    static List<NativeModule> host() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ReactApplicationContext context = new ReactApplicationContext(activity);
        // Resuming the host makes the activity the context's current activity, which a module can
        // then reach through getCurrentActivity.
        context.onHostResume(activity);
        return new RNSpinnerDatePickerPackage().createNativeModules(context);
    }

    /**
     * As a subclass it also runs every inherited test alongside run.
     */
    public static class Example extends RNSpinnerDatePickerTest {
        @Test
        public void run() {
            show("year", 2024, "monthFromZero", 2, "day", 15, "isShowTitle", true, "isShowDaySpinner", true);
            System.out.println(module.getName() + " " + calls.get(0));
            module.hide();
        }
    }

    /**
     * Field initialisers run per test instance, so each test gets a fresh activity, module and
     * call list.
     */
    final RNSpinnerDatePicker module = (RNSpinnerDatePicker) host().get(0);
    final List<Object> calls = new ArrayList<>();

    void show(Object... keysAndValues) {
        module.show(JavaOnlyMap.of(keysAndValues), args -> calls.add(asList(args)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void register() {
        assertEquals(1, host().size());
        assertEquals("RNSpinnerDatePicker", module.getName());
    }

    @Test
    public void okReportsTheDateWithinMaxOrToday() {
        show("year", 2024, "monthFromZero", 2, "day", 15);
        // The requested year 2030 lies past the maximum, so the reported date is clamped to 2025,
        // 5, 30, that is 30 June with zero-based months.
        show("year", 2030, "maxYear", 2025, "maxMonthFromZero", 5, "maxDay", 30);
        // With no keys the dialog starts on today, so OK reports today's date.
        show();
        LocalDate today = LocalDate.now();
        assertEquals(asList(asList(2024, 2, 15), asList(2025, 5, 30),
                asList(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth())), calls);
    }

    @Test
    public void hideDoesNothingBeforeShowThenHidesTheDialog() {
        module.hide();
        // A null callback is passed only because OK is never clicked in this test.
        module.show(new JavaOnlyMap(), null);
        module.show(new JavaOnlyMap(), null);
        module.hide();
        // Covers both shown dialogs, so the first one must also be dismissed after the single
        // hide.
        for (Dialog shown : ShadowAlertDialog.getShownDialogs()) {
            assertTrue(shadowOf(shown).hasBeenDismissed());
        }
    }
}
