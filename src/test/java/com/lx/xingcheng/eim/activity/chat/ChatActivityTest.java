/*
 * Exercises ChatActivity end to end against a live XMPP server. The app's own chat manager logs in
 * as the signed-in user, while a second plain Smack connection logs in as the provider, so
 * messages cross the real server in both directions. Static helpers bring the app online, open the
 * peer client, send and receive JSON message bodies and render one list row; MessageFragmentTest
 * reuses several of them. Each test opens the chat from a provider's page and checks the screen,
 * the JSON on the wire and the rows MessageDao stored. The hooks drop both connections before and
 * after every test.
 */
package com.lx.xingcheng.eim.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;
import com.lx.xingcheng.activity.provider.ProviderTestData;
import com.lx.xingcheng.eim.database.MessageDao;
import com.lx.xingcheng.eim.message.MessageBean;
import com.lx.xingcheng.eim.message2.MessageUtil;
import com.lx.xingcheng.eim.service.SingleChatService;
import com.lx.xingcheng.eim.xmpp.XmppConnectionManager;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.SettingsUtils;

import java.util.List;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Chat from a provider's page with the provider, who is logged in to the chat server
 * (stubs/prosody) from a second, plain Smack client; both directions, stored history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatActivityTest {

    /**
     * The peer client of the current test, opened by the test itself and closed by the hook.
     */
    private XMPPConnection other;

    @Before
    @After
    public void dropChat() {
        TestSupport.server(); // before the chat manager reads its host setting
        XmppConnectionManager.getInstance().disconnect();
        // JUnit makes a new instance for each test, so this field is null in the before hook, and
        // only the after hook closes a peer.
        if (other != null) {
            other.disconnect();
        }
    }

    /**
     * The app's chat login after an HTTP login (LoginActivity, LoginService), Android's binding of
     * the chat service, and the device's default notification sound (Robolectric's device has none).
     */
    public static void appChatOnline() {
        // The incoming-message sound needs a registered data source under Robolectric, so the
        // shadow player is given a 500 ms clip with no preparation delay for the default
        // notification URI.
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestSupport.app(), sound),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        XmppConnectionManager.getInstance().connectAsync(TestSupport.app());
        // connectAsync returns before login finishes, so the helper polls until the manager
        // reports online.
        TestSupport.waitUntil("app on chat", XmppConnectionManager.getInstance()::isOnline);
        // Robolectric does not create bound services on its own, so the service is built here and
        // its binder registered for the component; a later bindService for SingleChatService then
        // receives it.
        SingleChatService service = Robolectric.buildService(SingleChatService.class).create().get();
        shadowOf(TestSupport.app()).setComponentNameAndServiceForBindService(
                new ComponentName(TestSupport.app(), SingleChatService.class),
                service.onBind(new Intent(TestSupport.app(), SingleChatService.class)));
    }

    /** Another user's chat client on the same server (his account as registering made it). */
    public static XMPPConnection otherClient(JSONObject user) throws XMPPException {
        // Uses the app manager's own host and port constants so both clients reach the same
        // server; "localhost" is the XMPP service name that matches the @localhost addresses used
        // in send.
        ConnectionConfiguration config = new ConnectionConfiguration(XmppConnectionManager.HOST,
                XmppConnectionManager.PORT, "localhost");
        // TLS is turned off for this plain client.
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection connection = new XMPPConnection(config);
        connection.connect();
        // The user's id is the XMPP username, with a fixed resource name, so the JSON must carry
        // both an id and a password.
        connection.login(user.getString("id"), user.getString("password"), "test");
        return connection;
    }

    /** Sends as the other side's app does: the wire JSON with both parties and the text. */
    public static void send(XMPPConnection from, String toId, String json) throws XMPPException {
        // A null listener means replies are not handled here; callers read incoming messages
        // through a packet collector instead.
        from.getChatManager().createChat(toId + "@localhost", null).sendMessage(json);
    }

    /** The JSON body of the next chat message the client receives. */
    public static JSONObject receive(PacketCollector collector) {
        // Waits at most 10000 ms; on a timeout nextResult gives null, and the test fails with a
        // message instead of a NullPointerException.
        Message message = (Message) collector.nextResult(10000);
        assertTrue("no chat message arrived", message != null);
        return JSON.parseObject(message.getBody());
    }

    static String bubble(ChatActivity chat, int position) {
        // Builds the row straight from the adapter, so it can be read whether or not the list has
        // laid it out.
        View row = chat.messageList.getAdapter().getView(position, null, chat.messageList);
        return ((TextView) row.findViewById(R.id.contentTV)).getText().toString();
    }

    private static ChatActivity openChat(ProviderHomePageActivity page) {
        page.findViewById(R.id.provider_homepage_chat).performClick();
        return TestSupport.follow(page, ChatActivity.class);
    }

    private static Intent providerPage(JSONObject provider) {
        // Round-trips the server's provider JSON through fastjson into the YProvider entity that
        // the page reads from its "provider" extra.
        return new Intent(TestSupport.app(), ProviderHomePageActivity.class)
                .putExtra("provider", JSON.parseObject(provider.toJSONString(), YProvider.class));
    }

    @Test
    public void chatsWithAProviderBothWaysAndKeepsTheHistory() throws Exception {
        JSONObject provider = ProviderTestData.signedInProvider("13922000011", "周师傅");
        JSONObject providerUser = provider.getJSONObject("yUser");
        JSONObject me = ProviderTestData.signedInUser("13922000012");
        me.put("nickname", "小李");
        TestSupport.signIn("13922000012", "secret1");
        // With the provider flag off and no provider object set, the signed-in user chats from the
        // user side, so messages go out with meUser and otherProvider.
        TestSupport.app().setProviderUser(false);
        TestSupport.app().setProvider(null);
        appChatOnline();
        other = otherClient(providerUser);
        // The collector is created before anything is sent, so the first message to the provider
        // cannot arrive before it exists.
        PacketCollector inbox = other.createPacketCollector(new MessageTypeFilter(Message.Type.chat));

        ProviderHomePageActivity page = Robolectric.buildActivity(ProviderHomePageActivity.class,
                providerPage(provider)).setup().get();
        ChatActivity chat = openChat(page);
        assertEquals("周师傅", ((TextView) chat.findViewById(R.id.activityTitle)).getText().toString());
        // This pair has no stored history yet, so the list starts empty.
        assertEquals(0, chat.messageList.getCount());

        // text and an emoticon from the panel
        EditText input = (EditText) chat.findViewById(R.id.sendET);
        input.setText("你好");
        // Puts the cursor after the two characters, where the emoticon code is inserted.
        input.setSelection(2);
        chat.findViewById(R.id.sendIcon).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.iconLL).getVisibility());
        GridView icons = (GridView) chat.findViewById(R.id.iconGV);
        // Position 0 of the panel is the first emoticon, which enters the text field as its
        // bracketed code.
        icons.performItemClick(null, 0, 0);
        assertEquals("你好[微笑]", input.getText().toString());
        chat.findViewById(R.id.sendBT).performClick();
        assertEquals(View.GONE, chat.findViewById(R.id.iconLL).getVisibility());
        assertEquals("", input.getText().toString());

        JSONObject sent = receive(inbox);
        // On the wire the bracketed code becomes an img tag whose src is the drawable's resource
        // id, so this check follows the generated R value.
        assertEquals("你好<img src=\"" + R.drawable.emoticon_01 + "\" />", sent.getString("msg"));
        assertEquals("小李", sent.getJSONObject("meUser").getString("nickname"));
        assertEquals("周师傅", sent.getJSONObject("otherProvider").getString("realname"));
        assertEquals(1, chat.messageList.getCount());
        // U+FFFC is the object replacement character that holds the emoticon's image span in the
        // rendered text.
        assertEquals("你好\uFFFC", bubble(chat, 0)); // the emoticon is an image span

        // the provider answers as his app sends: he is the provider, I am the user
        String myId = me.getString("id");
        // The reply reuses the user and provider objects from the message as it arrived, passed in
        // the same meUser and otherProvider slots with the two middle slots null.
        YUser meAsSent = JSON.parseObject(sent.getJSONObject("meUser").toJSONString(), YUser.class);
        YProvider himAsSent = JSON.parseObject(sent.getJSONObject("otherProvider").toJSONString(), YProvider.class);
        send(other, myId, MessageUtil.buildMessageJson("在的，请讲", meAsSent, null, null, himAsSent));
        TestSupport.waitUntil("answer shown", () -> chat.messageList.getCount() == 2);
        assertEquals("在的，请讲", bubble(chat, 1));
        TestSupport.screenshot(chat, "chat");
        Vibrator vibrator = (Vibrator) TestSupport.app().getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration comes with the message's arrival and is not tied to the row appearing, so
        // it is polled for separately until it lasts 500 ms.
        TestSupport.waitUntil("vibration", () -> shadowOf(vibrator).getMilliseconds() == 500);

        // History is keyed by my id and the provider's user id, not by a provider id.
        List<MessageBean> stored = new MessageDao(TestSupport.app()).loadMessages(myId, providerUser.getString("id"));
        assertEquals(2, stored.size());
        // The first row, the sent message, has type 0; the second, the received one, has type 1.
        assertEquals(0, stored.get(0).getType());
        assertEquals("小李", stored.get(0).getMeUser().getNickname());
        assertEquals("周师傅", stored.get(0).getOtherProvider().getRealname());
        assertEquals(1, stored.get(1).getType());
        assertEquals("在的，请讲", stored.get(1).getContent());
        assertEquals("周师傅", stored.get(1).getOtherProvider().getRealname());
        assertEquals("1", stored.get(1).getFlag());
        // The time is stored as hour and minute, with a one- or two-digit hour.
        assertTrue(stored.get(1).getTime().matches("\\d{1,2}:\\d\\d"));

        // back, and the chat opens again with its history
        chat.findViewById(R.id.location_poi_return).performClick();
        // The return button finishes the activity; reopening from the same page must reload both
        // rows from storage.
        assertTrue(chat.isFinishing());
        ChatActivity again = openChat(page);
        assertEquals(2, again.messageList.getCount());
        assertEquals("在的，请讲", bubble(again, 1));
    }

    @Test
    public void withoutAlertsOrConnectionTheChatOnlyShowsOrWarns() throws Exception {
        JSONObject provider = ProviderTestData.signedInProvider("13922000021", "吴师傅");
        JSONObject me = ProviderTestData.signedInUser("13922000022");
        TestSupport.app().setProviderUser(false);
        TestSupport.app().setProvider(null);
        // Voice and vibration are turned off here, so the incoming message below must leave the
        // vibrator unused, which the last assertion checks.
        SettingsUtils.setVoice(TestSupport.app(), false);
        SettingsUtils.setVibrate(TestSupport.app(), false);
        ProviderHomePageActivity page = Robolectric.buildActivity(ProviderHomePageActivity.class,
                providerPage(provider)).setup().get();

        // not on the chat server yet: the chat button opens nothing
        page.findViewById(R.id.provider_homepage_chat).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());

        // Only now does the app go online, so the same page's chat button opens the chat.
        appChatOnline();
        other = otherClient(provider.getJSONObject("yUser"));
        ChatActivity chat = openChat(page);
        // The peer's message puts the user in the meUser slot and the provider in the last slot,
        // the same as the reply in the first test.
        send(other, me.getString("id"), MessageUtil.buildMessageJson("到了吗", JSON.parseObject(me.toJSONString(), YUser.class),
                null, null, JSON.parseObject(provider.toJSONString(), YProvider.class)));
        TestSupport.waitUntil("message shown", () -> chat.messageList.getCount() == 1);

        // the connection drops: Send keeps the text, sends and stores nothing
        XmppConnectionManager.getInstance().disconnect();
        ((EditText) chat.findViewById(R.id.sendET)).setText("马上到");
        chat.findViewById(R.id.sendBT).performClick();
        assertEquals("正在重新连接网络中", ShadowToast.getTextOfLatestToast());
        assertEquals("马上到", ((EditText) chat.findViewById(R.id.sendET)).getText().toString());
        assertEquals(1, new MessageDao(TestSupport.app()).loadMessages(me.getString("id"),
                provider.getJSONObject("yUser").getString("id")).size());
        Vibrator vibrator = (Vibrator) TestSupport.app().getSystemService(Context.VIBRATOR_SERVICE);
        // Zero means the vibrator was never run, not even for the message received earlier.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
    }
}
