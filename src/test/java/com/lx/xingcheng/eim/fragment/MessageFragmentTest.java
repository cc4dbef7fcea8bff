/*
 * Builds one conversation through the real chat path, then stores one more incoming row directly
 * with MessageDao so that it is unread. It then checks MainActivity. The tab badge must show the
 * unread total, and the messages tab must list the conversation with the other user's name, the
 * last text, its time and its unread count. Opening the row must mark the conversation read, so
 * the badge and the row's count disappear once the activity resumes. It reuses ChatActivityTest's
 * static helpers for the app's chat login, the peer client and the message JSON, and drops both
 * connections before and after the test.
 */
package com.lx.xingcheng.eim.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.activity.provider.ProviderTestData;
import com.lx.xingcheng.activity.user.MyHomePageActivity;
import com.lx.xingcheng.eim.activity.chat.ChatActivity;
import com.lx.xingcheng.eim.activity.chat.ChatActivityTest;
import com.lx.xingcheng.eim.database.MessageDao;
import com.lx.xingcheng.eim.message.MessageBean;
import com.lx.xingcheng.eim.message2.MessageUtil;
import com.lx.xingcheng.eim.xmpp.XmppConnectionManager;
import com.lx.xingcheng.entity.YUser;

import java.util.Arrays;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The main screen's messages tab lists the conversations stored by the chat with their
 * unread counts, its badge counts the unread messages, a row opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageFragmentTest {

    /**
     * The friend's client; with a new instance for each test, only the after hook finds it set.
     */
    private XMPPConnection other;

    @Before
    @After
    public void dropChat() {
        TestSupport.server();
        XmppConnectionManager.getInstance().disconnect();
        if (other != null) {
            other.disconnect();
        }
    }

    private static View row(ListView list, int position) {
        // Rows are built from the adapter, so a row can be read without a layout pass.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheConversationWithItsUnreadCountAndOpensIt() throws Exception {
        JSONObject friend = TestSupport.registerUser("13922000032", "secret2");
        friend.put("nickname", "阿青");
        JSONObject me = ProviderTestData.signedInUser("13922000031");
        me.put("nickname", "小王");
        // signIn returns the app's own YUser, which is later used as the meUser of her reply and
        // of the stored row.
        YUser meAsApp = TestSupport.signIn("13922000031", "secret1");
        String myId = me.getString("id");
        String friendId = friend.getString("id");
        ChatActivityTest.appChatOnline();
        other = ChatActivityTest.otherClient(friend);
        // The collector opens before the chat starts, so my first message is captured.
        PacketCollector inbox = other.createPacketCollector(new MessageTypeFilter(Message.Type.chat));

        // a chat from her page, as a ring or comment row opens it
        Intent page = new Intent(TestSupport.app(), MyHomePageActivity.class)
                .putExtra("YUser", JSON.parseObject(friend.toJSONString(), YUser.class));
        MyHomePageActivity home = Robolectric.buildActivity(MyHomePageActivity.class, page).setup().get();
        home.findViewById(R.id.provider_homepage_chat).performClick();
        ChatActivity chat = TestSupport.follow(home, ChatActivity.class);
        ((TextView) chat.findViewById(R.id.sendET)).setText("明天见");
        chat.findViewById(R.id.sendBT).performClick();
        JSONObject sent = ChatActivityTest.receive(inbox);
        // Her user object is taken from the message as it arrived, so her reply and the stored row
        // describe her the same way the chat does.
        YUser herAsSent = JSON.parseObject(sent.getJSONObject("otherUser").toJSONString(), YUser.class);
        // Her reply fills the meUser and otherUser slots and leaves both provider slots null,
        // since neither side is a provider.
        ChatActivityTest.send(other, myId, MessageUtil.buildMessageJson("好的", meAsApp, null, herAsSent, null));
        TestSupport.waitUntil("answer shown", () -> ((ListView) chat.findViewById(R.id.contentLV)).getCount() == 2);
        // No chat screen is open when the next row is stored.
        chat.finish();

        // a message that came while no chat was open, stored unread as the off-screen receiver
        // would store it (GetMessageService, which is not in the build)
        MessageBean later = new MessageBean();
        later.setMyId(myId);
        later.setOtherId(friendId);
        later.setContent("还在吗");
        later.setTime("9:05");
        later.setType(1);
        later.setOtherUser(herAsSent);
        later.setMeUser(meAsApp);
        // The row is saved with the friend's id before mine, and nothing opens it, so it is the
        // single unread message that the badge and the row count report.
        new MessageDao(TestSupport.app()).saveMessage(later, friendId, myId);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView badge = (TextView) main.findViewById(R.id.message_tip_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Only the stored row counts: the two messages exchanged while the chat was open are not
        // unread.
        assertEquals("1", badge.getText().toString());

        main.findViewById(R.id.bar_layout5).performClick();
        // The looper is idled so the tab's fragment has filled its list before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) main.findViewById(R.id.message_listview);
        // All three messages belong to one conversation, so the list has a single row that shows
        // the last message.
        assertEquals(1, list.getCount());
        View row = row(list, 0);
        assertEquals("阿青", text(row, R.id.nameTX));
        assertEquals("还在吗", text(row, R.id.lastTX));
        assertEquals("9:05", text(row, R.id.timeTX));
        assertEquals("1", text(row, R.id.countTV));
        assertEquals(View.VISIBLE, row.findViewById(R.id.countTV).getVisibility());
        TestSupport.screenshot(main, "messages-tab");

        // the row opens the chat with its history, which is then read
        controller.pause();
        list.performItemClick(row, 0, 0);
        ChatActivity again = TestSupport.follow(main, ChatActivity.class);
        assertEquals("阿青", text(again.getWindow().getDecorView(), R.id.activityTitle));
        // The two live messages plus the stored one.
        assertEquals(3, ((ListView) again.findViewById(R.id.contentLV)).getCount());
        // countUnread gives one count for each conversation; a single zero shows that opening the
        // chat marked the stored row read.
        assertEquals(Arrays.asList(0), new MessageDao(TestSupport.app()).countUnread(myId));
        again.findViewById(R.id.location_poi_return).performClick();
        controller.resume();
        // Resuming triggers the refresh of the row and the badge, and idling runs any updates it
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.countTV).getVisibility());
        assertEquals(View.GONE, badge.getVisibility());
    }
}
