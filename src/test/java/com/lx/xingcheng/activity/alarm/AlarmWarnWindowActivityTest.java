/*
 * Drives one alarm from creation to silence through the real screens and the alarm service, with
 * Robolectric shadows standing in for the system. The alarm is made in the edit screen with a
 * snooze interval and count and the second alarm sound, then saved. The test fires the scheduled
 * PendingIntent by hand, picks up the intent used to start AlarmService, and starts that service
 * itself. The ring window is opened twice, once per start command: Delay closes the first and Exit
 * closes the second. After each, the vibrator must have stopped.
 */
package com.lx.xingcheng.activity.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.view.ScrollerNumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A saved alarm goes off: AlarmManager sends its broadcast to AlarmReceiver, which starts
 * AlarmService; the service rings and vibrates and opens the ring window, whose Delay and Exit
 * stop the ringing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlarmWarnWindowActivityTest {

    @Test
    public void theSavedAlarmRingsAndIsSnoozedThenStopped() throws PendingIntent.CanceledException {
        // The sound dialog lists the fake provider's sounds, so they must be installed before the
        // edit screen is opened.
        AlarmTestData.installAlarmSounds();
        AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        list.findViewById(R.id.alerm_add).performClick();
        AlarmEditActivity edit = TestSupport.follow(list, AlarmEditActivity.class);
        // Seven rows on the hour picker is what makes the ring window later show 07:00.
        AlarmTestData.drag((ScrollerNumberPicker) edit.findViewById(R.id.alarm_edit_picker_h), 7);

        edit.findViewById(R.id.alarm_edit_lineatlayout_bell_delay).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) dialog.findViewById(R.id.alarm_delay_checkBox)).setChecked(false);
        // Two rows on the interval picker and one on the count picker give the 5 minutes and 4
        // times asserted below; the label reads as "every 5 minutes, 4 times in all".
        AlarmTestData.drag((ScrollerNumberPicker) dialog.findViewById(R.id.alarm_delay_picker_time), 2);
        AlarmTestData.drag((ScrollerNumberPicker) dialog.findViewById(R.id.alarm_delay_picker_count), 1);
        // Posted work only runs when the main looper is idled, so the label is checked after the
        // idle that follows.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("每隔5分钟,共4次", ((TextView) edit.findViewById(R.id.alarm_edit_text_bell_delay)).getText().toString());
        // opened again, the pickers stand on what was chosen
        edit.findViewById(R.id.alarm_edit_lineatlayout_bell_delay).performClick();
        // The dialog is fetched again because reopening builds a new one, and its pickers must
        // start on the saved values.
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("05", ((ScrollerNumberPicker) dialog.findViewById(R.id.alarm_delay_picker_time)).getSelectedValue());
        assertEquals("04", ((ScrollerNumberPicker) dialog.findViewById(R.id.alarm_delay_picker_count)).getSelectedValue());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        edit.findViewById(R.id.alarm_edit_lineatlayout_bell_ring).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView sounds = (ListView) dialog.findViewById(R.id.alarm_ring_list);
        // Clicking position 1 picks the second of SOUNDS, which is Chime.
        sounds.performItemClick(sounds.getAdapter().getView(1, null, sounds), 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chime", ((TextView) edit.findViewById(R.id.alarm_edit_text_bell_ring)).getText().toString());
        edit.findViewById(R.id.alarm_edit_ok).performClick();

        // Saving scheduled the alarm, and sending its PendingIntent by hand stands in for the
        // alarm going off.
        ShadowAlarmManager.ScheduledAlarm alarm = AlarmTestData.alarmManager().getNextScheduledAlarm();
        alarm.operation.send();
        // The idle delivers the broadcast, so AlarmReceiver has started the service by the next
        // line.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = TestSupport.startedService(AlarmService.class);
        // The extra "_id" carries the saved alarm's id, which is 1 for the first alarm made here.
        assertEquals(1, start.getIntExtra("_id", 0));
        // Robolectric does not run a started service on its own, so it is built from the
        // receiver's intent and given start id 1.
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class, start).create().startCommand(0, 1);
        Vibrator vibrator = (Vibrator) TestSupport.app().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());

        AlarmWarnWindowActivity window = ring(service.get());
        TestSupport.screenshot(window, "alarm-ring");
        window.findViewById(R.id.alarm_warn_delay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Delay must both close the window and stop the vibration.
        assertTrue(window.isFinishing());
        assertFalse(shadowOf(vibrator).isVibrating());

        // A second start command with start id 2 stands in for the snooze coming due, and it must
        // open a fresh window.
        service.startCommand(0, 2); // the snoozed alarm rings again
        window = ring(service.get());
        window.findViewById(R.id.alarm_warn_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isFinishing());
        assertFalse(shadowOf(vibrator).isVibrating());
        // Destroying the service ends its lifecycle so nothing carries over past the test.
        service.destroy();
    }

    /** The ring window the service opened: the alarm's time, Delay (the alarm snoozes) and Exit. */
    private static AlarmWarnWindowActivity ring(AlarmService service) {
        // Each call takes the next activity intent from the service's queue, so the second call
        // sees the window the second start command opened.
        Intent next = shadowOf(service).getNextStartedActivity();
        assertEquals(AlarmWarnWindowActivity.class.getName(), next.getComponent().getClassName());
        AlarmWarnWindowActivity window = Robolectric.buildActivity(AlarmWarnWindowActivity.class, next).setup().get();
        assertEquals("07:00", ((TextView) window.findViewById(R.id.alarm_warn_time)).getText().toString());
        assertEquals(View.VISIBLE, window.findViewById(R.id.alarm_warn_delay).getVisibility());
        return window;
    }
}
