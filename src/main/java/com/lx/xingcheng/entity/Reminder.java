/*
 * Holds one alarm reminder as a set of string settings plus an integer id, with every string
 * starting from a non-null default. duplicate builds a field-by-field copy, and isSameAs compares
 * two reminders over the same eleven fields. A fresh duplicate therefore compares equal to its
 * source as long as no field has been set to null. isSameAs checks fields in a fixed order and
 * returns false at the first mismatch.
 */
package com.lx.xingcheng.entity;

/**
 * 闹钟实体类
 */
public class Reminder {
	/**
	 * The defaults keep every string non-null, which isSameAs depends on because it calls equals
	 * on the other reminder's values.
	 */
	private String date = "";
	private String time = "00:00";
	private String repeat = "1";
	private String creator = "创造者";
	private String note = "";
	private String ringtone = "响铃一次";
	private String reminderMode = "不提醒";
	private String advanceMode = "不提前";
	private String remark = "";
	private String message = "你该吃饭了";
	private String extra = "";
	private int id;

	public String getDate() {
		return this.date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return this.time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getRepeat() {
		return this.repeat;
	}

	public void setRepeat(String repeat) {
		this.repeat = repeat;
	}

	public String getCreator() {
		return this.creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getRingtone() {
		return this.ringtone;
	}

	public void setRingtone(String ringtone) {
		this.ringtone = ringtone;
	}

	public String getReminderMode() {
		return this.reminderMode;
	}

	public void setReminderMode(String reminderMode) {
		this.reminderMode = reminderMode;
	}

	public String getAdvanceMode() {
		return this.advanceMode;
	}

	public void setAdvanceMode(String advanceMode) {
		this.advanceMode = advanceMode;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Reminder duplicate(){
		// The copy is built through the setters, and id is copied too, so the copy and its source
		// also match on id in isSameAs.
		Reminder copy = new Reminder();
    	copy.setId(getId());
    	copy.setDate(getDate());
    	copy.setTime(getTime());
    	copy.setRepeat(getRepeat());
    	copy.setCreator(getCreator());
    	copy.setNote(getNote());
    	copy.setRingtone(getRingtone());
    	copy.setReminderMode(getReminderMode());
    	copy.setAdvanceMode(getAdvanceMode());
    	copy.setRemark(getRemark());
    	copy.setMessage(getMessage());
		return copy;
	}

    public boolean isSameAs(Reminder other)
    {
	    // Compares id first, then each string with equals. A null other throws
	    // NullPointerException, and so does a null string on the other reminder, while a null
	    // string on this one just gives false.
	    if (other.getId() != this.id)
	    	return false;
	    if (!other.getDate().equals(this.date))
	    	return false;
	    if (!other.getTime().equals(this.time))
	    	return false;
	    if (!other.getRepeat().equals(this.repeat))
	    	return false;
	    if (!other.getCreator().equals(this.creator))
	    	return false;
	    if (!other.getNote().equals(this.note))
	    	return false;
	    if (!other.getRingtone().equals(this.ringtone))
	    	return false;
	    if (!other.getReminderMode().equals(this.reminderMode))
	    	return false;
	    if (!other.getAdvanceMode().equals(this.advanceMode))
	    	return false;
	    if (!other.getRemark().equals(this.remark))
	    	return false;
	    if (!other.getMessage().equals(this.message))
	    	return false;
	    return true;
    }
}
