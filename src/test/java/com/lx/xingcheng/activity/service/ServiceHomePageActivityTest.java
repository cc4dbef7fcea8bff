/*
 * Robolectric tests for a service's page, opened with the service entity as a row of the
 * provider's page carries it. The first test covers names, prices, the provider card and photos
 * loaded over HTTP from the test server. It also covers following and unfollowing, dialling,
 * opening the provider's page and sharing. The other tests cover the owner's own page, a
 * signed-out visitor, a recreated activity, and a provider record missing sex or user. The visitor
 * helper signs in a second account and clears the provider flags that signedInProvider set on the
 * shared application object.
 */
package com.lx.xingcheng.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;
import com.lx.xingcheng.activity.user.LoginActivity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YServices;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A service's page as a row of the provider's page opens it: photos, prices, provider card, follow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceHomePageActivityTest {

    @Test
    public void showsTheServiceAndFollowsAndUnfollowsIt() throws Exception {
        // Each test pairs a provider with a separate visitor account, so the page is shown to
        // someone other than its owner.
        JSONObject service = pictured(ServiceTestData.signedInProvider("13917000041"), "13917000041");
        visitor("13917000042");
        ServiceHomePageActivity page = open(service);

        assertEquals("上门护理", text(page, R.id.service_homepage_servicename));
        assertEquals("80.0", text(page, R.id.service_homepage_price_precent));
        assertEquals("160.0", text(page, R.id.service_homepage_price_original));
        assertEquals("王芳", text(page, R.id.provider_Name));
        assertEquals("北京协和医院", text(page, R.id.provider_workaddress));
        // The pager's indicator shows one button per photo; with two photos, the second button is
        // visible and the third is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.service_homepage_radioButton2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.service_homepage_radioButton3).getVisibility());
        ViewPager pager = (ViewPager) page.findViewById(R.id.service_homepage_viewPager);
        // Two pages, one for each of the picture and picturetwo paths.
        assertEquals(2, pager.getAdapter().getCount());
        // The first pager child holds the first photo's image view.
        ImageView photo = (ImageView) pager.getChildAt(0).findViewById(R.id.network_imageview_fragment_imageview);
        // the image loader hands its replies over in batches, 100 ms later on the main looper's clock
        TestSupport.waitUntil("photo loaded", () -> {
            // Each poll moves the main looper's clock on by 100 ms so that waiting loader batches
            // are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return photo.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 80;
        });

        // The follow button toggles: the first click creates a follow record in the store, and the
        // second removes it.
        page.findViewById(R.id.service_homepage_keep).performClick();
        TestSupport.waitUntil("followed", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(TestSupport.server().store.find("focuson", "yServices", service));
        page.findViewById(R.id.service_homepage_keep).performClick();
        TestSupport.waitUntil("unfollowed", () -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestSupport.server().store.find("focuson", "yServices", service));

        page.findViewById(R.id.provider_phone).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        // The dial intent uses the service telephone from the provider application.
        assertEquals("tel:01012345678", dial.getDataString());
        page.findViewById(R.id.service_homepage_layout_provider).performClick();
        Intent providerPage = shadowOf(page).getNextStartedActivity();
        assertEquals(ProviderHomePageActivity.class.getName(), providerPage.getComponent().getClassName());
        // The provider page receives the provider entity as a serializable extra.
        assertEquals("王芳", ((YProvider) providerPage.getSerializableExtra("provider")).getRealname());
        page.findViewById(R.id.service_homepage_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(TestSupport.app()).getNextStartedActivity().getAction());
    }

    @Test
    public void sendsVisitorsToLogInAndShowsNoFollowOnTheOwnersPage() {
        JSONObject provider = ServiceTestData.signedInProvider("13917000043");
        JSONObject service = ServiceTestData.service(provider, "上门护理", 2);
        // The signed-in owner viewing his own service gets no follow button.
        assertEquals(View.GONE, open(service).findViewById(R.id.service_homepage_keep).getVisibility());

        // Clearing the user and flags puts the application in the signed-out state.
        TestSupport.app().setUser(null);
        TestSupport.app().setLoggedIn(false);
        TestSupport.app().setProviderUser(false);
        ServiceHomePageActivity page = open(service);
        page.findViewById(R.id.service_homepage_keep).performClick();
        // A signed-out visitor who taps follow is sent to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTurnedScreenKeepsThePhotos() throws Exception {
        JSONObject service = pictured(ServiceTestData.signedInProvider("13917000044"), "13917000044");
        visitor("13917000045");
        ActivityController<ServiceHomePageActivity> page = Robolectric.buildActivity(ServiceHomePageActivity.class,
                intent(service)).setup();
        // recreate destroys and rebuilds the activity, as turning the screen does.
        page.recreate();
        ViewPager pager = (ViewPager) page.get().findViewById(R.id.service_homepage_viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The rebuilt pager still holds both photo pages.
        assertNotNull(pager.getChildAt(0).findViewById(R.id.network_imageview_fragment_imageview));
    }

    @Test
    public void showsAProviderWithoutASexOrAUser() {
        JSONObject provider = ServiceTestData.signedInProvider("13917000046");
        JSONObject service = ServiceTestData.service(provider, "上门护理", 2);
        visitor("13917000047");
        // Opening the page posts to the server again, so editing the stored provider reaches the
        // new page.
        provider.getJSONObject("yUser").remove("sex");
        // A missing sex still leaves the provider detail line shown.
        assertEquals(View.VISIBLE, open(service).findViewById(R.id.provider_detail).getVisibility());

        provider.remove("yUser");
        TestSupport.app().setCityReady(true);
        ServiceHomePageActivity page = open(service);
        // Without a user record the detail line is hidden, but the provider's name is still shown.
        assertEquals(View.GONE, page.findViewById(R.id.provider_detail).getVisibility());
        assertEquals("王芳", text(page, R.id.provider_Name));
    }

    /** The provider's service on sale with two photos the server holds. */
    private static JSONObject pictured(JSONObject provider, String name) throws Exception {
        JSONObject service = ServiceTestData.service(provider, "上门护理", 2);
        // The same picture bytes are served under two upload paths, one for each photo field.
        byte[] picture = Files.readAllBytes(TestSupport.writePicture(new File("target/a17/" + name + ".png")).toPath());
        TestSupport.server().serveFile("/upload/" + name + "-1.png", picture);
        TestSupport.server().serveFile("/upload/" + name + "-2.png", picture);
        service.put("picture", "/upload/" + name + "-1.png");
        service.put("picturetwo", "/upload/" + name + "-2.png");
        return service;
    }

    private static void visitor(String mobile) {
        TestSupport.registerUser(mobile, "secret2");
        TestSupport.signIn(mobile, "secret2");
        // signedInProvider left provider flags on the shared application object; they are cleared
        // so the visitor is an ordinary user.
        TestSupport.app().setProviderUser(false);
        TestSupport.app().setProvider(null);
    }

    private static ServiceHomePageActivity open(JSONObject service) {
        return Robolectric.buildActivity(ServiceHomePageActivity.class, intent(service)).setup().get();
    }

    /** The page as a row of the provider's page opens it: the service from the provider's service list. */
    private static Intent intent(JSONObject service) {
        // Asks for the first page of the provider's services and takes the first row, which is the
        // entity form the provider's page would pass.
        JSONObject reply = TestSupport.post("/provider/findserbyproid", "proid",
                service.getJSONObject("yProvider").getString("id"), "page", "1", "pageSize", "3");
        YServices row = JSON.parseObject(reply.getJSONArray("YServices").getJSONObject(0).toJSONString(), YServices.class);
        return new Intent(TestSupport.app(), ServiceHomePageActivity.class).putExtra("service", row);
    }

    private static String text(ServiceHomePageActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
