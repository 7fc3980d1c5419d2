/*
 * Shows the loading screen, logs in on a worker thread from the application's thread pool using
 * the username and password in the launching intent, and reports the result code to the UI thread
 * through the handler. Only when login returns 1 does the worker store the credentials and load
 * the newest GPS, index, heart-rate, blood-pressure, sport, work-and-rest and settings data into
 * application.newlyData. It then copies the settings into config and calls FirstLoad. Every one of
 * these steps finishes before the result message is sent. The handler finishes this activity and
 * opens the main screen or the login screen depending on the code.
 */
package com.galsanix.xiaoxinbao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.galsanix.xiaoxinbao.R;
import com.galsanix.xiaoxinbao.datainterface.RestParamTemplate;
import com.galsanix.xiaoxinbao.datainterface.WebServices;
import com.galsanix.xiaoxinbao.map.XatApplication;
import com.galsanix.xiaoxinbao.util.CommonUtil;
import com.galsanix.xiaoxinbao.util.DataDefine;
import com.galsanix.xiaoxinbao.util.Logger;
import com.galsanix.xiaoxinbao.view.DateConvert;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends Activity {

	private static final String TAG = "LoadingActivity";                              // 在logcat日志窗口关注这个TAG即可
	/**
	 * Set in onCreate; the worker and the handler both reach config, newlyData and the thread pool
	 * through it.
	 */
	protected XatApplication application = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtil.getAppTrafficList("准备加载最新数据：");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_loading);
		application = (XatApplication) getApplicationContext();
		application.addActivity(this);
		// The login and data loads run off the UI thread; the only way back to the UI is the
		// Message posted at the end of run().
		application.mainCachedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				Intent inent = getIntent();
				String username = inent.getStringExtra("username");
				String password = inent.getStringExtra("password");
				// The result code decides both whether the data below is loaded and which branch
				// handleMessage takes.
				int loginResult = WebServices.login(username, password, LoadingActivity.this);
				if (loginResult == 1) {
					// 保存用户名
					application.config.addUser(username);
					application.config.saveConfig("UserName", username);
					application.config.saveConfig("Password", password);
					// 最新gps数据
					int gpsNumber = application.config.getGPSShowNumbers();
					application.newlyData.LoadNewlyGPSData(gpsNumber,
							application);
					// 指标指数
					String month = DataDefine.monthFormatter
							.format(WebServices.serverDate);
					application.newlyData.LoadIndexData(month, application);
					// 最新心率数据
					int heartNumber = application.config.getHeartShowNumbers();
					application.newlyData.LoadNewlyHeartData(heartNumber,
							application);
					// 最新血压数据
					int bloodpressureNumber = application.config
							.getBloodPressureShowNumbers();
					application.newlyData.LoadNewlyBloodPressureData(
							bloodpressureNumber, application);
					// 本月运动数据
					application.newlyData.LoadNewlySportData(month,
							application);
					// 昨天
					Date timeTemp = DateConvert.getDate("yyyyMMdd");
					Date endTime = DateConvert.getDateAddNum(timeTemp,
							"yyyyMMdd", -1);
					Date startTime = DateConvert.getDateAddNum(timeTemp,
							"yyyyMMdd", -1);
					// 昨天的作息数据
					application.newlyData.LoadNewlyWorkAndRestData(startTime,
							endTime, application);
					// 近30天运动数据
					Date startTime30Days = DateConvert.getDateAddNum(timeTemp,
							"yyyyMMdd", -31);
					application.newlyData.LoadNewly30DaysSportData(startTime30Days,
							endTime, application);
					// 设置信息
					application.newlyData.LoadSettingInfoData(username);
					// Calling run() directly executes this block on the current pool thread, so
					// the settings are written before FirstLoad and before the result message is
					// sent.
					new Thread(new Runnable() {
						public void run() {
						      // SOS 号码按原文保存，不转成数字，以免丢掉开头的 0 或 +
						      ArrayList<String> jsonSOSData = new ArrayList<String>();
							// If no settings were loaded, the map is null and config is left
							// untouched.
							Map<String, String> settingInfoData = application.newlyData.settingInfoData;
							try {
		                        if(settingInfoData!=null){
		                            String userName = application.config.getUserName();
		                        JSONObject jsonObject = new JSONObject(application.newlyData.settingInfoData);
									String sosnum = jsonObject.get("sosnum")
									 		.toString();
									Logger.i("a", sosnum);

									// sosnum is bracketed, quoted, comma-separated text; for
									// ["110","0123"] the pieces are ["110" and "0123"], the first
									// loses its leading character and the last its trailing one,
									// and removing quotes gives 110 and 0123.
									String[] strings=sosnum.split(",");
									Logger.i("strings", (sosnum.equals(strings[0]))+"");
									for (int i=0;i<strings.length;i++){
									// With one piece both brackets sit on it: ["110"] becomes 110,
									// while [] becomes an empty string and is skipped, so no SOS
									// slot is written.
									if(strings.length == 1){
										if (strings[0].length() < 2 || TextUtils.isEmpty(strings[0].substring(1,strings[0].length()-1))){
											continue;
										}  else {
											jsonSOSData.add(strings[0].substring(1,strings[0].length()-1).replace("\"", ""));
									          Log.i(TAG, jsonSOSData.toString());
										}
									}   else {
										if(i==0){
											Log.i(TAG, strings[0].substring(1));
											jsonSOSData.add(strings[0].substring(1).replace("\"", ""));
									      Log.i(TAG, jsonSOSData.toString());
										}   else if (i==strings.length-1){
											Log.i(TAG, strings[i].substring(0,strings[i].length()-1));
											jsonSOSData.add(strings[i].substring(0,strings[i].length()-1).replace("\"", ""));
									      Log.i(TAG, jsonSOSData.toString());
										} else {
											// Middle pieces carry no bracket, so only the quotes
											// are removed.
											jsonSOSData.add(strings[i].replace("\"", ""));
									      Log.i(TAG, jsonSOSData.toString());
										}
									}
									}
									// SOS slots are numbered from 1 in list order, and only as
									// many slots as there are numbers get written.
									for (int i=0;i<jsonSOSData.size();i++){
									        String str = jsonSOSData.get(i);
										application.config.setSOSnum(userName, str, (i+1)+"");
									}
                                    // getString throws if a key is missing; the catch below then
                                    // skips this setting and every setting after it.
                                    application.config.setFamilynum(userName, jsonObject.getString("familynum"));
                                    application.config.setGPSInterval(userName, jsonObject.getString("gpsInterval"));
                                    application.config.setHeartInterval(userName, jsonObject.getString("heartInterval"));
                                    application.config.setSafeRange(userName, jsonObject.getString("radius"), jsonObject.getString("originlat"), jsonObject.getString("originlng"));
                                    // Only the exact string "1" turns SMS alarm on; any other
                                    // value stores false.
                                    if(jsonObject.getString("smsalarm").equals("1")){
                                        application.config.setHeartSms(userName, true);
                                    } else {
                                        application.config.setHeartSms(userName, false);
                                    }
		                        }
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}).run();

					// FirstLoad runs only when config returns a non-empty stored user name.
					if (application.config.getUserName().length() > 0) {
						RestParamTemplate.getInstance().FirstLoad(application);
					}

				}
				// The message is sent for every login result, not only success, so the handler
				// always leaves this screen.
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("result", loginResult);
				message.setData(bundle);
				handler.sendMessage(message);
			}
		});
	}

	/**
	 * Created along with the activity on the main thread, so handleMessage runs on the UI thread
	 * and can start activities and show toasts.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int result = msg.getData().getInt("result");
			if (result == 1) {
				Intent intent = new Intent(LoadingActivity.this,
						MainActivity.class);
				LoadingActivity.this.startActivity(intent);
				LoadingActivity.this.finish();
				Toast.makeText(application,
						getString(R.string.loding_welcome), Toast.LENGTH_LONG).show();
				CommonUtil.getAppTrafficList("最新数据加载完毕：");
			} else if (result == 0 || result == 4) {
				Intent intent = new Intent(LoadingActivity.this,
						LoginActivity.class);
				LoadingActivity.this.startActivity(intent);
				LoadingActivity.this.finish();
				Toast.makeText(application,
						getString(R.string.loding_usrpwderror), Toast.LENGTH_LONG).show();
			} else if (result == 400) {
				// Code 400 still opens the main screen, with the application flagged as offline.
				application.isOffLineMode = true;
				Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
				LoadingActivity.this.startActivity(intent);
				LoadingActivity.this.finish();
				Toast.makeText(application,
						getString(R.string.loding_offline), Toast.LENGTH_LONG)
						.show();
			} else if (result == 3) {
				Intent intent = new Intent(LoadingActivity.this,
						LoginActivity.class);
				LoadingActivity.this.startActivity(intent);
				LoadingActivity.this.finish();
				Toast.makeText(application,
						getString(R.string.loding_nouser), Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(LoadingActivity.this,
						LoginActivity.class);
				LoadingActivity.this.startActivity(intent);
				LoadingActivity.this.finish();
				Toast.makeText(application,
						getString(R.string.loding_exception) + result, Toast.LENGTH_LONG)
						.show();
			}
		}
	};

}
