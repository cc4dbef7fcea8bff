/*
 * Holds process-wide session state: login and city-ready flags, coordinates, the current user,
 * city and provider, and an image loader created at startup. setUser mirrors the user as JSON
 * under user_json in the private "user" preferences, and getYUser reads it back lazily when the
 * cached copy looks incomplete. saveCredentials and updatePassword write separate username and
 * password keys into that same file, and clearUser wipes every key there at once. shareApp and
 * showShare fill a OnekeyShare dialog with fixed promotional text and server URLs and show it.
 */
package com.lx.xingcheng.application;

import com.lx.xingcheng.http.HttpUtil;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.lx.xingcheng.R;
import com.lx.xingcheng.image.cache.ImageLoaderManager;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;

/**
 * 应用程序类，保存全局变量及相关方法
 */
public class MyApplication extends Application {
	/**
	 * The flags start false and the coordinates start at 0 until a caller sets them; nothing
	 * in this class updates them itself.
	 */
	private boolean loggedIn = false;
	private boolean cityReady = false;
	private double latitude = 0;
	private double longitude = 0;
	private YUser user;
	private YCity city;
	private YProvider provider;
	private ImageLoaderManager imageLoaderManager;
	private String cityName;
	/**
	 * Set only through setProviderUser; it is not derived from the provider field.
	 */
	private boolean providerUser = false;

	public boolean isLoggedIn() {
		return loggedIn;
	}
	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
	public boolean isCityReady() {
		return cityReady;
	}
	public void setCityReady(boolean cityReady) {
		this.cityReady = cityReady;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	/**
	 * Reloads from user_json when the cached user is null, has a null or 0 id, or has a null or
	 * empty password. For example, a cached user with id 5 but password "" is replaced by the
	 * stored copy, so in-memory edits to it are lost. A user with both an id and a password is
	 * returned without reading preferences.
	 */
	public YUser getYUser() {
		if(user==null||user.getId()==null || user.getId() == 0 || user.getPassword() == null
				|| user.getPassword().equals("")){
			// Mode 0 is Context.MODE_PRIVATE. Every method here uses this same "user" file.
			SharedPreferences preferences = this.getSharedPreferences("user",
					0);
			String userStr = preferences.getString("user_json", null);
			user = JSON.parseObject(userStr,YUser.class);
		}
		return user;
	}
	public void setUser(YUser user) {
		this.user = user;
		SharedPreferences preferences = this.getSharedPreferences("user",
				0);
		Editor editor = preferences.edit();
		// The whole user is stored as JSON so getYUser can rebuild it later; commit writes
		// synchronously before returning.
		String userStr = JSON.toJSONString(user);
		editor.putString("user_json", userStr);
		editor.commit();
	}
	public boolean isProviderUser() {
		return providerUser;
	}
	public void setProviderUser(boolean providerUser) {
		this.providerUser = providerUser;
	}
	public YCity getCity() {
		return city;
	}
	public void setCity(YCity city) {
		this.city = city;
	}
	public YProvider getProvider() {
		return provider;
	}
	public void setProvider(YProvider provider) {
		this.provider = provider;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// imageLoaderManager is only created here, so getImageLoaderManager returns null until
		// onCreate has run.
		imageLoaderManager = new ImageLoaderManager(this);
	} 
	/**
	 * 保存登录信息
	 */
	public void saveCredentials() {
		SharedPreferences preferences = getSharedPreferences("user", 0);
		// Uses only the in-memory field, not getYUser, so nothing is written if no user has been
		// set or loaded in this process. Concatenating "" turns the mobile into text, so a null
		// value would be stored as the word null.
		if(user!=null){
			Editor editor = preferences.edit();
			// The phone is stored under username: auto-login sends it as "usersphone", as the login form does.
			editor.putString("username", user.getMobile() + "");
			editor.putString("password", user.getPassword());
			editor.commit();
		}
	}
	/**
	 * 保存登录信息
	 * @param password
	 */
	public void updatePassword(String password) {
		SharedPreferences preferences = getSharedPreferences("user", 0);
		// A null password skips this key but is still copied into the cached user below, and
		// setUser then rewrites user_json with it.
		if(password!=null){
			Editor editor = preferences.edit();
			editor.putString("password", password);
			editor.commit();
		}
		// Only a user already in memory is updated. If none is loaded, the password key gets the
		// new value while user_json keeps the old one.
		if(user!=null){
			user.setPassword(password);
			setUser(user);
		}
	}
	/**
	 * 清除登录信息
	 */
	public void clearUser() {
		// clear() removes user_json, username and password together. With user set to null, the
		// next getYUser finds no user_json and reads the null default.
		SharedPreferences preferences = this.getSharedPreferences("user", 0);
		Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
		this.user = null;
	}
	/**
	 * 社会化分享
	 */
	public void shareApp(){
		// Arguments are positional. The slogan fills showShare's notification parameter, which
		// becomes the share title. The download page fills its title parameter, which is used as
		// both the title link and the site link.
		showShare(R.drawable.ic_launcher, 
				"星橙让世界发现你的能力", 
				HttpUtil.SERVER + "/download/xingcheng.html", 
				"星橙你身边的牛人平台，查找附近的牛人包含但不限于微商、司机、抢票、跑腿、教师、代理等等。还能找到相关兴趣同城交友、求职征婚……",
				HttpUtil.SERVER + "/pictures/share.png",
				HttpUtil.SERVER + "/download/xingcheng.html",
				"评论内容" );
	}
	
	public void showShare(int icon,String notification,String title,String content,String imgUrl,String appUrl,String comment) {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize(); 
		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		// 标题
		oks.setTitle(notification);
		// 标题的网络链接
		oks.setTitleUrl(title);
		// 分享文本
		oks.setText(content);
		// 图片的网络路径
		oks.setImageUrl(imgUrl);
		// 分享链接
		oks.setUrl(appUrl);
		// 对这条分享的评论
		oks.setComment(comment);
		// 分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// 分享此内容的网站地址
		oks.setSiteUrl(title);

		// 启动分享GUI
		oks.show(this);
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public ImageLoaderManager getImageLoaderManager() {
		return imageLoaderManager;
	}
}
