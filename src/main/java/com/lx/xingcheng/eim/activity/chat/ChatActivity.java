/*
 * Chat screen for a single conversation. It loads stored history for the two ids passed in the
 * intent and binds the chat service. It shows the messages in a list through the shared messages
 * field. Sending goes through sendMessage, which transmits the message, saves it and appends it to
 * the list. Incoming packets reach MessageReceiver, which saves them and hands them to
 * MessageHandler to append. chatService is filled by the ServiceConnection only once binding
 * completes, so a send click does nothing until then. The helper classes in this package read and
 * write the package-private fields directly.
 */
package com.lx.xingcheng.eim.activity.chat;

import android.app.Activity;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.image.cache.ImageLoaderManager;
import com.lx.xingcheng.eim.adapter.ChatIconAdapter;
import com.lx.xingcheng.eim.adapter.ChatMessageAdapter;
import com.lx.xingcheng.eim.alert.RingtoneHelper;
import com.lx.xingcheng.eim.alert.VibrateHelper;
import com.lx.xingcheng.eim.connect.ChatServiceLauncher;
import com.lx.xingcheng.eim.database.MessageDao;
import com.lx.xingcheng.eim.emoticon.EmoticonList;
import com.lx.xingcheng.eim.xmpp.XmppConnectionManager;
import com.lx.xingcheng.eim.message.MessageBean;
import com.lx.xingcheng.eim.message2.MessageUtil;
import com.lx.xingcheng.eim.service.SingleChatService;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.LoginStateUtils;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.PacketListener;

/**
 * 会话交互界面
 */
