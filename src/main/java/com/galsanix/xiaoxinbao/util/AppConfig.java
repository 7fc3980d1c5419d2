/*
 * Wraps one private SharedPreferences file with typed getters and setters for login state, display
 * limits, the hourly rest template and per-user device settings. Each getter supplies its own
 * default when the key is absent. Per-user values go through userKey, so several accounts can
 * share the file without clashing.
 */
package com.galsanix.xiaoxinbao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置：保存在 SharedPreferences 中。
 * 键就是调用处传入的名字；按用户保存的值以 "键_用户名" 为键。
 */
public class AppConfig {

	private final SharedPreferences preferences;

	public AppConfig(Context context) {
		// All values share the single private preferences file named XatConfig.
		preferences = context.getSharedPreferences("XatConfig", Context.MODE_PRIVATE);
	}

	public void saveConfig(String key, String value) {
		// commit writes synchronously, so the value is stored when saveConfig returns; each call
		// is its own edit.
		preferences.edit().putString(key, value).commit();
	}

	public void saveConfig(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public void saveConfig(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	/**
	 * Example: the key HeartRequestTimes and the user x give HeartRequestTimes_x.
	 */
	private String userKey(String key, String username) {
		return key + "_" + username;
	}

	// ------------------ 登录 ------------------

	public String getUserName() {
		return preferences.getString("UserName", "");
	}

	public String getPassword() {
		return preferences.getString("Password", "");
	}

	/** @return 登录过的用户名，以逗号分隔 */
	public String getUsers() {
		return preferences.getString("Users", "");
	}

	public void addUser(String username) {
		String users = getUsers();
		// Entries are compared whole, so a stored ab does not match a. Adding an existing name
		// writes nothing; a new name goes at the end, so a,b plus c gives a,b,c.
		for (String user : users.split(",")) {
			if (user.equals(username)) {
				return;
			}
		}
		saveConfig("Users", users.isEmpty() ? username : users + "," + username);
	}

	public boolean getIsRemember() {
		return preferences.getBoolean("IsRemember", false);
	}

	public boolean getAutoLogin() {
		return preferences.getBoolean("AutoLogin", false);
	}

	/** @return 自动登录的有效天数 */
	public int getAutoLoginDays() {
		return preferences.getInt("AutoLoginDays", 7);
	}

	/** @return 勾选自动登录的日期 yyyy-MM-dd */
	public String getAutoLoginSetDate() {
		return preferences.getString("AutoLoginSetDate", "");
	}

	/**
	 * Returned boxed; the default is 0 when no age has been stored.
	 */
	public Integer getAge() {
		return preferences.getInt("Age", 0);
	}

	// ------------------ 显示与范围 ------------------

	public Integer getGPSShowNumbers() {
		return preferences.getInt("GPSShowNumbers", 10);
	}

	public int getHeartShowNumbers() {
		return preferences.getInt("HeartShowNumbers", 30);
	}

	public int getBloodPressureShowNumbers() {
		return preferences.getInt("BloodPressureShowNumbers", 30);
	}

	public Integer getMovingTargetLow() {
		return preferences.getInt("MovingTargetLow", 2000);
	}

	public Integer getMovingTargetHigh() {
		return preferences.getInt("MovingTargetHigh", 99999);
	}

	/**
	 * HeartActivity treats readings strictly below this or strictly above the high limit as out of
	 * range.
	 */
	public int getHeartLowLimit() {
		return preferences.getInt("HeartLowLimit", 60);
	}

	public int getHeartHighLimit() {
		return preferences.getInt("HeartHighLimit", 100);
	}

	/** 收缩压下限 */
	public int getBloodPressureHighMinLimit() {
		return preferences.getInt("BloodPressureHighMinLimit", 90);
	}

	/** 收缩压上限 */
	public int getBloodPressureHighMaxLimit() {
		return preferences.getInt("BloodPressureHighMaxLimit", 140);
	}

	/** 舒张压下限 */
	public int getBloodPressureLowMinLimit() {
		return preferences.getInt("BloodPressureLowMinLimit", 60);
	}

	/** 舒张压上限 */
	public int getBloodPressureLowMaxLimit() {
		return preferences.getInt("BloodPressureLowMaxLimit", 90);
	}

	// ------------------ 作息模板（小时） ------------------

	public void initRestTemplate(int sleepTimeStart, int sleepTimeEnd, int getupTimeStart,
			int getupTimeEnd, int restTimeStart, int restTimeEnd, int morningSportTimeStart,
			int morningSportTimeEnd, int afternoonSportTimeStart, int afternoonSportTimeEnd) {
		// All ten hours go into one editor and are written together by a single commit.
		preferences.edit().putInt("SleepTimeStart", sleepTimeStart)
				.putInt("SleepTimeEnd", sleepTimeEnd)
				.putInt("GetupTimeStart", getupTimeStart)
				.putInt("GetupTimeEnd", getupTimeEnd)
				.putInt("RestTimeStart", restTimeStart)
				.putInt("RestTimeEnd", restTimeEnd)
				.putInt("MorningSportTimeStart", morningSportTimeStart)
				.putInt("MorningSportTimeEnd", morningSportTimeEnd)
				.putInt("AfternoonSportTimeStart", afternoonSportTimeStart)
				.putInt("AfternoonSportTimeEnd", afternoonSportTimeEnd).commit();
	}

	/**
	 * Template hours default to 0. WorkAndRestActivity uses them as hours of the day and treats a
	 * start later than the end as wrapping past midnight.
	 */
	public int getSleepTimeStart() {
		return preferences.getInt("SleepTimeStart", 0);
	}

	public int getSleepTimeEnd() {
		return preferences.getInt("SleepTimeEnd", 0);
	}

	public int getGetupTimeStart() {
		return preferences.getInt("GetupTimeStart", 0);
	}

	public int getGetupTimeEnd() {
		return preferences.getInt("GetupTimeEnd", 0);
	}

	public int getRestTimeStart() {
		return preferences.getInt("RestTimeStart", 0);
	}

	public int getRestTimeEnd() {
		return preferences.getInt("RestTimeEnd", 0);
	}

	public int getMorningSportTimeStart() {
		return preferences.getInt("MorningSportTimeStart", 0);
	}

	public int getMorningSportTimeEnd() {
		return preferences.getInt("MorningSportTimeEnd", 0);
	}

	public int getAfternoonSportTimeStart() {
		return preferences.getInt("AfternoonSportTimeStart", 0);
	}

	public int getAfternoonSportTimeEnd() {
		return preferences.getInt("AfternoonSportTimeEnd", 0);
	}

	// ------------------ 按用户保存 ------------------

	/** @return 登录日期记录，"#yyyyMMdd" 串联 */
	public String getLoginTimes(String username) {
		return preferences.getString(userKey("LoginTimes", username), "");
	}

	public void setLoginTimes(String username, String value) {
		saveConfig(userKey("LoginTimes", username), value);
	}

	/** @return 定位请求日期记录，"#yyyyMMdd" 串联 */
	public String getLocateRequestTimes(String username) {
		return preferences.getString(userKey("LocateRequestTimes", username), "");
	}

	public void setLocateRequestTimes(String username, String value) {
		saveConfig(userKey("LocateRequestTimes", username), value);
	}

	/** @return 心率测量请求日期记录，"#yyyyMMdd" 串联 */
	public String getHeartRequestTimes(String username) {
		return preferences.getString(userKey("HeartRequestTimes", username), "");
	}

	public void setHeartRequestTimes(String username, String value) {
		saveConfig(userKey("HeartRequestTimes", username), value);
	}

	public boolean getIsSetted(String username) {
		return preferences.getBoolean(userKey("IsSetted", username), false);
	}

	public void setIsSetted(String username, boolean isSetted) {
		saveConfig(userKey("IsSetted", username), isSetted);
	}

	/** @param index SOS 号码序号 "1"-"3" */
	public String getSOSnum(String username, String index) {
		// The index is added to the key before the user part, for example SOSnum1_x.
		return preferences.getString(userKey("SOSnum" + index, username), "");
	}

	public void setSOSnum(String username, String num, String index) {
		saveConfig(userKey("SOSnum" + index, username), num);
	}

	/** @return 亲情号码，以 ";" 分隔 */
	public String getFamilynum(String username) {
		return preferences.getString(userKey("Familynum", username), "");
	}

	public void setFamilynum(String username, String familynum) {
		saveConfig(userKey("Familynum", username), familynum);
	}

	/** @return GPS 采集间隔（秒） */
	public String getGPSInterval(String username) {
		// The interval is stored as a string; the default is 300.
		return preferences.getString(userKey("GPSInterval", username), "300");
	}

	public void setGPSInterval(String username, String interval) {
		saveConfig(userKey("GPSInterval", username), interval);
	}

	/** @return 心率采集间隔（秒） */
	public String getHeartInterval(String username) {
		return preferences.getString(userKey("HeartInterval", username), "300");
	}

	public void setHeartInterval(String username, String interval) {
		saveConfig(userKey("HeartInterval", username), interval);
	}

	/** @return 心率异常是否短信报警 */
	public boolean getHeartSms(String username) {
		return preferences.getBoolean(userKey("HeartSms", username), false);
	}

	public void setHeartSms(String username, boolean heartSms) {
		saveConfig(userKey("HeartSms", username), heartSms);
	}

	/** @return 安全区域 "半径#纬度#经度" */
	public String getSafeRange(String username) {
		return preferences.getString(userKey("SafeRange", username), "");
	}

	public void setSafeRange(String username, String radius, String lat, String lng) {
		// The three parts are stored as one string joined by #, in the order radius, latitude,
		// longitude.
		saveConfig(userKey("SafeRange", username), radius + "#" + lat + "#" + lng);
	}
}
