/*
 * Drives AddServiceActivity through three flows: publishing from ServiceBizActivity with a picked
 * photo and a chosen type, the save button's field checks in their order, and a refusal from the
 * server. addPhoto plays both the photo picker and the gallery: it writes a real picture to the
 * file the gallery intent names and passes each result back by hand. fill sets the four text
 * fields. Results are read back from the stub server's store: prices, the shelf flag (2 after the
 * publish button, 1 after save) and the uploaded picture.
 */
package com.lx.xingcheng.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.ChooseServiceTypeActivity;
import com.lx.xingcheng.activity.SelectServicePicActivity;
import com.lx.xingcheng.http.HttpUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publish a service from "my services": a photo, a type, prices, the free toggle. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddServiceActivityTest {

    @Test
    public void publishesAServiceWithAPhotoAndATypeFromMyServices() throws Exception {
        // The provider object is kept to compare identity with the stored service's owner.
        JSONObject provider = ServiceTestData.signedInProvider("13917000011");
        // The types are synced first so the type chooser has entries to commit.
        ServiceTestData.serviceTypesSynced();
        ServiceBizActivity biz = Robolectric.buildActivity(ServiceBizActivity.class).setup().get();
        biz.findViewById(R.id.imageView_servicebiz_add).performClick();
        AddServiceActivity add = TestSupport.follow(biz, AddServiceActivity.class);

        addPhoto(add);
        add.findViewById(R.id.relativelayout_addservice_kind).performClick();
        ChooseServiceTypeActivity types = TestSupport.follow(add, ChooseServiceTypeActivity.class);
        // Committing without a pick takes the chooser's default; receiveResult then hands its
        // result to the form by hand.
        types.findViewById(R.id.chooseType_commit).performClick();
        shadowOf(add).receiveResult(types.getIntent(), shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // The kind label joins the parent and child type names.
        assertEquals("家政服务 保洁", ((TextView) add.findViewById(R.id.textView_addservice_kind)).getText().toString());

        // 200 goes to the original price and 150 to the new one, matching the stored originalprice
        // and presentprice below.
        fill(add, "深度保洁", "三小时全屋保洁", "200", "150");
        // The publish button is expected to store isshelves 2.
        add.findViewById(R.id.button_addservice_soon).performClick();
        TestSupport.waitUntil("published", add::isFinishing);

        JSONObject service = TestSupport.server().store.find("services", "name", "深度保洁");
        assertSame(provider, service.get("yProvider"));
        assertEquals("保洁", service.getJSONObject("yServiceclass").getString("name"));
        assertEquals(150.0, service.getDoubleValue("presentprice"), 0);
        assertEquals(200.0, service.getDoubleValue("originalprice"), 0);
        assertEquals(2, service.getIntValue("isshelves"));
        // Only the first photo slot was filled, so the second picture is stored as an empty
        // string.
        assertEquals("", service.getString("picturetwo"));
        // The stored picture path must resolve on the stub server and decode to an 80-pixel-wide
        // bitmap.
        try (InputStream in = new URL(HttpUtil.SERVER + service.getString("picture")).openStream()) {
            assertEquals(80, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void checksTheFormAndSendsFreeServicesAtPriceZero() throws Exception {
        ServiceTestData.signedInProvider("13917000012");
        AddServiceActivity add = Robolectric.buildActivity(AddServiceActivity.class).setup().get();
        add.findViewById(R.id.button_addservice_save).performClick();
        // On an empty form the original price is checked first.
        assertEquals("请输入原价", ShadowToast.getTextOfLatestToast());
        fill(add, "代购", "", "30", "0");
        add.findViewById(R.id.button_addservice_save).performClick();
        // With the prices set but no photo, the photo check comes next, so price checks run before
        // it.
        assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());
        // a lone decimal point is no price
        ((EditText) add.findViewById(R.id.edittext_addservice_price)).setText(".");
        add.findViewById(R.id.button_addservice_save).performClick();
        // "." fails the same check as an empty price.
        assertEquals("请输入原价", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edittext_addservice_price)).setText("30");

        // a price put right after a zero price is no longer free
        addPhoto(add);
        ((EditText) add.findViewById(R.id.edittext_addservice_new)).setText("25");
        add.findViewById(R.id.button_addservice_save).performClick();
        // With a photo and a new price, the missing type is the next failure.
        assertEquals("请选择商类型", ShadowToast.getTextOfLatestToast());
        // The type result is built by hand from the store's id for 代购 and its display text, then
        // reused for the free screen.
        Intent chosen = new Intent().putExtra("type_id", TestSupport.server().store.find("serviceclass", "name", "代购")
                .getIntValue("id")).putExtra("result", "生活服务 代购");
        add.findViewById(R.id.relativelayout_addservice_kind).performClick();
        // The started intent is answered directly with code 305 and the built intent, without
        // running the chooser.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 305, chosen);
        add.findViewById(R.id.button_addservice_save).performClick();
        // The description is checked last, after the type: price, photo, price format, type,
        // description.
        assertEquals("请输入描述内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edittext_addservice_content)).setText("帮买东西");
        add.findViewById(R.id.button_addservice_save).performClick();
        TestSupport.waitUntil("saved", add::isFinishing);
        JSONObject paid = TestSupport.server().store.find("services", "name", "代购");
        // 25 typed after 0 is stored as the present price, so a zero price alone does not make the
        // service free.
        assertEquals(25.0, paid.getDoubleValue("presentprice"), 0);
        // The save button stores isshelves 1.
        assertEquals(1, paid.getIntValue("isshelves"));

        AddServiceActivity free = Robolectric.buildActivity(AddServiceActivity.class).setup().get();
        addPhoto(free);
        free.findViewById(R.id.relativelayout_addservice_kind).performClick();
        shadowOf(free).receiveResult(shadowOf(free).getNextStartedActivity(), 305, chosen);
        fill(free, "义务跑腿", "不收费", "30", "12");
        ((ToggleButton) free.findViewById(R.id.togglebutton_addservice_free)).setChecked(true);
        // Switching the free toggle rewrites the new price to "0.0" at once, replacing the 12
        // typed by fill.
        assertEquals("0.0", ((EditText) free.findViewById(R.id.edittext_addservice_new)).getText().toString());
        free.findViewById(R.id.button_addservice_soon).performClick();
        TestSupport.waitUntil("published", free::isFinishing);
        JSONObject gratis = TestSupport.server().store.find("services", "name", "义务跑腿");
        assertEquals(0.0, gratis.getDoubleValue("presentprice"), 0);
        // The original price is stored as 0 too, although 30 was typed.
        assertEquals(0.0, gratis.getDoubleValue("originalprice"), 0);
    }

    @Test
    public void aRefusalIsShownAndTheFormStaysOpen() {
        ServiceTestData.signedInProvider("13917000013");
        AddServiceActivity add = Robolectric.buildActivity(AddServiceActivity.class).setup().get();
        addPhoto(add);
        // a type the server has dropped since the app synced its types
        add.findViewById(R.id.relativelayout_addservice_kind).performClick();
        // Type id 9999 is absent from the store, which makes the server refuse the save.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 305,
                new Intent().putExtra("type_id", 9999).putExtra("result", "生活服务 代购"));
        fill(add, "代购", "帮买东西", "30", "25");
        add.findViewById(R.id.button_addservice_save).performClick();
        TestSupport.waitUntil("refused", () -> "请选择服务类型".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the loading dialog is closed and the form stays open for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing());
    }

    /** Picks a real picture in the photo picker and hands it back to the screen. */
    private static void addPhoto(AddServiceActivity add) {
        // The first photo slot opens SelectServicePicActivity.
        add.findViewById(R.id.add_service_add1).performClick();
        SelectServicePicActivity picker = TestSupport.follow(add, SelectServicePicActivity.class);
        picker.findViewById(R.id.btn_pick_photo).performClick();
        // The gallery intent carries an EXTRA_OUTPUT Uri; the picture is written to that path
        // before the result is delivered.
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        Uri output = gallery.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        TestSupport.writePicture(new File(output.getPath()));
        // An empty RESULT_OK intent is enough, since the picture sits at the output path.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent());
        assertTrue(picker.isFinishing());
        assertNotNull(shadowOf(picker).getResultIntent().getStringExtra("photo_path"));
        // The picker's result, with its photo_path extra, is passed back to the form.
        shadowOf(add).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Fields are set in the order title, content, original price, new price; an empty string
     * leaves a field blank for the checks.
     */
    private static void fill(AddServiceActivity add, String title, String content, String price, String newPrice) {
        ((EditText) add.findViewById(R.id.edittext_addservice_title)).setText(title);
        ((EditText) add.findViewById(R.id.edittext_addservice_content)).setText(content);
        ((EditText) add.findViewById(R.id.edittext_addservice_price)).setText(price);
        ((EditText) add.findViewById(R.id.edittext_addservice_new)).setText(newPrice);
    }
}
