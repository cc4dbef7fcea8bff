package com.lx.xingcheng.activity.alarm;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.view.ScrollerNumberPicker;

import java.util.Calendar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the alarm tests share: the device's alarm sounds, the pickers, the list's rows, the alarm manager. */
final class AlarmTestData {

    static final String[] SOUNDS = {"Bell", "Chime"};

    private AlarmTestData() {
    }

    /** The device's alarm sounds: MediaStore's internal audio as RingtoneManager queries it, each playable. */
    public static class AlarmSounds extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; uri.toString().contains("internal") && i < SOUNDS.length; i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // column 2 is where RingtoneManager reads the sound's base address
                    row[c] = projection[c].equals("_id") ? (Object) (long) (i + 1) : c == 2 ? uri.toString() : SOUNDS[i];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/ogg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void installAlarmSounds() {
        Robolectric.setupContentProvider(AlarmSounds.class, "media");
        for (int i = 1; i <= SOUNDS.length; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("content://media/internal/audio/media/" + i),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }

    /** Drags the picker up by the given number of rows (40dp each), slowly (no fling), and lets go. */
    static void drag(ScrollerNumberPicker picker, int rows) {
        long time = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20, 100, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 20, 100 - rows * 40, 0));
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 20, 100 - rows * 40, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at the position, laid out. */
    static android.view.View row(AlarmListActivity list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView listView = (ListView) list.findViewById(R.id.alarm_listview);
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    static ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) TestSupport.app().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * When the one alarm still set goes off, or null. The app cancels an alarm by cancelling its
     * PendingIntent, which drops the alarm from Android's AlarmManager (the shadow keeps it).
     */
    static Calendar liveAlarm() {
        Calendar at = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarmManager().getScheduledAlarms()) {
            if (!shadowOf(alarm.operation).isCanceled()) {
                assertNull("one alarm set", at);
                at = Calendar.getInstance();
                at.setTimeInMillis(alarm.triggerAtTime);
            }
        }
        return at;
    }
}
