/*
 * Opens a provider's public page the way a provider list row does, then checks what it shows and
 * what its buttons do. pageOf fetches the provider through the listing endpoint and parses that
 * row into a YProvider, so the page gets the fields a list gives rather than the server's full
 * row. The first test checks profile and introduction and waits for the follow state loaded from
 * the server. It toggles that state twice against the fans count, then dials and shares. The
 * second test checks that a signed-out user is sent to LoginActivity.
 */
package com.lx.xingcheng.activity.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.user.LoginActivity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.utils.Md5Utils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A provider's public page as a provider row opens it: introduction, follow, call, share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProviderHomePageActivityTest {

    /** The provider as the provider lists give it, in the intent their rows build. */
    private static Intent pageOf(JSONObject provider) {
        JSONObject listed = null;
        // Searches the listing for classification id 1; a provider missing from it leaves listed
        // null, and the toJSONString call below then throws.
        for (Object row : TestSupport.post("/combination/findprobyBigclassification", "id", "1").getJSONArray("YProvider")) {
            if (((JSONObject) row).getIntValue("id") == provider.getIntValue("id")) {
                listed = (JSONObject) row;
            }
        }
        // The row passes through fastjson into YProvider, so only fields that class maps reach the
        // page.
        return new Intent(TestSupport.app(), ProviderHomePageActivity.class)
                .putExtra("provider", JSON.parseObject(listed.toJSONString(), YProvider.class));
    }

    private static String text(ProviderHomePageActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProviderAndFollowsAndUnfollowsHim() {
        JSONObject provider = ProviderTestData.signedInProvider("13916000051", "孙丽");
        // Turns free calls on, which the dial check below depends on.
        provider.put("freeCall", 1);
        JSONObject viewer = ProviderTestData.signedInUser("13916000052");
        // The viewer signed in after the provider; clearing the provider flags leaves the app
        // holding a plain user.
        TestSupport.app().setProviderUser(false);
        TestSupport.app().setProvider(null);
        // The viewer follows the provider before the page opens, so the page should come up as
        // followed; the password is sent hashed with Md5Utils.
        TestSupport.post("/focuson/userfocusonprovider", "userid", viewer.getString("id"),
                "password", Md5Utils.md5("secret1"), "providerid", provider.getString("id"));

        ProviderHomePageActivity page = Robolectric.buildActivity(ProviderHomePageActivity.class, pageOf(provider))
                .setup().get();
        assertEquals("孙丽", text(page, R.id.provider_homepage_name));
        assertEquals("女", text(page, R.id.provider_homepage_sex));
        // Age is this year minus the 1990 birth year on the provider's user.
        assertEquals("" + (Calendar.getInstance().get(Calendar.YEAR) - 1990), text(page, R.id.provider_homepage_age));
        assertEquals("北京市", text(page, R.id.provider_homepage_address));
        assertEquals(provider.getJSONObject("yUser").getString("cloudno"), text(page, R.id.fragment_provider_introduce_account));
        assertEquals("代购", text(page, R.id.fragment_provider_introduce_zhiye));
        assertEquals("高级代购", text(page, R.id.fragment_provider_introduce_zhicheng));
        assertEquals("化妆品", text(page, R.id.fragment_provider_introduce_shanchang));
        // Follow state comes from an asynchronous server query, hence the wait.
        TestSupport.waitUntil("follow state", () -> page.isFollowed);
        TestSupport.screenshot(page, "provider-homepage");

        page.findViewById(R.id.providerHome_attention_image).performClick();
        TestSupport.waitUntil("unfollowed", () -> !page.isFollowed);
        // Unfollowing drops the server's fans count to 0 and deletes the focuson row; following
        // again brings the count back to 1.
        assertEquals(0, provider.getIntValue("fansnum"));
        assertNull(TestSupport.server().store.find("focuson", "yProvider", provider));
        page.findViewById(R.id.providerHome_attention_image).performClick();
        TestSupport.waitUntil("followed", () -> page.isFollowed);
        assertEquals(1, provider.getIntValue("fansnum"));

        // free calls are on: the phone button dials the service number
        page.findViewById(R.id.provider_homepage_phone).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialler; the number is matched by its end, since the data
        // string carries more before it.
        assertTrue(dial.getDataString().endsWith("13800138000"));
        page.findViewById(R.id.providerHome_share_image).performClick();
        // The chooser is started through the application, so its intent is read from the app's
        // shadow rather than the page's.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(TestSupport.app()).getNextStartedActivity().getAction());
    }

    @Test
    public void followingAsksASignedOutUserToLogIn() {
        JSONObject provider = ProviderTestData.signedInProvider("13916000053", "周杰");
        // With the user signed out and not a provider, the follow button leads to LoginActivity
        // instead of calling the server.
        TestSupport.app().setLoggedIn(false);
        TestSupport.app().setProviderUser(false);
        ProviderHomePageActivity page = Robolectric.buildActivity(ProviderHomePageActivity.class, pageOf(provider))
                .setup().get();
        page.findViewById(R.id.providerHome_attention_image).performClick();
        TestSupport.follow(page, LoginActivity.class);
    }
}
