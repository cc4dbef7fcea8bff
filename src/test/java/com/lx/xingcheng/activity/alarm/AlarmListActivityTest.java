/*
 * Exercises the alarm list screen and its edit screen through their clicks, with AlarmDao and
 * AlarmTestData used to read what was stored and scheduled. The first test adds an alarm, checks
 * its row and the scheduled time, switches it off and on, moves its start date, then deletes it.
 * The second checks that a new alarm added after a delete gets a fresh id, and that scrolling a
 * long list with mixed switches leaves each stored repeat value unchanged. Each time the edit
 * screen returns, the list screen is paused and resumed before its rows are read.
 */
package com.lx.xingcheng.activity.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.db.AlarmDao;
import com.lx.xingcheng.entity.Reminder;
import com.lx.xingcheng.view.ScrollerNumberPicker;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The alarm list from its intent (nothing in the app opens it: the provider centre's clock icon
 * calls MainActivity.selectTab(3), which has no tab 3): alarms added on the edit screen, listed,
 * switched off and on, edited (start date), deleted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlarmListActivityTest {

    /** Adds an alarm on the edit screen: the hour picked, the label and note typed, OK. */
    static void addAlarm(AlarmListActivity list, int hour, String label, String note) {
        // Opens the edit screen for a new alarm.
        list.findViewById(R.id.alerm_add).performClick();
        AlarmEditActivity edit = TestSupport.follow(list, AlarmEditActivity.class);
        // An hour of 0 leaves the hour picker as it opened.
        if (hour > 0) {
            AlarmTestData.drag((ScrollerNumberPicker) edit.findViewById(R.id.alarm_edit_picker_h), hour);
        }
        ((EditText) edit.findViewById(R.id.alarm_edit_edit_lable)).setText(label);
        ((EditText) edit.findViewById(R.id.alarm_edit_edit_beizhu)).setText(note);
        // OK must close the edit screen; the saved alarm is checked later through the list and the
        // DAO.
        edit.findViewById(R.id.alarm_edit_ok).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void anAlarmIsSavedListedSwitchedAndDeleted() {
        ActivityController<AlarmListActivity> controller = Robolectric.buildActivity(AlarmListActivity.class).setup();
        AlarmListActivity list = controller.get();
        // A new list holds no alarm rows.
        assertEquals(0, ((ListView) list.findViewById(R.id.alarm_listview)).getCount());

        addAlarm(list, 7, "起床", "吃早饭");
        // Pause and resume before reading rows, as a return from the edit screen would.
        controller.pause().resume();
        View row = AlarmTestData.row(list, 0);
        // Needs the NATIVE graphics mode set on the class.
        TestSupport.screenshot(list, "alarm-list");
        // Hour 7 picked and the minute untouched give "07:00".
        assertEquals("07:00", ((TextView) row.findViewById(R.id.alarm_time)).getText().toString());
        // The label is shown inside 【 】, the note as typed.
        assertEquals("【起床】", ((TextView) row.findViewById(R.id.alarm_name)).getText().toString());
        assertEquals("吃早饭", ((TextView) row.findViewById(R.id.alarm_msg)).getText().toString());
        ToggleButton toggle = (ToggleButton) row.findViewById(R.id.alarm_toggle);
        assertTrue(toggle.isChecked());
        Calendar at = AlarmTestData.liveAlarm();
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // The scheduled time must lie ahead, so for an hour already past today it falls on a later
        // day.
        assertTrue(at.getTimeInMillis() > System.currentTimeMillis());

        toggle.performClick();
        AlarmDao dao = new AlarmDao(list);
        int id = dao.getAllAlarms().get(0).getId();
        // Switching off stores repeat "2" and leaves nothing scheduled; switching on stores "1"
        // and schedules 07:00 again.
        assertEquals("2", dao.getAlarm(id).getRepeat());
        assertNull(AlarmTestData.liveAlarm());
        toggle.performClick();
        assertEquals("1", dao.getAlarm(id).getRepeat());
        assertEquals(7, AlarmTestData.liveAlarm().get(Calendar.HOUR_OF_DAY));

        // Opens the same alarm for editing, with its label filled in.
        row.performClick();
        AlarmEditActivity edit = TestSupport.follow(list, AlarmEditActivity.class);
        assertEquals("起床", ((EditText) edit.findViewById(R.id.alarm_edit_edit_lable)).getText().toString());
        edit.findViewById(R.id.alarm_edit_linearlayout_start).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        Calendar start = Calendar.getInstance();
        // The start date is set three days from today in the date dialog.
        start.add(Calendar.DAY_OF_MONTH, 3);
        ((DatePicker) dialog.findViewById(R.id.alarm_datepicker)).updateDate(start.get(Calendar.YEAR),
                start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dialog's button handler finish before OK is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.alarm_edit_ok).performClick();
        // Months are 0-based in Calendar, hence the +1: a start of 2 in MONTH and 14 in
        // DAY_OF_MONTH must give a note starting "<year>-3-14 星期".
        assertTrue(dao.getAlarm(id).getNote().startsWith(start.get(Calendar.YEAR) + "-" + (start.get(Calendar.MONTH) + 1)
                + "-" + start.get(Calendar.DAY_OF_MONTH) + " 星期"));
        // The scheduled alarm moves to the new start day.
        assertEquals(start.get(Calendar.DAY_OF_YEAR), AlarmTestData.liveAlarm().get(Calendar.DAY_OF_YEAR));

        row.performClick();
        // Deletes through the edit screen of the only row.
        TestSupport.follow(list, AlarmEditActivity.class).findViewById(R.id.alarm_edit_button_delete).performClick();
        controller.pause().resume();
        assertEquals(0, ((ListView) list.findViewById(R.id.alarm_listview)).getCount());
        assertEquals(0, dao.countAlarms());
        // Deleting also takes the alarm off the schedule, and the list is empty after a resume.
        assertNull(AlarmTestData.liveAlarm());
        dao.close();
    }

    @Test
    public void newAlarmsAfterADeleteKeepTheirOwnIdAndScrollingLeavesEverySwitchAsItWas() {
        ActivityController<AlarmListActivity> controller = Robolectric.buildActivity(AlarmListActivity.class).setup();
        AlarmListActivity list = controller.get();
        // Two alarms with the hour left as it opened.
        addAlarm(list, 0, "A", "");
        addAlarm(list, 0, "B", "");
        controller.pause().resume();
        // Deletes the first row, then adds a third alarm.
        AlarmTestData.row(list, 0).performClick();
        TestSupport.follow(list, AlarmEditActivity.class).findViewById(R.id.alarm_edit_button_delete).performClick();
        addAlarm(list, 0, "C", "");
        AlarmDao dao = new AlarmDao(list);
        assertEquals(2, dao.countAlarms());
        // The new alarm gets id 3 rather than taking the freed id.
        assertEquals("C", dao.getAlarm(3).getCreator());

        // Twelve alarms written straight into the DAO, ids 10 to 21: the first six on ("1"), the
        // rest off ("2").
        for (int i = 0; i < 12; i++) {
            Reminder alarm = new Reminder();
            alarm.setId(10 + i);
            alarm.setRepeat(i < 6 ? "1" : "2");
            dao.insertAlarm(alarm);
        }
        controller.pause().resume();
        ListView listView = (ListView) list.findViewById(R.id.alarm_listview);
        // Ten steps down by 60 pixels, then ten steps back up, so rows are recycled both ways.
        for (int step = -10; step < 10; step++) {
            listView.scrollListBy(step < 0 ? 60 : -60);
            // Reads the first row at every step.
            AlarmTestData.row(list, 0);
        }
        for (int i = 0; i < 12; i++) {
            // Scrolling must not rewrite any stored switch.
            assertEquals(i < 6 ? "1" : "2", dao.getAlarm(10 + i).getRepeat());
        }
        dao.close();
    }
}
