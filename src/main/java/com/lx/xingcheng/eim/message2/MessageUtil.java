/*
 * Converts chat messages between the JSON text sent over the chat connection and a MessageBean,
 * and prepares text for display. Outgoing text goes through buildMessageJson, which records each
 * party as either a user or a provider object. Incoming text goes through parseChatMessage, which
 * expands emoticon codes into img tags via expandEmoji and fills the bean with the parties.
 * summarize, stripAtSuffix and currentTime supply list previews, bare account names and an
 * hour:minute clock string.
 */
package com.lx.xingcheng.eim.message2;

import android.text.format.Time;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.eim.emoticon.EmoticonList;
import com.lx.xingcheng.eim.message.MessageBean;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;

/**
 * @ClassName: MessageUtil
 * @Description: 聊天消息处理工具类
 * 
 */
public class MessageUtil {

	/**
	 * @Title: expandEmoji
	 * @Description: 表情展开
	 * @param msg
	 * @param emojiResource
	 * @return
	 *         String
	 */
	public static String expandEmoji(String msg, EmoticonList emojiResource) {

		StringBuffer strBuffer = new StringBuffer(msg);

		int index = 0;

		// Finds each '[' and tests the four characters that start there against every emoticon's
		// text. A match is replaced in place by an img tag whose src is that emoticon's type.
		while (index != -1) {

			index = strBuffer.indexOf("[", index);// 找到表情开始位置
			try {
				// When no '[' remains, index is -1 and substring(-1, 3) throws. It also throws
				// when fewer than four characters follow the bracket. The catch below is therefore
				// how the loop ends.
				String emoji = strBuffer.substring(index, index + 4);// 获取表情串(长度为4)
				
				// 判断表情文本匹配
				for (int i = 0; i < emojiResource.getEmoticons().size(); i++) {

					if (emoji.equals(emojiResource.getEmoticons().get(i).getText())) {
						// 表情匹配
						strBuffer.replace(index, index + 4, "<img src=\""
								+ emojiResource.getEmoticons().get(i).getType() + "\" />");
					}

				}

				// Moves the next search start three characters on from this bracket.
				index += 3; // 找到下一个"["字符位置

			} catch (Exception e) {
				//取子串失败(剩余字符不足一个表情), 结束
				break;
			}
		}

		return strBuffer.toString();

	}
	
	/** 
	* @Title: summarize 
	* @Description: 获取消息缩略
	* @param msg
	* @return 
	* String
	*/
	public static String summarize(String msg) {
		
		StringBuffer strBuffer = new StringBuffer(msg);
		
		// Any img tag, such as one produced by expandEmoji, turns the whole preview into the image
		// placeholder. Plain text is returned unchanged.
		if (strBuffer.indexOf("<img", 0) != -1) {
			return "[图片]";
			
		} else {
			return msg;
		}
	}

	/**
	 * @Title: stripAtSuffix
	 * @Description: 剥离用户名后的@后缀
	 * @param chatter
	 * @return
	 *         String
	 */
	public static String stripAtSuffix(String chatter) {

		StringBuffer strBuffer = new StringBuffer(chatter);

		// Cuts at the last '@', so "user01@server" becomes "user01". With no '@', lastIndexOf
		// gives -1 and substring throws.
		return strBuffer.substring(0, strBuffer.lastIndexOf("@"));
	}

	/** 
	* @Title: parseChatMessage 
	* @Description: 解析二人聊天消息json串，将其封装为msgBean对象 
	* @param msgBean
	* @param json 
	* void
	*/
	public static void parseChatMessage(MessageBean msgBean, String json, EmoticonList emojiResource) {
		
		// Expects a "msg" field holding the text. The text is stored only after its emoticon codes
		// are expanded into img tags.
		JSONObject msgJson = JSON.parseObject(json);
		
		String msg = msgJson.getString("msg");
		
		msgBean.setContent(expandEmoji(msg, emojiResource));
		
		//消息发送方为用户
		if (msgJson.containsKey("otherUser")) {
			
			// The nested object is re-serialized and bound to the entity class. A side with
			// neither key leaves the bean's existing values untouched.
			YUser otherUser = JSON.parseObject(msgJson.getJSONObject("otherUser").toJSONString(), YUser.class);
			
			if (otherUser != null) {
				
				msgBean.setMeUser(otherUser);
			}
		} 
		//消息发送方为企业
		else if (msgJson.containsKey("otherProvider")) {
			
			YProvider otherProvider = JSON.parseObject(msgJson.getJSONObject("otherProvider").toJSONString(), YProvider.class);
			
			if (otherProvider != null) {
				
				msgBean.setMeProvider(otherProvider);
			}
		}
		
		//消息接收方为用户
		if (msgJson.containsKey("meUser")) {
			
			YUser meUser = JSON.parseObject(msgJson.getJSONObject("meUser").toJSONString(), YUser.class);
			
			if (meUser != null) {
				
				msgBean.setOtherUser(meUser);
			}
		} 
		//消息接收方为企业
		else if (msgJson.containsKey("meProvider")) {
			
			YProvider meProvider = JSON.parseObject(msgJson.getJSONObject("meProvider").toJSONString(), YProvider.class);
			
			if (meProvider != null) {
				
				msgBean.setOtherProvider(meProvider);
			}
		}
	}

