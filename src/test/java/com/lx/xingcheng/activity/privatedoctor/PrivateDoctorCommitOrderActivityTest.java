/*
 * Opens PrivateDoctorCommitOrderActivity with an on-sale private-doctor product, submits a
 * message, and checks the stored privatecustom record. The record must have an empty phone, the
 * product's price, and a remainingDay one week after creattime. The test then pays on
 * PrivateDoctorOrderConfirmActivity with the paid answer turned on. The toast's result string must
 * carry the order number, the product name, the total and success true. The @After turns the paid
 * answer off again.
 */
package com.lx.xingcheng.activity.privatedoctor;

import static com.lx.xingcheng.activity.privatedoctor.PrivateTestData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.app.sdk.AliPay;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buy a week of a private doctor (from its intent: nothing in the code opens it), with a message, and pay (the stand-in told to answer paid). */
@RunWith(RobolectricTestRunner.class)
public class PrivateDoctorCommitOrderActivityTest {

    @After
    public void unpaidAgain() {
        // Runs even when the test fails, so the paid answer never carries into another test.
        AliPay.setPaidForTest(false);
    }

    @Test
    public void buysAWeekOfAPrivateDoctorAndPays() {
        JSONObject provider = PrivateTestData.provider("13919000031", "李华");
        JSONObject doctor = PrivateTestData.onSale(provider, "私人医师", 50.0, "每周三次上门");
        JSONObject buyer = PrivateTestData.buyer("13919000032", "小郑");
        PrivateDoctorCommitOrderActivity screen = PrivateTestData.open(PrivateDoctorCommitOrderActivity.class, doctor);
        assertEquals("男/" + (Calendar.getInstance().get(Calendar.YEAR) - 1980) + "/东城区",
                text(screen, R.id.privatedoctor_commit_user_info));
        assertEquals("每周三次上门", text(screen, R.id.privatedoctor_commit_goods_info));
        assertEquals("50.0", text(screen, R.id.privatedoctor_commit_goods_allprice));
        ((EditText) screen.findViewById(R.id.privatedoctor_commit_edit_msg)).setText("老人高血压");
        screen.findViewById(R.id.privatedoctor_commit_ok).performClick();
        TestSupport.waitUntil("ordered", () -> shadowOf(screen).peekNextStartedActivity() != null);

        JSONObject custom = TestSupport.server().store.find("privatecustom", "yUser", buyer);
        assertEquals(doctor, custom.getJSONObject("privateService"));
        assertEquals("老人高血压", custom.getString("leavemessage"));
        // This screen has no phone field filled in, so the record holds an empty string.
        assertEquals("", custom.getString("myphone"));
        assertEquals(50.0, custom.getDoubleValue("totalprice"), 0);
        // 7 × 86,400,000 ms = 604,800,000 ms, one week. The 3,600,000 ms delta allows an hour
        // either way between the two stored dates.
        assertEquals(7 * 86400000L, custom.getDate("remainingDay").getTime() - custom.getDate("creattime").getTime(),
                3600000L);

        PrivateDoctorOrderConfirmActivity confirm = TestSupport.follow(screen, PrivateDoctorOrderConfirmActivity.class);
        assertEquals(custom.getString("no"), text(confirm, R.id.privatedoctor_confirm_order_no));
        assertEquals("￥50.0", text(confirm, R.id.privatedoctor_confirm_goods_allprice));
        // Set only once the confirm screen is open, just before the pay click.
        AliPay.setPaidForTest(true);
        confirm.findViewById(R.id.privatedoctor_confirm_pay).performClick();
        TestSupport.waitUntil("the payment is answered", confirm::isFinishing);
        String result = ShadowToast.getTextOfLatestToast();
        // The result string must start with the order number followed by the subject, the product
        // name, and end with the total and the success flag, in that order.
        assertTrue(result, result.startsWith("out_trade_no=\"" + custom.getString("no") + "\"&subject=\"私人医师\""));
        assertTrue(result, result.endsWith("&total_fee=\"50.0\"&success=\"true\""));
    }
}
