package com.lx.xingcheng.eim.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lx.xingcheng.eim.db.DatabaseHelper;
import com.lx.xingcheng.eim.message.MessageBean;
import com.lx.xingcheng.eim.message2.MessageUtil;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息数据处理类
 */
public class MessageDao {

	/**
	 * Every method reopens this field from dbHelper and closes it again, except markRead, which
	 * leaves it open.
	 */
	private DatabaseHelper dbHelper = null;
	private SQLiteDatabase database = null;

	public MessageDao(Context context) {
		this.dbHelper = new DatabaseHelper(context);
	}

	/**
	 * 插入聊天记录
	 * 
	 * @param message
	 *            消息实体
	 * @param otherName
	 *            对方ID
	 * @param ownerName
	 *            所有者ID（用于区分所有者）
	 */
	public void saveMessage(MessageBean message, String otherName,
			String ownerName) {
		System.out.println("---------addMessage");
		String ouser = MessageUtil.userToJson(message.getOtherUser(),
				"other_user");
		String oprovider = MessageUtil.providerToJson(
				message.getOtherProvider(), "other_provider");
		String meuser = MessageUtil.userToJson(message.getMeUser(), "me_user");
		String meprovider = MessageUtil.providerToJson(message.getMeProvider(),
				"me_provider");
		// Each conversation has its own table named "_" + owner + "_" + other. For owner "a1" and
		// other "b2" that is "_a1_b2".
		database = dbHelper.getWritableDatabase();
		// The name is quoted so unusual characters still form a valid identifier.
		String tableName = quoteIdentifier("_" + ownerName + "_" + otherName);
		// The table is created before the first insert into a new conversation.
		this.dbHelper.createTable(this.database, tableName);
		ContentValues values = new ContentValues();
		values.put("myId", message.getMyId());// 我的ID
		values.put("otherId", message.getOtherId());// 对方的ID
		values.put("content", message.getContent());// 消息内容
		values.put("chat_time", message.getTime());// 消息时间
		values.put("image", message.getImage());
		values.put("type", message.getType());// 0-自己发的，1-别人发的
		values.put("flag", message.getFlag());// 0-未读；1-已读
		values.put("other_user", ouser);
		values.put("other_provider", oprovider);
		values.put("me_user", meuser);
		values.put("me_provider", meprovider);
		database.insert(tableName, null, values);// 插入数据
		database.close();
	}

