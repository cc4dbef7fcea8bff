/*
 * Holds one emoticon entry: a numeric type plus its text code.
 */
package com.lx.xingcheng.eim.message;

/**
 * 表情信息Item类
 */
public class EmojiItem {
	
	private int type;//表情类型
	private String text;//表情文本
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
}
