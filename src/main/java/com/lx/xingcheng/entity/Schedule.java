/*
 * Holds one schedule entry: an integer priority and title, content and time strings. There is an
 * empty constructor for setter-based filling, a full constructor, and duplicate for making a copy.
 */
package com.lx.xingcheng.entity;

public class Schedule {
	private int priority;
	private String title;
	private String content;
	private String time;

	public String getTitle() {
		return this.title;
	}

	public Schedule() {
	}

	public Schedule(int priority, String title, String content,
			String time) {
		this.priority = priority;
		this.title = title;
		this.content = content;
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return this.time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getPriority() {
		return this.priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public Schedule duplicate() {
		// Writes the fields directly and shares the strings with the source, which is harmless
		// because Java strings are immutable.
		Schedule clone = new Schedule();
		clone.priority = this.priority;
		clone.title = this.title;
		clone.content = this.content;
		clone.time = this.time;
		return clone;
	}
}
