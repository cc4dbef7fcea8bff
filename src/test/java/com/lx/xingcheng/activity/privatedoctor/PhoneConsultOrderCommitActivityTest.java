/*
 * Opens PhoneConsultOrderCommitActivity through PrivateTestData.open with an on-sale phone-consult
 * product. It fills the date and time dialogs, the phone and the message, then checks the stored
 * privatecustom record and the confirm screen. The first test pays with the default unpaid answer,
 * so the record's state stays 0 and the toast is empty. The second test submits three times to hit
 * each check in turn: a bad mobile number, an empty date and time, and a signed-out user sent to
 * LoginActivity with nothing stored.
 */
package com.lx.xingcheng.activity.privatedoctor;

import static com.lx.xingcheng.activity.privatedoctor.PrivateTestData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.order.OrderTestData;
import com.lx.xingcheng.activity.user.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Book a phone consult (from its intent: nothing in the code opens it) (date, time, phone, message) and pay on the confirm screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneConsultOrderCommitActivityTest {

    private static PhoneConsultOrderCommitActivity booking(JSONObject product) {
        return PrivateTestData.open(PhoneConsultOrderCommitActivity.class, product);
    }

    /** Picks the day in the date dialog (tomorrow: the picker takes future days only) and confirms it. */
    private static void pickDate(PhoneConsultOrderCommitActivity screen, Calendar day) {
        // The click opens an AlertDialog that getLatestDialog picks up, so no other dialog may
        // open between the click and this read.
        screen.findViewById(R.id.phone_consult_linearlayout_date).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.alarm_datepicker)).updateDate(day.get(Calendar.YEAR),
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the screen applies the picked date before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void booksACallForTomorrowAndPaymentIsAnsweredUnpaid() {
        JSONObject provider = PrivateTestData.provider("13919000021", "钱立");
        JSONObject phone = PrivateTestData.onSale(provider, "电话咨询", 10.0, "十分钟电话问诊");
        JSONObject buyer = PrivateTestData.buyer("13919000022", "小周");

        PhoneConsultOrderCommitActivity screen = booking(phone);
        assertEquals("13919000021", text(screen, R.id.phone_consult_user_nick));
        // The expected info depends on PrivateTestData's fixture: sex shown as 男, age as this year
        // minus 1980, and the district 东城区.
        assertEquals("男/" + (Calendar.getInstance().get(Calendar.YEAR) - 1980) + "/东城区",
                text(screen, R.id.phone_consult_user_info));
        assertEquals("十分钟电话问诊", text(screen, R.id.phone_consult_goods_info));
        assertEquals("10.0", text(screen, R.id.phone_consult_goods_allprice));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(screen, tomorrow);
        // Calendar months are zero-based, so +1 gives the month as shown. There is no zero
        // padding, matching the y-M-d pattern used below.
        String day = tomorrow.get(Calendar.YEAR) + "-" + (tomorrow.get(Calendar.MONTH) + 1) + "-"
                + tomorrow.get(Calendar.DAY_OF_MONTH);
        assertEquals(day, text(screen, R.id.phone_consult_text_date));
        screen.findViewById(R.id.phone_consult_linearlayout_time).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The time dialog is confirmed without being touched, and the assert expects 00:00 from
        // that.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00", text(screen, R.id.phone_consult_text_time));
        ((EditText) screen.findViewById(R.id.phone_consult_edit_phone)).setText("13919000022");
        ((EditText) screen.findViewById(R.id.phone_consult_edit_msg)).setText("头疼三天了");
        screen.findViewById(R.id.phone_consult_ok).performClick();
        // Waits for a started activity, the sign that the booking reply came back; peeking leaves
        // the intent for follow.
        TestSupport.waitUntil("booked", () -> shadowOf(screen).peekNextStartedActivity() != null);

        JSONObject custom = TestSupport.server().store.find("privatecustom", "yUser", buyer);
        assertEquals(phone, custom.getJSONObject("privateService"));
        assertEquals("13919000022", custom.getString("myphone"));
        assertEquals("头疼三天了", custom.getString("leavemessage"));
        // Formats the stored appointmenttime back with y-M-d HH:mm so it can be compared with the
        // day string built above plus 00:00.
        assertEquals(day + " 00:00", new SimpleDateFormat("y-M-d HH:mm").format(custom.getDate("appointmenttime")));
        assertEquals(10.0, custom.getDoubleValue("totalprice"), 0);
        // State 0 right after booking; it is checked again after paying to show the unpaid answer
        // leaves it unchanged.
        assertEquals(0, custom.getIntValue("state"));

        PrivateDoctorOrderConfirmActivity confirm = TestSupport.follow(screen, PrivateDoctorOrderConfirmActivity.class);
        assertEquals("电话咨询", text(confirm, R.id.privatedoctor_confirm_goods_name));
        // The confirm screen shows the number the server assigned, read here from the stored
        // record's no field.
        assertEquals(custom.getString("no"), text(confirm, R.id.privatedoctor_confirm_order_no));
        assertEquals("￥10.0", text(confirm, R.id.privatedoctor_confirm_goods_allprice));
        android.view.View check = OrderTestData.row((ListView) confirm.findViewById(R.id.privatedoctor_confirm_paymentList), 0)
                .findViewById(R.id.iconCheck);
        check.performClick();
        // The tag "1" marks the payment row as ticked.
        assertEquals("1", check.getTag());
        confirm.findViewById(R.id.privatedoctor_confirm_pay).performClick();
        TestSupport.waitUntil("the payment is answered", confirm::isFinishing);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals(0, custom.getIntValue("state"));
    }

    @Test
    public void bookingWantsASignedInUserAMobileNumberAndADate() {
        JSONObject provider = PrivateTestData.provider("13919000023", "孙倩");
        JSONObject phone = PrivateTestData.onSale(provider, "电话咨询", 10.0, "电话问诊");
        PrivateTestData.buyer("13919000024", "小吴");
        PhoneConsultOrderCommitActivity screen = booking(phone);

        ((EditText) screen.findViewById(R.id.phone_consult_edit_phone)).setText("0101234567");
        // The date is still empty here, yet the mobile-number toast appears, so the phone check
        // runs before the date check.
        screen.findViewById(R.id.phone_consult_ok).performClick();
        assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.phone_consult_edit_phone)).setText("13919000024");
        screen.findViewById(R.id.phone_consult_ok).performClick();
        // With a valid mobile number, the empty date and time is the next error.
        assertEquals("日期和时间不能为空！", ShadowToast.getTextOfLatestToast());

        // Signed out with the same inputs, the submit must open LoginActivity. The lookup by
        // product then confirms that no booking was stored.
        TestSupport.app().setLoggedIn(false);
        screen.findViewById(R.id.phone_consult_ok).performClick();
        TestSupport.follow(screen, LoginActivity.class);
        assertNull(TestSupport.server().store.find("privatecustom", "privateService", phone));
    }
}