public class ChatActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private TextView titleText;
	private ImageView backButton;
	ListView messageList;
	private EditText inputEdit;
	private Button sendButton;
	private ImageView sendIcon;// 发送表情图标

	ChatMessageAdapter messageAdapter = null;
	/**
	 * Replaced by the list from loadHistory before initViews passes it to the adapter; new
	 * messages are added to this field and each addition is followed by notifyDataSetChanged.
	 */
	List<MessageBean> messages = null;// 文字消息
	private LinearLayout iconPanel = null;
	private GridView iconGrid = null;// 表情

	private ChatIconAdapter emojiAdapter = null;
	EmoticonList emojiManager = null;
	/**
	 * Holds the last text built by sendMessage after emoticon expansion.
	 */
	private String messageText = "";// 消息文本内容：文字+表情
	String targetName = "";// 接收者的名称
	private String myName = "";// 自己的id
	private YUser otherUser = null;// 另外一个用户的信息
	private YProvider otherProvider = null;// 另外一个服务人员的信息
	private YProvider myProvider;
	private YUser myUser;
	VibrateHelper vibrator;
	RingtoneHelper soundHelper;
	private MessageDao messageDao = null;
	private ImageLoaderManager chatConfig = null;
	private MyApplication app = null;
	/**
	 * Shared connection-state singleton: onClick checks isOnline before sending and sets it false
	 * when the account is logged out.
	 */
	private XmppConnectionManager networkState = XmppConnectionManager
			.getInstance();
	PacketListener packetListener = new MessageReceiver(this);
	/**
	 * Built with the no-argument Handler constructor during activity construction, so it is tied
	 * to the main thread's looper.
	 */
	Handler messageHandler = new MessageHandler(this);

	private ChatServiceLauncher serviceBinder = null;
	SingleChatService chatService = null;// 消息服务
	private ServiceConnection serviceConnection = new ChatServiceConnection(
			this);
	private Html.ImageGetter imageGetter = new ChatImageGetter(this);

	/**
	 * Order matters here: app must be set before bindChatService reads the image loader, and
	 * initData must run before initViews, which uses messages, otherProvider and otherUser.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		app = (MyApplication) this.getApplication();
		if (app.isProviderUser()) {
			myProvider = app.getProvider();
		} else
			myUser = app.getYUser();
		soundHelper = new RingtoneHelper(getApplicationContext());
		vibrator = new VibrateHelper(getApplicationContext());
		this.bindChatService();
		this.initData();
		this.initViews();
	}

	/**
	 * 绑定消息服务连接
	 */
	private void bindChatService() {
		// If any step throws, serviceBinder stays null, and onClick then treats the next send
		// click as a request to bind again.
		try {
			chatConfig = app.getImageLoaderManager();
			serviceBinder = new ChatServiceLauncher(this);
			serviceBinder.bindService(serviceConnection, BIND_AUTO_CREATE);
		} catch (Exception ex) {
			serviceBinder = null;
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		this.messages = new ArrayList<MessageBean>();
		this.emojiManager = new EmoticonList();
		this.emojiAdapter = new ChatIconAdapter(this,
				this.emojiManager.getEmoticons());
		messageDao = new MessageDao(this);

		targetName = this.getIntent().getStringExtra("toName");// 获取向外发送消息的目标名称
		myName = this.getIntent().getStringExtra("myName");// 获取自己的名称
		titleText = (TextView) this.findViewById(R.id.activityTitle);
		// "type" 1 means the peer is a provider read from "yProvider". Any other value, including
		// a missing extra (-1), reads a YUser from "yUser". The title set here is replaced in
		// initViews.
		if (this.getIntent().getIntExtra("type", -1) == 1) {
			otherProvider = (YProvider) this.getIntent().getSerializableExtra(
					"yProvider");
			titleText.setText(targetName);
		} else
			otherUser = (YUser) this.getIntent().getSerializableExtra("yUser");
		// 加载历史记录
		this.loadHistory();
		// 标记为已读信息
		messageDao.markRead(myName, targetName);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {

		// 消息输入框
		this.inputEdit = (EditText) this.findViewById(R.id.sendET);
		// 发送按钮
		this.sendButton = (Button) this.findViewById(R.id.sendBT);
		this.sendButton.setOnClickListener(this);
		// 绑定数据
		this.messageList = (ListView) this.findViewById(R.id.contentLV);
		// chatConfig was assigned in bindChatService, which onCreate runs before this method.
		this.messageAdapter = new ChatMessageAdapter(this, imageGetter,
				messages, chatConfig.imageLoader);

		this.messageList.setAdapter(this.messageAdapter);
		// Scrolls to the newest message, which is the last entry.
		this.messageList.setSelection(messages.size() - 1);

		this.sendIcon = (ImageView) this.findViewById(R.id.sendIcon);// 表情图标
		this.sendIcon.setOnClickListener(this);
		titleText = (TextView) this.findViewById(R.id.activityTitle);
		// Applies the same "type" rule as initData, so the matching one of otherProvider or
		// otherUser is the one read here.
		if (this.getIntent().getIntExtra("type", -1) == 1)
			titleText.setText(otherProvider.getRealname());
		else
			titleText.setText(otherUser.getNickname());

		this.iconPanel = (LinearLayout) this.findViewById(R.id.iconLL);// 表情面板
		this.iconGrid = (GridView) this.findViewById(R.id.iconGV);
		// 初始化表情面板内容
		this.iconGrid.setAdapter(this.emojiAdapter);
		this.iconGrid.setOnItemClickListener(this);

		this.backButton = (ImageView) findViewById(R.id.location_poi_return);
		this.backButton.setOnClickListener(this);

	}

	/**
	 * 发送消息
	 */
	private void sendMessage() {
		// The input goes through expandEmoji first. An empty result, or a service not yet
		// connected, sends nothing and leaves the input untouched.
		this.messageText = MessageUtil.expandEmoji(this.inputEdit
				.getText().toString(), this.emojiManager);
		if (messageText.length() > 0 && this.chatService != null) {
			this.inputEdit.setText("");// 清空消息输入框
			this.chatService.sendMessage2(
					MessageUtil.buildMessageJson(messageText, otherUser,
							otherProvider, myUser, myProvider), targetName
							+ "@" + this.getString(R.string.server));// 单聊
			// 保存聊天记录
			MessageBean message = new MessageBean();
			message.setMyId(myName);// 我的ID
			message.setOtherId(this.targetName);// 对方的ID
			message.setContent(messageText);// 消息内容
			message.setTime(MessageUtil.currentTime());
			message.setOtherUser(otherUser);
			message.setOtherProvider(otherProvider);
			message.setMeUser(myUser);
			message.setMeProvider(myProvider);
			// Type 0 marks a message this side sent and flag "1" marks it read, matching the codes
			// documented in MessageBean.
			message.setType(0);
			message.setFlag("1");
			this.saveMessage(message);// 保存到数据库

			// 显示在聊天界面
			this.messages.add(message);
			this.messageAdapter.notifyDataSetChanged();

			this.messageList.setSelection(messages.size() - 1);
		}
	}

	/**
	 * 加载历史消息
	 */
	private void loadHistory() {
		this.messages = messageDao.loadMessages(myName, targetName);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// Only the emoticon grid is handled. Its code text is inserted at the selection start, so
		// a selected range is kept and the code goes before it.
		if (adapter == this.iconGrid) {
			String code = this.emojiManager.getEmoticons().get(position)
					.getText();
			int iPos = this.inputEdit.getSelectionStart();
			this.inputEdit.getText().insert(iPos, code);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.sendBT) {// 发送消息
			// 如果未登录
			if (!app.isLoggedIn()) {
				// 取消登陆服务监听
				if (serviceBinder != null) {
					this.unbindService(this.serviceConnection);
					this.serviceBinder = null;// 解除服务连接
					this.networkState.setOnline(false);
				}

			} else {
				// When binding had failed or been cleared, this click only starts binding and does
				// not send.
				if (this.serviceBinder == null)// 重新绑定消息服务
					bindChatService();
				else {// 服务已经登陆
					if (networkState.isOnline())
						this.sendMessage();
					else
						Toast.makeText(this, "正在重新连接网络中", Toast.LENGTH_SHORT)
								.show();
				}
			}
			// 存在表情面板时，则关闭表情面板
			if (this.iconPanel.getVisibility() == View.VISIBLE) {
				this.iconPanel.setVisibility(View.GONE);
			}
		} else if (view.getId() == R.id.sendIcon) {// 显示表情图标
			toggleIconPanel();
		} else if (view.getId() == R.id.location_poi_return) {
			this.finish();// 返回
		}
	}

	/**
	 * 显示或隐藏表情面板
	 */
	private void toggleIconPanel() {
		if (this.iconPanel.getVisibility() == View.VISIBLE) {
			this.iconPanel.setVisibility(View.GONE);
		} else {
			this.iconPanel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// unbindService throws IllegalArgumentException once the connection is no longer
			// bound, for example after onClick unbound it while logged out; the catch covers that
			// case.
			this.unbindService(this.serviceConnection);
		} catch (Exception ex) {
		}
		super.onDestroy();
	}

	/**
	 * Called from both sendMessage and MessageReceiver; the DAO receives the other id before my
	 * id.
	 */
	final void saveMessage(final MessageBean message) {
		messageDao.saveMessage(message, message.getOtherId(),
				message.getMyId());
	}
}
