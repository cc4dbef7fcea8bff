/*
 * Holder pairing one DoctorServiceInfo with one CustomInfo. The privatedoctor fragments'
 * buildItems create one for each PrivateCustom. Both fields are null until set.
 */
package com.lx.xingcheng.activity.privatedoctor;

public class ListItem {
	private DoctorServiceInfo serviceInfo;

	private CustomInfo userInfo;

	public DoctorServiceInfo getServiceInfo() {
		return serviceInfo;
	}

	public void setServiceInfo(DoctorServiceInfo serviceInfo) {
		this.serviceInfo = serviceInfo;
	}

	public CustomInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(CustomInfo userInfo) {
		this.userInfo = userInfo;
	}
}