	/**
	 * @Title: buildMessageJson
	 * @Description: 组装消息体
	 * @param msg
	 * @return
	 *         String
	 */
	public static String buildMessageJson(String msg, YUser otherUser, YProvider otherProvider, YUser meUser, YProvider meProvider) {

		// Each side gets only one key, and the user wins when both user and provider are given. If
		// both are null the side is omitted, and parseChatMessage then leaves it unset.
		JSONObject msgJson = new JSONObject();
		
		/*其他人角色*/
		if (otherUser != null) {//用户
			msgJson.put("otherUser", otherUser);
		} else if (otherProvider != null) {//企业
			msgJson.put("otherProvider", otherProvider);
		}
		
		/*自己角色*/
		if (meUser != null) {//用户
			msgJson.put("meUser", meUser);
		} else if (meProvider != null) {//企业
			msgJson.put("meProvider", meProvider);
		}
		
		// The text is stored raw; emoticon expansion happens only when parseChatMessage reads it.
		msgJson.put("msg", msg);

		return msgJson.toString();
	}

	/**
	 * @Title: userToJson
	 * @Description: 将用户对象转换为json串
	 * @param user
	 * @return
	 *         String
	 */
	public static String userToJson(YUser user, String usertype) {

		// A null user gives the empty string. Otherwise the result is a one-key object under
		// usertype, which parseUser can read back with the same key.
		String result = "";

		if (user != null) {

			JSONObject json = new JSONObject();

			json.put(usertype, user);

			result = json.toString();
		}

		return result;

	}

	/**
	 * @Title: providerToJson
	 * @Description: 将企业对象转换为json串
	 * @param provider
	 * @return
	 *         String
	 */
	public static String providerToJson(YProvider provider, String usertype) {

		// A null provider gives the empty string. Otherwise the result is a one-key object under
		// usertype, which parseProvider reads back.
		String result = "";

		if (provider != null) {

			JSONObject json = new JSONObject();

			json.put(usertype, provider);

			result = json.toString();
		}

		return result;

	}

	/**
	 * @Title: parseUser
	 * @Description: 解析消息串中包含的用户对象
	 * @param messageSource
	 * @return
	 *         YUser
	 */
	public static YUser parseUser(String messageSource, String usertype) {

		// Expects usertype to name an object field, as userToJson writes it. That nested object is
		// re-serialized and bound to YUser.
		YUser user = JSON.parseObject(
				JSON.parseObject(messageSource).getJSONObject(usertype).toJSONString(), YUser.class);

		return user;
	}

	/**
	 * @Title: parseProvider
	 * @Description: 解析消息串中包含的企业对象
	 * @param messageSource
	 * @return
	 *         YProvider
	 */
	public static YProvider parseProvider(String messageSource, String usertype) {

		// Mirrors parseUser, binding the object stored under usertype to YProvider.
		YProvider provider = JSON.parseObject(
				JSON.parseObject(messageSource).getJSONObject(usertype).toJSONString(), YProvider.class);

		return provider;
	}

	/**
	 * @Title: currentTime
	 * @Description: 获取格式化当前时间
	 * @return
	 *         String
	 */
	public static String currentTime() {

		// The hour is not zero-padded but the minute is, so 9 h 5 min gives "9:05" and 14 h 30 min
		// gives "14:30". Time reads the device's default time zone.
		Time t = new Time();

		t.setToNow();

		int hour = t.hour;

		int minute = t.minute;

		if (minute < 10) {

			return hour + ":0" + minute;
		}

		return hour + ":" + minute;
	}
}
