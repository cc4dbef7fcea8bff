/*
 * Exercises the provider application form BecomeProvicerActivity under Robolectric against the
 * in-memory test server. The first test reaches the form from MainActivity's side menu and fills
 * every field. It answers each chooser by building the screen started for a result with
 * ProviderTestData.open and passing its answer back with returnResult. It then submits, checks the
 * provider and user rows the server stored, and checks that the app now holds the user as a
 * provider. The second test feeds chooser results directly and steps through the validation toasts
 * one field at a time. It ends with the server refusing the request, which must leave the form
 * open and store nothing.
 */
package com.lx.xingcheng.activity.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.ChooseCityActivity;
import com.lx.xingcheng.activity.ChooseTypeActivity;
import com.lx.xingcheng.activity.SelectRoundPicActivity;
import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.tencentmap.SelectDetailsAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The side menu's provider row -> apply with avatar, city, profession and map address. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BecomeProvicerActivityTest {

    @Test
    public void appliesFromTheSideMenuAndTheAppThenHoldsTheProvider() {
        // The returned object is the server's own user row, so the assertions below can compare by
        // reference and read fields the server changes on submit.
        JSONObject user = ProviderTestData.signedInUser("13916000001");
        // Provider types are synced before the form opens so the profession chooser has types to
        // offer; its default pick gives the profession text asserted below.
        ProviderTestData.providerTypesSynced();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.relativelayout_provider).performClick();
        BecomeProvicerActivity apply = TestSupport.follow(main, BecomeProvicerActivity.class);

        ProviderTestData.type(apply, R.id.becomeProvider_name, "李明");
        ProviderTestData.type(apply, R.id.becomeProvider_profTitle, "高级代购");
        ProviderTestData.type(apply, R.id.becomeProvider_phone, "13800138000");
        ProviderTestData.type(apply, R.id.becomeProvider_fromAddress, "福田口岸");
        ProviderTestData.type(apply, R.id.becomeProvider_detailAddressInput, "福中三路1号");
        ProviderTestData.type(apply, R.id.becomeProvider_shanchang, "化妆品");
        ProviderTestData.type(apply, R.id.becomeProvider_introduce, "十年代购经验");
        // Picks the second sex option; the stored user is expected to carry sex 1 after
        // submitting.
        apply.findViewById(R.id.becomeProvider_nv).performClick();

        // native place: the provinces of the city database
        apply.findViewById(R.id.becomeProvider_native).performClick();
        // Native place is chosen in a popup inside the form rather than in another screen;
        // confirming with the wheels untouched takes the first province.
        assertTrue(apply.cityPopup.isShowing());
        apply.selectOkView.performClick();
        assertEquals("北京市", apply.nativeView.getText().toString());

        // residence: the city chooser
        apply.findViewById(R.id.becomeProvider_address).performClick();
        // The click starts the city chooser for a result; the captured request builds the chooser
        // from its own intent and routes its answer back under the same request code.
        IntentForResult cityRequest = shadowOf(apply).getNextStartedActivityForResult();
        ChooseCityActivity cities = ProviderTestData.open(cityRequest, ChooseCityActivity.class);
        // Confirms the chooser's default selection, which becomes the home later found on the
        // stored user.
        cities.findViewById(R.id.chooseCity_confirm).performClick();
        ProviderTestData.returnResult(apply, cityRequest, cities);

        // profession: the provider-type wheels
        apply.findViewById(R.id.becomeProvider_profession).performClick();
        IntentForResult typeRequest = shadowOf(apply).getNextStartedActivityForResult();
        ChooseTypeActivity types = ProviderTestData.open(typeRequest, ChooseTypeActivity.class);
        // Committing the type wheels as they stand; the form then shows the class and type names
        // separated by a space.
        types.findViewById(R.id.chooseType_commit).performClick();
        ProviderTestData.returnResult(apply, typeRequest, types);
        assertEquals("微商 代购", ((android.widget.TextView) apply.findViewById(R.id.becomeProvider_profession)).getText().toString());

        // map address: a place near the device from the geocoder
        ProviderTestData.deviceAt(22.5431, 114.0579);
        apply.findViewById(R.id.becomeProvider_detailAddress).performClick();
        IntentForResult mapRequest = shadowOf(apply).getNextStartedActivityForResult();
        SelectDetailsAddressActivity map = ProviderTestData.open(mapRequest, SelectDetailsAddressActivity.class);
        ListView places = (ListView) map.findViewById(R.id.select_details_adress_listview);
        // Nearby places arrive asynchronously, so the item click waits until the adapter has at
        // least one row.
        TestSupport.waitUntil("nearby places", () -> places.getAdapter().getCount() > 0);
        // performItemClick needs a row view; a fresh one for position 0 is taken from the adapter,
        // and that place's address becomes the form's detail address.
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        ProviderTestData.returnResult(apply, mapRequest, map);
        assertEquals("广东省深圳市福田区福中三路", apply.detailAddressView.getText().toString());

        // The avatar goes through the round-picture screen; the stored provider's picture path is
        // checked below to start with the upload folder.
        ProviderTestData.pickPicture(apply, R.id.becomeProvider_addPic, SelectRoundPicActivity.class, "avatar.png");

        // The birthday wheels' text goes through replaceAll with emptied literals: the form refuses it.
        apply.findViewById(R.id.becomeProvider_birth).performClick();
        apply.datePopup.getContentView().findViewById(R.id.select_time_activity_qd).performClick();
        apply.findViewById(R.id.becomeProvider_commit).performClick();
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        // What the wheels give once those literals ("年", "月", "日") are back.
        apply.birthday = "1990-5-3";
        TestSupport.screenshot(apply, "provider-apply");
        apply.findViewById(R.id.becomeProvider_commit).performClick();
        // Submitting is asynchronous; the form finishing marks success before the store is read.
        TestSupport.waitUntil("applied", apply::isFinishing);

        JSONObject provider = TestSupport.server().store.find("provider", "realname", "李明");
        assertNotNull(provider);
        // Reference equality: the stored provider links to the very user row the server keeps.
        assertTrue(provider.getJSONObject("yUser") == user);
        assertEquals("代购", provider.getJSONObject("yProfessional").getString("name"));
        assertEquals("广东省深圳市福田区福中三路", provider.getString("detailedAddress"));
        assertEquals("13800138000", provider.getString("serviceTelephone"));
        // A fresh application is stored with ispass 0.
        assertEquals(0, provider.getIntValue("ispass"));
        assertTrue(provider.getString("picture").startsWith("/upload/"));
        assertEquals(1, user.getIntValue("sex"));
        assertEquals("北京市", user.getJSONObject("yCityByNativePlace").getString("name"));
        assertEquals("东城区", user.getJSONObject("yCityByHome").getString("name"));

        // the app holds the provider: the side menu's row now opens the provider centre
        assertTrue(TestSupport.app().isProviderUser());
        // The provider the app now holds carries the id the server assigned.
        assertEquals(provider.getIntValue("id"), TestSupport.app().getProvider().getId().intValue());
        // The same side-menu row now leads to ProviderCenterActivity instead of the application
        // form.
        main.findViewById(R.id.relativelayout_provider).performClick();
        TestSupport.follow(main, ProviderCenterActivity.class);
    }

    @Test
    public void formChecksAndServerErrorsKeepTheFormOpen() {
        JSONObject user = ProviderTestData.signedInUser("13916000002");
        // Opened directly, without the side menu, since only validation and the server's reply are
        // checked here.
        BecomeProvicerActivity apply = Robolectric.buildActivity(BecomeProvicerActivity.class).setup().get();
        ProviderTestData.type(apply, R.id.becomeProvider_profTitle, "高级代购");
        // A short number entered first so the phone check fails once; the landline with an area
        // code entered later passes.
        ProviderTestData.type(apply, R.id.becomeProvider_phone, "12345");
        ProviderTestData.type(apply, R.id.becomeProvider_fromAddress, "福田口岸");
        ProviderTestData.type(apply, R.id.becomeProvider_detailAddress, "深圳市民中心");
        ProviderTestData.type(apply, R.id.becomeProvider_detailAddressInput, "福中三路1号");
        ProviderTestData.type(apply, R.id.becomeProvider_shanchang, "化妆品");
        ProviderTestData.type(apply, R.id.becomeProvider_introduce, "十年代购经验");
        // Birthday and native place are set on the fields their popups would fill, skipping the
        // popups.
        apply.birthday = "1990-5-3";
        apply.nativePlace = 24;
        // what the city and profession choosers answer
        apply.findViewById(R.id.becomeProvider_address).performClick();
        // Delivers the city chooser's answer straight to the form with the request code and extras
        // that chooser returns.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, 304,
                new Intent().putExtra("city_id", 26).putExtra("address", "北京市 北京市 东城区"));
        apply.findViewById(R.id.becomeProvider_profession).performClick();
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, 305,
                new Intent().putExtra("type_id", 9).putExtra("result", "微商 代购"));

        // Checks run in the order name, sex, phone, and each click shows only the first failing
        // one, so fields are fixed one at a time in that order.
        apply.findViewById(R.id.becomeProvider_commit).performClick();
        assertEquals("姓名不合格", ShadowToast.getTextOfLatestToast());
        ProviderTestData.type(apply, R.id.becomeProvider_name, "李明");
        apply.findViewById(R.id.becomeProvider_commit).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.becomeProvider_nan).performClick();
        apply.findViewById(R.id.becomeProvider_commit).performClick();
        assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());
        ProviderTestData.type(apply, R.id.becomeProvider_phone, "0755-86001234");

        // the server refuses a user whose password changed since he signed in
        user.put("password", "changed");
        apply.findViewById(R.id.becomeProvider_commit).performClick();
        // The refusal arrives asynchronously as a toast; after it the form must still be open, the
        // app must not hold a provider, and no provider row may exist.
        TestSupport.waitUntil("refused", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
        assertFalse(TestSupport.app().isProviderUser());
        assertEquals(null, TestSupport.server().store.find("provider", "realname", "李明"));
    }
}
