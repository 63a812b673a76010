/*
 * Robolectric tests that open the toolkit's alert, layout, date and time dialogs on a live
 * Activity, press their buttons through shadows, and check the titles, messages and values given
 * to the callbacks. Each test finds the dialog it just opened through the shadow's latest-dialog
 * record, so every check must come after the show call that created that dialog.
 */
package com.crystal.androidtoolkit.managers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the dialogs are shown on
        // a running activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Presses a button on the newest AlertDialog and returns that dialog. Idling the main looper
     * runs the click handling and dismissal that the dialog posts there, so callbacks and
     * isShowing are settled before the assertions run.
     */
    private static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void alertShowsTextAndRunsEachButton() {
        // An alert with no arguments is expected to show the title Title and to close when its
        // positive button is pressed.
        new CrystalAlertDialog(activity).alert();
        AlertDialog one = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(one.isShowing());
        assertEquals("Title", shadowOf(one).getTitle());
        assertFalse(click(DialogInterface.BUTTON_POSITIVE).isShowing());

        // Records callbacks in order: pressing positive, then negative, then neutral must produce
        // PNU.
        final StringBuilder calls = new StringBuilder();
        new CrystalAlertDialog(activity).setTitle("Delete").setMessage("Sure?").alert("Yes",
                () -> calls.append("P"), "No", () -> calls.append("N"), "Later", () -> calls.append("U"));
        AlertDialog three = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete", shadowOf(three).getTitle());
        assertEquals("Sure?", shadowOf(three).getMessage());
        click(DialogInterface.BUTTON_POSITIVE);
        click(DialogInterface.BUTTON_NEGATIVE);
        click(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("PNU", calls.toString());

        // no negative listener: No only cancels
        new CrystalAlertDialog(activity).alert("Yes", () -> calls.append("P"), "No");
        // calls stays PNU, which shows that pressing No did not run this dialog's positive
        // listener.
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertEquals("PNU", calls.toString());
    }

    @Test
    public void layoutDialogShowsLayoutAndDismissesOnItsView() {
        CrystalLayoutDialog layoutDialog = new CrystalLayoutDialog(activity);
        layoutDialog.setTitle("Pick").isCancelable(false).show(android.R.layout.simple_list_item_1);
        // The dismiss hook is attached after show, so the inflated layout must already contain
        // android.R.id.text1.
        layoutDialog.setDismissButton(android.R.id.text1, CrystalLayoutDialog.TEXT_VIEW);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Pick", shadowOf(dialog).getTitle());
        // isCancelable(false) on the builder must reach the shown dialog's own cancelable flag.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(android.R.id.text1).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void datePickerHandsOnThePickedDate() {
        final int[] picked = new int[3];
        // Month 1 is the second month because months count from zero, and day 29 is valid there
        // because 2024 is a leap year.
        new CrystalDatePickerDialog(activity, 2024, 1, 29).show((y, m, d) -> {
            picked[0] = y;
            picked[1] = m;
            picked[2] = d;
        });
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.getDatePicker().getMonth());
        // updateDate stands in for the user's pick, and the positive button must then pass these
        // exact three values on, with month 11 still zero-based.
        dialog.updateDate(2025, 11, 24);
        click(DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(new int[] { 2025, 11, 24 }, picked);

        // Only the year is set, so the other fields come from the current calendar and the day
        // must equal today's day of the month.
        new CrystalDatePickerDialog(activity).setYear(2020).show((y, m, d) -> { });
        dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2020, dialog.getDatePicker().getYear());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), dialog.getDatePicker().getDayOfMonth());
    }

    @Test
    public void formatDateReordersOrGivesNull() {
        CrystalDatePickerDialog picker = new CrystalDatePickerDialog(activity);
        // The arguments are the input text, the output pattern and then the input pattern, so this
        // reorders yyyy-MM-dd into dd/MM/yyyy.
        assertEquals("29/02/2024", picker.formatDate("2024-02-29", "dd/MM/yyyy", "yyyy-MM-dd"));
        // Text that does not parse with the input pattern gives null instead of throwing.
        assertNull(picker.formatDate("not a date", "yyyy", "yyyy-MM-dd"));
    }

    @Test
    public void timePickerHandsOnThePickedTime() {
        final int[] picked = new int[3];
        // Hour 7 and minute 30 are the values the picker shows at the start.
        new CrystalTimePickerDialog(activity, 7, 30).show((h, m, s) -> {
            picked[0] = h;
            picked[1] = m;
            picked[2] = s;
        });
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(7, shadowOf(dialog).getHourOfDay());
        dialog.updateTime(18, 45);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(18, picked[0]);
        assertEquals(45, picked[1]);
        // TimePickerDialog has no seconds field, so the third value can only be checked against
        // the range 0 to 59.
        assertTrue(picked[2] >= 0 && picked[2] < 60);
    }
}
