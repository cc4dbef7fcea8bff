/*
 * Checks the "my follows" screen, which has providers, services and users tabs. Before each test a
 * provider and one service are put into the shared store, and they are removed afterwards. The
 * test follows the provider, the service and another user through the same endpoints their pages
 * call, opens each tab in turn and taps the followed row to check which page it opens. It then
 * unfollows the user with the row's delete button. The tab helpers expect the tabs to be opened in
 * the order 0, 1, 2, because each tab's fragment is added to the content view when the tab is
 * first opened.
 */
package com.lx.xingcheng.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;
import com.lx.xingcheng.activity.service.ServiceHomePageActivity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YServices;
import com.lx.xingcheng.entity.YUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Side menu "my follows" -> providers, services and users tabs; rows open their pages. */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {

    /** The list of the tab's fragment (the fragments sit in R.id.content in the order opened). */
    static ListView tabList(MyAttentionActivity activity, int tab) {
        // A tab's index is its child position in the content view, so a tab that has not been
        // opened yet has no child there.
        return (ListView) ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(tab).findViewById(R.id.alist);
    }

    /** The list row (past the pull header) that shows the text in the view with this id, or null. */
    static View row(ListView list, int textId, String text) {
        // Only rows that are laid out as children are searched, so a row scrolled off screen is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(textId);
            if (view != null && view.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static Intent clickRow(MyAttentionActivity activity, ListView list, View row) {
        // The adapter position and item id are taken from the row itself, so the click reaches the
        // list's item listener with the right values.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Returns the intent of the page the tap started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The store is shared by all test classes, so the rows this class adds are removed after each
     * test.
     */
    private final StubServer server = TestSupport.server();
    private JSONObject provider;
    private JSONObject service;

    /** The provider and his service, as the provider screens leave them (the store is shared). */
    @Before
    public void insertProviderAndService() {
        // The provider's owner is another user with a position near the device, so the provider
        // can be shown and found.
        JSONObject owner = MyHomePageActivityTest.otherUser("13914000022", "店主");
        owner.put("latitude", 22.54);
        owner.put("longitude", 114.06);
        provider = new JSONObject();
        provider.put("yUser", owner);
        provider.put("realname", "王十四师傅");
        provider.put("introduce", "关注页测试");
        provider.put("isonline", 0);
        // The fan count starts at zero so the follow below can be checked as raising it to 1.
        provider.put("fansnum", 0);
        server.store.insert("provider", provider);
        service = new JSONObject();
        service.put("yProvider", provider);
        service.put("name", "关注页测试服务");
        service.put("presentprice", 88.0);
        service.put("originalprice", 120.0);
        server.store.insert("services", service);
    }

    @After
    public void removeThem() {
        server.store.table("services").remove(service);
        server.store.table("provider").remove(provider);
    }

    @Test
    public void listsFollowedProvidersServicesAndUsersAndUnfollowsAUser() {
        JSONObject friend = MyHomePageActivityTest.otherUser("13914000023", "老友");

        JSONObject me = MyInfoActivityTest.signedInUser("13914000021");
        // followed as the provider's, the service's and the user's pages send it
        String id = me.getString("id");
        String password = me.getString("password");
        // Each entry holds an endpoint, the name of its id parameter and the id, so one request
        // per followed item is made with the signed-in user's credentials.
        for (String[] follow : new String[][] {{"/focuson/userfocusonprovider", "providerid", provider.getString("id")},
                {"/focuson/userfocusonser", "serviceid", service.getString("id")},
                {"/focuson/userfocusonuser", "id", friend.getString("id")}}) {
            JSONObject reply = TestSupport.post(follow[0], "userid", id, "password", password, follow[1], follow[2]);
            // If a follow fails, the server's full reply is shown as the failure message.
            assertEquals(reply.toJSONString(), "success", reply.getString("status"));
        }
        assertEquals(1, provider.getIntValue("fansnum"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.relativelayout_mycare).performClick();
        MyAttentionActivity follows = TestSupport.follow(main, MyAttentionActivity.class);

        TestSupport.waitUntil("providers", () -> row(tabList(follows, 0), R.id.title, "王十四师傅") != null);
        // The providers tab's row opens the provider's home page with the provider as a
        // serializable extra.
        Intent opened = clickRow(follows, tabList(follows, 0), row(tabList(follows, 0), R.id.title, "王十四师傅"));
        assertEquals(ProviderHomePageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(provider.getIntValue("id"), ((YProvider) opened.getSerializableExtra("provider")).getId().intValue());

        // Opening the services tab adds its fragment as the second child, which tab index 1 relies
        // on.
        follows.findViewById(R.id.relativelayout_myattention_service).performClick();
        TestSupport.waitUntil("services", () -> row(tabList(follows, 1), R.id.ser_title, "关注页测试服务") != null);
        opened = clickRow(follows, tabList(follows, 1), row(tabList(follows, 1), R.id.ser_title, "关注页测试服务"));
        assertEquals(ServiceHomePageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(service.getIntValue("id"), ((YServices) opened.getSerializableExtra("service")).getId().intValue());

        follows.findViewById(R.id.relativelayout_myattention_user).performClick();
        TestSupport.waitUntil("users", () -> row(tabList(follows, 2), R.id.user_nick, "老友") != null);
        View friendRow = row(tabList(follows, 2), R.id.user_nick, "老友");
        opened = clickRow(follows, tabList(follows, 2), friendRow);
        assertEquals(MyHomePageActivity.class.getName(), opened.getComponent().getClassName());
        // The user row opens that user's home page, carrying the user object.
        assertEquals("老友", ((YUser) opened.getSerializableExtra("YUser")).getNickname());

        // the row's delete button unfollows him
        assertNotNull(MyHomePageActivityTest.focusOf(server, me, "yUserByFollwuserid", friend));
        friendRow.findViewById(R.id.user_delete).performClick();
        TestSupport.waitUntil("unfollowed", () -> MyHomePageActivityTest.focusOf(server, me, "yUserByFollwuserid", friend) == null);
        // Once the only followed user is gone, the users tab shows its "no users" view.
        TestSupport.waitUntil("empty users tab", () -> follows.findViewById(R.id.myattention_nouser).isShown());
    }
}
