package com.lx.xingcheng.eim.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 聊天记录数据库
 * 
 * Every conversation has its own table, created by MessageDao through createTable before its
 * first insert, so onCreate makes no table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "eim_message.db";
	public static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 创建会话记录表
	 * 
	 * @param tableName
	 *            already quoted table name
	 */
	public void createTable(SQLiteDatabase db, String tableName) {
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ tableName
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "myId TEXT,"// 我的ID
				+ "otherId TEXT,"// 对方的ID
				+ "content TEXT,"// 消息内容
				+ "chat_time TEXT,"// 消息时间
				+ "image TEXT,"
				+ "type INTEGER,"// 0-自己发的，1-别人发的
				+ "flag TEXT,"// 0-未读；1-已读
				+ "other_user TEXT,"
				+ "other_provider TEXT,"
				+ "me_user TEXT,"
				+ "me_provider TEXT)");
	}
}
