/*
 * Drives the user homepage screen against the stub server in two ways: opened with another user's
 * record in its intent, and reached for the signed-in user from the main screen's centre icon. The
 * test puts a follow row in the store first, then presses the attention button twice, checking the
 * "focuson" table after each reply. It then reads the fans and follows lists by the nicknames
 * their rows show. The helpers work on objects held by the stub server's store, so the server is
 * obtained before any user is registered.
 */
package com.lx.xingcheng.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.entity.YUser;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** My homepage from the side menu, another user's from a ring or comment row; follow, tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyHomePageActivityTest {

    /** A registered user as the user lists show him (sex and birthday set). */
    static JSONObject otherUser(String mobile, String nickname) {
        // Fields are put on the object registerUser returned, so a later change, such as the
        // birthday the test replaces, reaches whatever still refers to it.
        JSONObject user = TestSupport.registerUser(mobile, "secret2");
        user.put("nickname", nickname);
        user.put("sex", 1);
        // The deprecated Date constructor counts years from 1900 and months from 0, so (90, 4, 4)
        // is 4 May 1990.
        user.put("birthday", new Date(90, 4, 4));
        return user;
    }

    /** The follow record of the user and the followed record (the same objects), or null. */
    static JSONObject focusOf(StubServer server, JSONObject user, String key, JSONObject followed) {
        for (JSONObject focus : server.store.table("focuson")) {
            // Compares with ==, so a row matches only if it holds the very objects passed in, not
            // equal copies; key names the followed-user column, e.g. "yUserByFollwuserid".
            if (focus.get("yUserByUserid") == user && focus.get(key) == followed) {
                return focus;
            }
        }
        // Null means no such follow exists, which the unfollow step asserts.
        return null;
    }

    /** The nicknames the list shows, after the reply has been handled. */
    static String shownNames(ListView list) {
        StringBuilder names = new StringBuilder();
        // getChildCount counts only the rows the list has laid out, so rows scrolled out of view
        // are not read.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nick = (TextView) list.getChildAt(i).findViewById(R.id.user_nick);
            // A row without a nick view adds nothing; each name ends in ";", so a single row "阿青"
            // gives "阿青;".
            names.append(nick == null ? "" : nick.getText() + ";");
        }
        return names.toString();
    }

    @Test
    public void followsAnotherUserAndSeesFollowsAndFans() {
        StubServer server = TestSupport.server();
        JSONObject other = otherUser("13914000012", "阿青");
        JSONObject me = MyInfoActivityTest.signedInUser("13914000011");
        me.put("nickname", "我自己");
        me.put("birthday", new Date(88, 0, 2));
        TestSupport.signIn("13914000011", "secret1");

        // This stored follow row is why the page starts in the followed state and why her fans
        // list later shows me.
        JSONObject focus = new JSONObject();
        focus.put("yUserByUserid", me);
        focus.put("yUserByFollwuserid", other);
        server.store.insert("focuson", focus);

        // her birthday, thirty years back, comes tomorrow: she is still 29
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        // Set before the record is serialised into the intent, so the page computes the age from
        // this date rather than 1990.
        other.put("birthday", birthday.getTime());

        // another user's page, opened as a ring or comment row opens it: already followed
        Intent intent = new Intent(TestSupport.app(), MyHomePageActivity.class);
        // The page gets a YUser parsed from the JSON text, a separate object from the store's
        // record.
        intent.putExtra("YUser", JSON.parseObject(other.toJSONString(), YUser.class));
        MyHomePageActivity page = Robolectric.buildActivity(MyHomePageActivity.class, intent).setup().get();
        assertEquals("阿青", ((TextView) page.findViewById(R.id.textView_name)).getText().toString());
        assertEquals("29岁", ((TextView) page.findViewById(R.id.textView_age)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.providerHome_attention_image).getVisibility());
        // The followed state comes from a server reply, so it is awaited rather than read at once.
        TestSupport.waitUntil("is-following reply", () -> page.isFocusedUser);

        // Clicking while following unfollows; the store row must be gone once the flag drops.
        page.findViewById(R.id.providerHome_attention_image).performClick();
        TestSupport.waitUntil("unfollowed", () -> !page.isFocusedUser);
        assertNull(focusOf(server, me, "yUserByFollwuserid", other));

        page.findViewById(R.id.providerHome_attention_image).performClick();
        TestSupport.waitUntil("followed", () -> page.isFocusedUser);
        assertNotNull(focusOf(server, me, "yUserByFollwuserid", other));

        // Her fans list shows me because of the follow row this test re-created.
        page.findViewById(R.id.textView_fans).performClick();
        TestSupport.waitUntil("fans list", () -> shownNames(page.findViewById(R.id.myHome_fansList)).equals("我自己;"));

        // my own page from the side menu: the follows tab lists her
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imageView_center_icon).performClick();
        MyHomePageActivity mine = TestSupport.follow(main, MyHomePageActivity.class);
        assertEquals("我自己", ((TextView) mine.findViewById(R.id.textView_name)).getText().toString());
        // On my own page the follow button is GONE, not merely hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.providerHome_attention_image).getVisibility());
        mine.findViewById(R.id.relativelayout3).performClick();
        TestSupport.waitUntil("follows list", () -> shownNames(mine.findViewById(R.id.myHome_attentionList)).equals("阿青;"));
    }
}
