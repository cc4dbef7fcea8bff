/*
 * Holds the service part of one ServiceListAdapter row: icon, name, price, tip, purchase counts
 * and status text.
 */
package com.lx.xingcheng.activity.privatedoctor;

public class DoctorServiceInfo {

    private String name;
    private String price;
    private String tip;
    /**
     * boughtWeeks and daysLeft are printed into the purchase text, and each number is highlighted
     * in its own color.
     */
    private int boughtWeeks;
    private int daysLeft;
    /**
     * A drawable resource id, which the adapter loads with getDrawable.
     */
    private int iconRes;
    /**
     * An empty string selects the two-button row layout and any other value selects the status
     * layout. Null is not allowed, because the adapter calls equals on it.
     */
    private String statusText;
    
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getTip() {
        return tip;
    }
    public void setTip(String tip) {
        this.tip = tip;
    }
    public int getBoughtWeeks() {
        return boughtWeeks;
    }
    public void setBoughtWeeks(int boughtWeeks) {
        this.boughtWeeks = boughtWeeks;
    }
    public int getDaysLeft() {
        return daysLeft;
    }
    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }
    public int getIconRes() {
        return iconRes;
    }
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
    public String getStatusText() {
        return statusText;
    }
    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
