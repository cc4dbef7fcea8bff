/*
 * Holds the customer text for one service-list row. ServiceListAdapter shows userName, userInfo
 * and signature, while CallDoctorClickListener dials userDetail.
 */
package com.lx.xingcheng.activity.privatedoctor;

public class CustomInfo {
    private String userName;
    private String userInfo;
    /**
     * Placed after tel: in the call intent, so it should hold a dialable number.
     */
    private String userDetail;
    private String signature;
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserInfo() {
        return userInfo;
    }
    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
    public String getUserDetail() {
        return userDetail;
    }
    public void setUserDetail(String userDetail) {
        this.userDetail = userDetail;
    }
    public String getSignature() {
        return signature;
    }
    public void setSignature(String signature) {
        this.signature = signature;
    }
}
