/*
 * Drives the provider's customer screen end to end under Robolectric. It seeds two providers and
 * several purchases by three buyers through PrivateTestData, signs the first provider in, and
 * reaches ProviderDoctorActivity by clicking the customer row of ProviderCenterActivity. Each
 * tab's list is found through tab(), which indexes the fragment views in the screen's container,
 * so the tabs must be opened in the order in-service, matured, after-sale for indexes 0, 1 and 2
 * to line up. Tab adapters fill asynchronously, so each count first waits on
 * TestSupport.waitUntil.
 */
package com.lx.xingcheng.activity.privatedoctor;

import static com.lx.xingcheng.activity.privatedoctor.PrivateTestData.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.provider.ProviderCenterActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A provider's customers from the provider centre: in service, matured, after-sale; calling one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProviderDoctorActivityTest {

    /** The tab's list (the tabs' fragments stand in the screen's container in the order they were opened). */
    private static ListView tab(ProviderDoctorActivity screen, int opened) {
        // Takes the container child at the given index and looks the list up inside it; for a tab
        // not yet opened, getChildAt returns null and the lookup throws, so callers open a tab
        // before reading it.
        return (ListView) ((ViewGroup) screen.findViewById(R.id.list_fragment)).getChildAt(opened)
                .findViewById(R.id.list_in_service);
    }

    private static View row(ListView list, int position) {
        // Builds the row with no recycled view, so its texts are exactly what the adapter binds
        // for that position, whatever the list has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listsTheProvidersCustomersByStateAndCallsOne() {
        JSONObject provider = PrivateTestData.provider("13919000041", "周敏");
        JSONObject doctor = PrivateTestData.onSale(provider, "私人医师", 50.0, "每周三次上门");
        JSONObject phone = PrivateTestData.onSale(provider, "电话咨询", 10.0, "电话问诊");
        // A product of a second provider, bought below by the same buyer; it must stay out of the
        // first provider's tabs, which is part of why the in-service count is 2.
        JSONObject other = PrivateTestData.onSale(PrivateTestData.provider("13919000042", "吴刚"), "私人医师", 40.0, "");
        JSONObject weekly = PrivateTestData.buyer("13919000043", "小冯");
        PrivateTestData.purchase(weekly, doctor, "", true);
        // Same product bought again but left unpaid; the counts of 2, 1 and 1 across the three
        // tabs leave no room for it in any of them.
        PrivateTestData.purchase(weekly, doctor, "", false);
        PrivateTestData.purchase(weekly, other, "", true);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Appointments are year-month-day with unpadded month and day, then hour and minute, all
        // joined by dashes; a day ahead keeps this booking in service.
        String call = new SimpleDateFormat("yyyy-M-d").format(tomorrow.getTime()) + "-14-30";
        JSONObject caller = PrivateTestData.buyer("13919000044", "小陈");
        PrivateTestData.purchase(caller, phone, call, true);
        PrivateTestData.purchase(caller, phone, "2020-5-6-09-00", true);
        JSONObject afterSale = PrivateTestData.purchase(PrivateTestData.buyer("13919000045", "小褚"), doctor, "", true);
        // Moves this buyer's paid purchase to after-sale on the server, so it is the one row of
        // the after-sale tab and not an in-service row.
        TestSupport.post("/provider/mypresertoaftersales", "id", afterSale.getString("id"));
        // Must come last: buyer() signs each buyer in and clears the app's provider, so the
        // provider is signed in only after all purchases are placed.
        PrivateTestData.signIn(provider);

        ProviderCenterActivity centre = Robolectric.buildActivity(ProviderCenterActivity.class).setup().get();
        centre.findViewById(R.id.relativelayout_beservicer_customerbiz).performClick();
        ProviderDoctorActivity screen = TestSupport.follow(centre, ProviderDoctorActivity.class);
        ListView inService = tab(screen, 0);
        TestSupport.waitUntil("in service", () -> inService.getAdapter() != null);
        assertEquals(2, inService.getAdapter().getCount());
        View booked = row(inService, 0);
        assertEquals("电话咨询1", text(booked, R.id.tv_name));
        // The appointment is shown reformatted: the date part through this pattern, then hour and
        // minute joined by a colon, so the trailing -14-30 turns into 14:30.
        assertEquals(new SimpleDateFormat("yyyy年-MM月:dd:").format(tomorrow.getTime()) + "14:30",
                text(booked, R.id.textView9));
        assertEquals("小陈", text(booked, R.id.tv_user_name));
        View week = row(inService, 1);
        assertEquals("私人医师2", text(week, R.id.tv_name));
        assertEquals("50.0", text(week, R.id.tv_price));
        assertEquals("已买1周还剩6天", text(week, R.id.tv_purchase_info));
        assertEquals("小冯", text(week, R.id.tv_user_name));
        // Date.getYear counts from 1900, so subtracting 90 gives the age a 1990 birth year reaches
        // this year; sex and home come from the profile PrivateTestData.buyer saved.
        assertEquals("男/" + (new Date().getYear() - 90) + "/西城区", text(week, R.id.tv_user_info));
        assertEquals("爱跑步", text(week, R.id.tv_signature));
        TestSupport.screenshot(screen, "provider-customers");
        // The row's phone icon places a call straight away to that buyer's registered mobile, not
        // to the provider's service number.
        week.findViewById(R.id.serversic_phone).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13919000043", dial.getDataString());

        // Opening the second tab adds its fragment as container child 1; its only row is the
        // caller's booking whose appointment is in the past.
        screen.findViewById(R.id.done_service).performClick();
        TestSupport.waitUntil("matured", () -> tab(screen, 1).getAdapter() != null);
        assertEquals(1, tab(screen, 1).getAdapter().getCount());
        assertEquals("小陈", text(row(tab(screen, 1), 0), R.id.tv_user_name));

        screen.findViewById(R.id.afterSale).performClick();
        TestSupport.waitUntil("after-sale", () -> tab(screen, 2).getAdapter() != null);
        assertEquals(1, tab(screen, 2).getAdapter().getCount());
        assertEquals("小褚", text(row(tab(screen, 2), 0), R.id.tv_user_name));
    }
}