	/**
	 * 根据拥有者以及消息Jid读取消息记录
	 * 
	 * @param myId
	 *            所有者ID
	 * @param otherId
	 *            消息对方Jid
	 * @return 消息列表
	 */
	public List<MessageBean> loadMessages(String myId, String otherId) {
		List<MessageBean> chatLogsList = new ArrayList<MessageBean>();
		// The bare name is used for the existence check because sqlite_master stores it unquoted.
		// Quoting is added only in the query.
		String tableName = "_" + myId + "_" + otherId;// 表名
		// If there is no table, an empty list is returned without querying.
		if (tableExists(tableName, myId)) {// 存在该表，则查询
			database = dbHelper.getReadableDatabase();
			Cursor cursor = database.rawQuery("select * from "
					+ quoteIdentifier(tableName), null);// 查询会话记录表中用户记录
			if (cursor.getCount() > 0) {
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					MessageBean message = new MessageBean();
					message.setMyId(cursor.getString(cursor
							.getColumnIndex("myId")));// 我的ID
					message.setOtherId(cursor.getString(cursor
							.getColumnIndex("otherId")));// 对方的ID
					message.setContent(cursor.getString(cursor
							.getColumnIndex("content")));// 消息内容
					// An empty stored JSON string gives a null entity. Otherwise the string is
					// parsed under the same key it was written with.
					if (cursor.getString(cursor.getColumnIndex("other_user"))
							.length() > 0)
						message.setOtherUser(MessageUtil.parseUser(
								cursor.getString(cursor.getColumnIndex("other_user")),
								"other_user"));
					else
						message.setOtherUser((YUser) null);
					if (cursor.getString(
							cursor.getColumnIndex("other_provider")).length() > 0)
						message.setOtherProvider(MessageUtil.parseProvider(
								cursor.getString(cursor
										.getColumnIndex("other_provider")),
								"other_provider"));
					else
						message.setOtherProvider((YProvider) null);

					if (cursor.getString(cursor.getColumnIndex("me_user"))
							.length() > 0)
						message.setMeUser(MessageUtil.parseUser(
								cursor.getString(cursor.getColumnIndex("me_user")),
								"me_user"));
					else
						message.setMeUser((YUser) null);
					if (cursor
							.getString(cursor.getColumnIndex("me_provider"))
							.length() > 0)
						message.setMeProvider(MessageUtil.parseProvider(
								cursor.getString(cursor
										.getColumnIndex("me_provider")),
								"me_provider"));
					else
						message.setMeProvider((YProvider) null);
					// The type is read as a string and parsed. 0 means sent, 1 means received.
					message.setType(Integer
							.parseInt(cursor.getString(cursor
									.getColumnIndex("type"))));// 消息类型
					message.setTime(cursor.getString(cursor
							.getColumnIndex("chat_time")));// 消息时间
					message.setFlag(cursor.getString(cursor
							.getColumnIndex("flag")));// 消息是否已读
					// Rows with empty content are left out of the result.
					if (message.getContent().length() > 0)
						chatLogsList.add(message);
				}
				cursor.close();
			}
			database.close();// 关闭连接
		}
		return chatLogsList;
	}

	/**
	 * 获取数据表名称列表（表名以"_"加登录用户id为前缀）
	 */
	private ArrayList<String> getTableNames(String owner) {
		// Returns the bare names of every table starting with "_" + owner. The database is closed
		// before returning.
		ArrayList<String> tables = new ArrayList<String>();
		database = dbHelper.getReadableDatabase();
		String sqlStr = "select name from sqlite_master where type = 'table' ";
		Cursor cursor = database.rawQuery(sqlStr, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				if (cursor.getString(0).startsWith("_" + owner))
					tables.add(cursor.getString(0));
			}
			cursor.close();
		}
		database.close();

		return tables;
	}

	/**
	 * 标记消息已读
	 */
	public void markRead(String owner, String other) {
		String table = "_" + owner + "_" + other;
		if (tableExists(table, owner)) {
			database = dbHelper.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("flag", "1");
			// The null where clause updates every row, so the whole conversation is marked read.
			database.update(quoteIdentifier(table), values, null, null);
		}
	}

	/**
	 * 未读消息
	 */
	public List<Integer> countUnread(String owner) {
		Cursor cursor;
		String flag = "0";
		List<Integer> unreadMessage = new ArrayList<Integer>();
		ArrayList<String> tables = this.getTableNames(owner);
		database = dbHelper.getReadableDatabase();

		for (String table : tables) {
			cursor = database.rawQuery("select * from " + quoteIdentifier(table),
					null);
			int len = 0;
			while (cursor.moveToNext()) {
				if (cursor.getString(cursor.getColumnIndex("flag")).equals(flag)) {
					len++;
				}
			}
			unreadMessage.add(len);
			cursor.close();
		}
		database.close();
		return unreadMessage;
	}

	/**
	 * 查询并返回我与某好友的聊天记录中最近的一条记录
	 */
	public MessageBean getLastMessage(String owner, String other) {
		database = dbHelper.getReadableDatabase();
		MessageBean message = null;

		String tableName = "_" + owner + "_" + other;
		Cursor cursor = database.rawQuery("select * from "
				+ quoteIdentifier(tableName), null);
		// moveToLast returns false on an empty table, so null is returned.
		if (cursor != null && cursor.moveToLast()) {
			message = new MessageBean();
			message.setMyId(cursor.getString(cursor.getColumnIndex("myId")));// 我的ID
			message.setOtherId(cursor.getString(cursor
					.getColumnIndex("otherId")));// 对方的ID
			message.setContent(cursor.getString(cursor
					.getColumnIndex("content")));// 消息内容
			message.setTime(cursor.getString(cursor.getColumnIndex("chat_time")));// 消息时间
			if (cursor.getString(cursor.getColumnIndex("other_user")).length() > 0)
				message.setOtherUser(MessageUtil.parseUser(cursor.getString(cursor.getColumnIndex("other_user")), "other_user"));
			else
				message.setOtherUser((YUser) null);
			if (cursor.getString(
					cursor.getColumnIndex("other_provider")).length() > 0)
				message.setOtherProvider(MessageUtil.parseProvider(cursor.getString(cursor.getColumnIndex("other_provider")), "other_provider"));
			else
				message.setOtherProvider((YProvider) null);

			if (cursor.getString(cursor.getColumnIndex("me_user")).length() > 0)
				message.setMeUser(MessageUtil.parseUser(cursor.getString(cursor.getColumnIndex("me_user")), "me_user"));
			else
				message.setMeUser((YUser) null);
			if (cursor.getString(
					cursor.getColumnIndex("me_provider")).length() > 0)
				message.setMeProvider(MessageUtil.parseProvider(cursor.getString(cursor.getColumnIndex("me_provider")), "me_provider"));
			else
				message.setMeProvider((YProvider) null);
		}
		cursor.close();

		database.close();

		return message;
	}

	/**
	 * 获取最近聊天记录
	 */
	public List<MessageBean> getLastMessages(String owner) {
		ArrayList<String> tables = this.getTableNames(owner);
		MessageBean message = null;
		List<MessageBean> lastMessages = new ArrayList<MessageBean>();

		database = dbHelper.getReadableDatabase();

		for (String table : tables) {
			Cursor cursor = database.rawQuery("select * from "
					+ quoteIdentifier(table), null);
			cursor.moveToLast();

			message = new MessageBean();

			message.setId(cursor.getString(cursor.getColumnIndex("id")));
			message.setMyId(cursor.getString(cursor.getColumnIndex("myId")));// 我的ID
			message.setOtherId(cursor.getString(cursor
					.getColumnIndex("otherId")));// 对方的ID
			message.setContent(cursor.getString(cursor
					.getColumnIndex("content")));// 消息内容
			message.setTime(cursor.getString(cursor.getColumnIndex("chat_time")));// 消息时间
			if (cursor.getString(cursor.getColumnIndex("other_user")).length() > 0)
				message.setOtherUser(MessageUtil.parseUser(cursor.getString(cursor.getColumnIndex("other_user")), "other_user"));
			else
				message.setOtherUser((YUser) null);
			if (cursor.getString(
					cursor.getColumnIndex("other_provider")).length() > 0)
				message.setOtherProvider(MessageUtil.parseProvider(cursor.getString(cursor.getColumnIndex("other_provider")), "other_provider"));
			else
				message.setOtherProvider((YProvider) null);
			
			if (cursor.getString(cursor.getColumnIndex("me_user")).length() > 0)
				message.setMeUser(MessageUtil.parseUser(cursor.getString(cursor.getColumnIndex("me_user")), "me_user"));
			else
				message.setMeUser((YUser) null);
			if (cursor.getString(
					cursor.getColumnIndex("me_provider")).length() > 0)
				message.setMeProvider(MessageUtil.parseProvider(cursor.getString(cursor.getColumnIndex("me_provider")), "me_provider"));
			else
				message.setMeProvider((YProvider) null);
			

			cursor.close();
			lastMessages.add(message);
		}
		database.close();
		return lastMessages;
	}

	/**
	 * Doubles any embedded quote. For example, ab"c becomes "ab""c".
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/**
	 * Needs an exact match on the unquoted name, and re-reads all table names on each call.
	 */
	private boolean tableExists(String table, String owner) {
		boolean result = false;
		ArrayList<String> tables = this.getTableNames(owner);
		for (String tableName : tables) {
			if (table.equals(tableName)) {
				result = true;
				break;
			}
		}

		return result;
	}
}
