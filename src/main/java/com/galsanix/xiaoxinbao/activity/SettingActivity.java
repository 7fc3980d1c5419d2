/*
 * Settings screen that fills its inputs from application.config and writes user changes back, one
 * path per kind of input. The three numeric fields are clamped and saved when the keyboard's Done
 * action fires. The hour buttons open a 24-hour picker and save the chosen hour. The confirm
 * button starts a background thread that checks the two interval fields, stores the SOS numbers,
 * family numbers, intervals and SMS flag locally, and pushes each to WebServices, ending with one
 * combined toast on the UI thread. onCreate must call initControls before initSettings, because
 * initSettings writes into the views that initControls looks up.
 */
package com.galsanix.xiaoxinbao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.galsanix.xiaoxinbao.R;
import com.galsanix.xiaoxinbao.datainterface.WebServices;
import com.galsanix.xiaoxinbao.map.XatApplication;
import com.galsanix.xiaoxinbao.util.CommonUtil;

public class SettingActivity extends Activity {

	XatApplication application = null;
	Context mContext = null;
	/**
	 * These view fields are static, so they are shared by every instance of the activity, and each
	 * onCreate repoints them at the newest instance's views.
	 */
	static EditText txtGPSNumbers;
	static EditText txtMovingTargetLow;
	static EditText txtMovingTargetHigh;
	static ScrollView mScrollView;

	static Button btnSleepTimeStart;
	static Button btnSleepTimeEnd;

	static Button btnGetupTimeStart;
	static Button btnGetupTimeEnd;

	static Button btnRestTimeStart;
	static Button btnRestTimeEnd;

	static Button btnMorningSportTimeStart;
	static Button btnMorningSportTimeEnd;

	static Button btnNoonSportTimeStart;
	static Button btnNoonSportTimeEnd;

	static Button btnExitSetting;

	/**
	 * currentButton and currentSetting are set by TimeButtonSettingListener just before
	 * showDialog(1), then read by onCreateDialog and its time-set callback; currentSetting is the
	 * button's tag, used as the config key.
	 */
	Button currentButton = null;
	String currentSetting = null;
	private TextView version_tv = null;

	private EditText gpsinterval_et = null;
	private EditText heartinterval_et = null;
	private CheckBox heartsms_cb = null;
	private EditText sos1_et = null;
	private EditText sos2_et = null;
	private EditText sos3_et = null;
	private EditText family1_et = null;
	private EditText family2_et = null;
	private EditText family3_et = null;
	private EditText family4_et = null;
	private EditText family5_et = null;
	private EditText family6_et = null;
	private Button settingconfirm_bt = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtil.getAppTrafficList("准备加载系统设置：");
		setContentView(R.layout.activity_setting);
		application = (XatApplication) getApplicationContext();
		application.addActivity(this);
		mContext = this;

		initControls();
		initSettings();
		CommonUtil.getAppTrafficList("系统设置加载完毕：");
		// Posting defers the scroll until the view's queue runs after onCreate, so it applies to
		// content that has already been laid out.
		mScrollView.post(new Runnable() {
					@Override
					public void run() {
						// 将滚动条滚动到最上面
						mScrollView.scrollTo(0, 0);
					}
				});
	}

	// end of onCreate Method

	protected void initControls() {

		// Runs first because it looks up the interval, SOS and family fields that initSettings
		// fills, and it wires the confirm button.
		iniButtons();
		txtGPSNumbers = (EditText) findViewById(R.id.txtGPSNumbers);
		txtMovingTargetLow = (EditText) findViewById(R.id.txtMovingTargetLow);
		txtMovingTargetHigh = (EditText) findViewById(R.id.txtMovingTargetHigh);

		btnSleepTimeStart = (Button) findViewById(R.id.btnSleepTimeStart);
		btnSleepTimeEnd = (Button) findViewById(R.id.btnSleepTimeEnd);

		btnGetupTimeStart = (Button) findViewById(R.id.btnGetupTimeStart);
		btnGetupTimeEnd = (Button) findViewById(R.id.btnGetupTimeEnd);

		btnRestTimeStart = (Button) findViewById(R.id.btnRestTimeStart);
		btnRestTimeEnd = (Button) findViewById(R.id.btnRestTimeEnd);

		btnMorningSportTimeStart = (Button) findViewById(R.id.btnMorningSportTimeStart);
		btnMorningSportTimeEnd = (Button) findViewById(R.id.btnMorningSportTimeEnd);

		btnNoonSportTimeStart = (Button) findViewById(R.id.btnNoonSportTimeStart);
		btnNoonSportTimeEnd = (Button) findViewById(R.id.btnNoonSportTimeEnd);

		btnExitSetting = (Button) findViewById(R.id.btnExitSetting);

		mScrollView = (ScrollView) findViewById(R.id.setting_scrollView);

		version_tv = (TextView) findViewById(R.id.version_tv);
		// Listeners are attached only after every static view field above has been assigned, since
		// initEvents dereferences them all.
		initEvents();
		/***************** 获取版本信息，显示在版本号栏 *************************************/
		PackageManager mPackageManager = application.getPackageManager();
		PackageInfo mPackageInfo;
		try {
			// Looks up this app's own package to read versionName; if the lookup fails, the stack
			// trace is printed and the label keeps its layout text.
			mPackageInfo = mPackageManager.getPackageInfo(application.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			version_tv.setText("版本号：" + mPackageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	protected void initSettings() {

		txtGPSNumbers.setText(application.config.getGPSShowNumbers().toString());
		txtMovingTargetLow.setText(application.config.getMovingTargetLow().toString());
		txtMovingTargetHigh.setText(application.config.getMovingTargetHigh().toString());

		// Each hour button shows "<hour>" followed by the oclock string; onCreateDialog parses the
		// hour back by stripping that suffix, so the text must keep this exact form.
		btnSleepTimeStart.setText(application.config.getSleepTimeStart()
				+ getString(R.string.oclock));
		btnSleepTimeEnd.setText(application.config.getSleepTimeEnd() + getString(R.string.oclock));

		btnGetupTimeStart.setText(application.config.getGetupTimeStart()
				+ getString(R.string.oclock));
		btnGetupTimeEnd.setText(application.config.getGetupTimeEnd() + getString(R.string.oclock));

		btnRestTimeStart.setText(application.config.getRestTimeStart()
				+ getString(R.string.oclock));
		btnRestTimeEnd.setText(application.config.getRestTimeEnd() + getString(R.string.oclock));

		btnMorningSportTimeStart.setText(application.config.getMorningSportTimeStart()
				+ getString(R.string.oclock));
		btnMorningSportTimeEnd.setText(application.config.getMorningSportTimeEnd()
				+ getString(R.string.oclock));

		btnNoonSportTimeStart.setText(application.config.getAfternoonSportTimeStart()
				+ getString(R.string.oclock));
		btnNoonSportTimeEnd.setText(application.config.getAfternoonSportTimeEnd()
				+ getString(R.string.oclock));
		String username = application.config.getUserName();
		// The stored interval is shown divided by 60 using integer division, so "300" shows "5"
		// and "90" shows "1"; a non-numeric stored value makes parseInt throw here.
		gpsinterval_et.setText(Integer.parseInt(application.config.getGPSInterval(username)) / 60
				+ "");
		heartinterval_et.setText(Integer.parseInt(application.config.getHeartInterval(username)) / 60
				+ "");
		heartsms_cb.setChecked(application.config.getHeartSms(username));
		sos1_et.setText(application.config.getSOSnum(username, "1"));
		sos2_et.setText(application.config.getSOSnum(username, "2"));
		sos3_et.setText(application.config.getSOSnum(username, "3"));
		// Family numbers are stored as one ";"-joined string. "a;b;c" fills the first three
		// fields, entries after the sixth are ignored, and a string without ";" (including an
		// empty one) goes wholly into the first field.
		String familyStr = application.config.getFamilynum(username);
		if (familyStr.contains(";")) {
			String[] familyArray = familyStr.split(";");
			for (int i = 0; i < familyArray.length; i++) {
				switch (i) {
				case 0:
					family1_et.setText(familyArray[i]);
					break;
				case 1:
					family2_et.setText(familyArray[i]);
					break;
				case 2:
					family3_et.setText(familyArray[i]);
					break;
				case 3:
					family4_et.setText(familyArray[i]);
					break;
				case 4:
					family5_et.setText(familyArray[i]);
					break;
				case 5:
					family6_et.setText(familyArray[i]);
					break;
				}
			}
		} else {
			family1_et.setText(familyStr);
		}
	}

	protected void initEvents() {
		txtGPSNumbers.setOnEditorActionListener(EditTextSettingListener);
		txtMovingTargetLow.setOnEditorActionListener(EditTextSettingListener);
		txtMovingTargetHigh.setOnEditorActionListener(EditTextSettingListener);
		btnSleepTimeStart.setOnClickListener(TimeButtonSettingListener);
		btnSleepTimeEnd.setOnClickListener(TimeButtonSettingListener);
		btnGetupTimeStart.setOnClickListener(TimeButtonSettingListener);
		btnGetupTimeEnd.setOnClickListener(TimeButtonSettingListener);
		btnRestTimeStart.setOnClickListener(TimeButtonSettingListener);
		btnRestTimeEnd.setOnClickListener(TimeButtonSettingListener);
		btnMorningSportTimeStart.setOnClickListener(TimeButtonSettingListener);
		btnMorningSportTimeEnd.setOnClickListener(TimeButtonSettingListener);
		btnNoonSportTimeStart.setOnClickListener(TimeButtonSettingListener);
		btnNoonSportTimeEnd.setOnClickListener(TimeButtonSettingListener);

		btnExitSetting.setOnClickListener(ExitEvent);

	}

	/**
	 * The config key comes from the editor's tag. Nothing is validated or saved unless the action
	 * is IME_ACTION_DONE, and returning false lets the framework still apply its default handling
	 * of the action.
	 */
	private TextView.OnEditorActionListener EditTextSettingListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			EditText currentEditor = (EditText) v;
			String settingName = currentEditor.getTag().toString();
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				String valStr = v.getText().toString();
				if (settingName.equals("GPSShowNumbers")) {
					// An empty value or any value below 10 becomes 10; for example "5" is
					// rewritten to "10" in the field before saving.
					if (valStr.isEmpty() || Integer.parseInt(valStr) < 10) {
						valStr = "10";
						v.setText(valStr);
					}
				}
				// Low must be at least 2000 and strictly below the current High, when High is not
				// empty; otherwise it is reset to 2000.
				if (settingName.equals("MovingTargetLow")) {
					if (valStr.isEmpty() || Integer.parseInt(valStr) < 2000) {
						valStr = "2000";
						v.setText(valStr);
					} else if (!txtMovingTargetHigh.getText().toString().isEmpty()
							&& Integer.parseInt(valStr) >= Integer
							.parseInt(txtMovingTargetHigh.getText().toString())) {
						// Example: Low "3000" while High shows "2500" fails the strict-less-than
						// check, so a toast is shown and Low is reset to "2000".
						Toast.makeText(application, "运动范围设置有误", Toast.LENGTH_SHORT).show();
						valStr = "2000";
						v.setText(valStr);
					}

				}
				// High is capped at 99999 and must stay strictly above the current Low, when Low is
				// not empty; otherwise it is reset to 99999.
				if (settingName.equals("MovingTargetHigh")) {
					if (valStr.isEmpty() || Integer.parseInt(valStr) > 99999) {
						valStr = "99999";
						v.setText(valStr);
					} else if (!txtMovingTargetLow.getText().toString().isEmpty()
							&& Integer.parseInt(valStr) <= Integer
							.parseInt(txtMovingTargetLow.getText().toString())) {
						// Example: High "1500" while Low shows "2000" fails the
						// strict-greater-than check, so a toast is shown and High is reset to
						// "99999".
						Toast.makeText(application, "运动范围设置有误", Toast.LENGTH_SHORT).show();
						valStr = "99999";
						v.setText(valStr);
					}

				}
				// valStr holds either the user's text or the clamped replacement; it is saved as
				// an int under the tag's key, and the user is then marked as having settings.
				int val = Integer.parseInt(valStr);
				application.config.saveConfig(settingName, val);
				// 设置为已设置状态
				application.config.setIsSetted(application.config.getUserName(), true);
			}
			return false;
		}
	};

	/**
	 * The user is marked as having settings as soon as an hour button is clicked, before any hour
	 * is picked or saved.
	 */
	private View.OnClickListener TimeButtonSettingListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			currentButton = (Button) v;
			currentSetting = currentButton.getTag().toString();
			showDialog(1);
			// 设置为已设置状态
			application.config.setIsSetted(application.config.getUserName(), true);
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		// The picker is built and shown here, and null is returned, so showDialog keeps no cached
		// dialog and each click builds a fresh picker from the clicked button's current text.
		switch (id) {
		case 1:

			// Example: a button showing 22 followed by the oclock string opens the picker at
			// 22:00; the minute always starts at 0 and 24-hour mode is on.
			int hours = Integer.parseInt(currentButton.getText().toString()
					.replace(getString(R.string.oclock), ""));

			TimePickerDialog tp = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					currentButton.setText(new StringBuilder(String.valueOf(hourOfDay))
							.append(getString(R.string.oclock)).toString());
					// Only the hour is saved and displayed; the minute picked in the dialog is
					// discarded.
					application.config.saveConfig(currentSetting, hourOfDay);
				}
			}, hours, 0, true);
			tp.show();
			break;
		}

		return null;
	}

	// ====================== 生命周期函数 ===================

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	// ====================== 点击事件 ===================

	// 退出系统
	protected View.OnClickListener ExitEvent = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			application.activityList.remove(LoginActivity.class);
			// Finishes every activity held in application.activityList, which includes this one if
			// addActivity stored it there.
			for (Activity activity : application.activityList) {
				activity.finish();
			}
			Intent intent = new Intent(application, LoginActivity.class);
			// Passes isAutoLoginChechked as false to LoginActivity along with the start request.
			intent.putExtra("isAutoLoginChechked", false);
			startActivity(intent);

		}

	};

	// ================ 监听返回键 ====================

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows a confirmation: confirm calls application.exit(), while cancel only closes
		// the dialog and leaves the screen open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle("退出后，你将收不到新的数据消息。确定要退出？")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton(getString(R.string.confirm),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									application.exit();
								}
							})
					.setNegativeButton(getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							}).show();
			// 创建退出对话框
			// Back is reported as handled, so the default back behaviour does not also run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void iniButtons() {
		gpsinterval_et = (EditText) findViewById(R.id.gpsinterval_et);
		heartinterval_et = (EditText) findViewById(R.id.heartinterval_et);
		heartsms_cb = (CheckBox) findViewById(R.id.heartsms_cb);
		sos1_et = (EditText) findViewById(R.id.sos1_et);
		sos2_et = (EditText) findViewById(R.id.sos2_et);
		sos3_et = (EditText) findViewById(R.id.sos3_et);

		family1_et = (EditText) findViewById(R.id.family1_et);
		family2_et = (EditText) findViewById(R.id.family2_et);
		family3_et = (EditText) findViewById(R.id.family3_et);
		family4_et = (EditText) findViewById(R.id.family4_et);
		family5_et = (EditText) findViewById(R.id.family5_et);
		family6_et = (EditText) findViewById(R.id.family6_et);

		settingconfirm_bt = (Button) findViewById(R.id.settingconfirm_bt);
		// Tapping confirm starts a new thread for each tap, so the WebServices calls run off the
		// UI thread.
		settingconfirm_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {

					@Override
					public void run() {
						boolean result = true;
						// Both interval fields must be non-empty; otherwise a toast is shown and
						// nothing is saved locally or sent.
						if (gpsinterval_et.getText() == null
								|| gpsinterval_et.getText().toString().isEmpty()
								|| heartinterval_et.getText() == null
								|| heartinterval_et.getText().toString().isEmpty()) {
							showToast("请检查输入GPS/心率采集频率是否正确!", Toast.LENGTH_LONG);
							return;
						}
						// Each interval must lie in 0–24 inclusive; for example "25" or "-1" stops
						// the save before any setting is written.
						if (Integer.parseInt(gpsinterval_et.getText().toString()) > 24
								|| Integer.parseInt(gpsinterval_et.getText().toString()) < 0
								|| Integer.parseInt(heartinterval_et.getText().toString()) > 24
								|| Integer.parseInt(heartinterval_et.getText().toString()) < 0) {
							showToast("请采集频率正确范围：0-24!", Toast.LENGTH_LONG);
							return;
						}
						// 这里注意，先在本地修改，然后提交到服务器，要是服务器返回成功了，表示保存成功
						String username = application.config.getUserName();
						// result starts true and each later update ANDs in its server outcome, so
						// one failure gives the failure toast; later updates still run, and the
						// local config is already changed whatever the server returns.
						if (sos1_et.getText() != null && sos2_et.getText() != null
								&& sos3_et.getText() != null) {
							application.config.setSOSnum(username, sos1_et.getText().toString(), "1");
							application.config.setSOSnum(username, sos2_et.getText().toString(), "2");
							application.config.setSOSnum(username, sos3_et.getText().toString(), "3");
							if (WebServices.updateSOSNum(sos1_et.getText().toString(), sos2_et
									.getText().toString(), sos3_et.getText().toString()) && result) {
								result = true;
							} else {
								result = false;
							}
						}
						if (family1_et.getText() != null && family2_et.getText() != null
								&& family3_et.getText() != null && family4_et.getText() != null
								&& family5_et.getText() != null && family6_et.getText() != null) {
							// Non-empty family fields are joined in order with ";" and the
							// trailing ";" is cut off. For example "a", empty, "b" becomes "a;b",
							// which reloads into the first two fields, and all fields empty gives
							// "".
							String familyStr = "";
							if (!family1_et.getText().toString().isEmpty()) {
								familyStr = familyStr + family1_et.getText().toString() + ";";
							}
							if (!family2_et.getText().toString().isEmpty()) {
								familyStr = familyStr + family2_et.getText().toString() + ";";
							}
							if (!family3_et.getText().toString().isEmpty()) {
								familyStr = familyStr + family3_et.getText().toString() + ";";
							}
							if (!family4_et.getText().toString().isEmpty()) {
								familyStr = familyStr + family4_et.getText().toString() + ";";
							}
							if (!family5_et.getText().toString().isEmpty()) {
								familyStr = familyStr + family5_et.getText().toString() + ";";
							}
							if (!family6_et.getText().toString().isEmpty()) {
								familyStr = familyStr + family6_et.getText().toString() + ";";
							}
							if (!familyStr.isEmpty()) {
								familyStr = familyStr.substring(0, familyStr.length() - 1);
							}
							application.config.setFamilynum(username, familyStr);
							if (WebServices.updateFamilyNum(familyStr) && result) {
								result = true;
							} else {
								result = false;
							}
						}

						if (gpsinterval_et.getText() != null
								&& !gpsinterval_et.getText().toString().isEmpty()) {
							// The shown value is multiplied by 60 before it is stored and sent, so
							// "5" becomes "300", the reverse of the division in initSettings.
							String gpsInterval =
									Integer.parseInt(gpsinterval_et.getText().toString()) * 60 + "";
							application.config.setGPSInterval(username, gpsInterval);
							if (WebServices.updateGPSInterval(gpsInterval) && result) {
								result = true;
							} else {
								result = false;
							}
						}
						if (heartinterval_et.getText() != null
								&& !heartinterval_et.getText().toString().isEmpty()) {
							String heartInterval =
									Integer.parseInt(heartinterval_et.getText().toString()) * 60
											+ "";
							application.config.setHeartInterval(username, heartInterval);
							if (WebServices.updateHeartInterval(heartInterval) && result) {
								result = true;
							} else {
								result = false;
							}
						}

						// The checkbox is stored locally as a boolean and sent to the server as 1
						// when checked and 0 when not.
						application.config.setHeartSms(username, heartsms_cb.isChecked());
						if (heartsms_cb.isChecked()) {
							if (WebServices.updateIsSmsAlarm(1) && result) {
								result = true;
							} else {
								result = false;
							}
						} else {
							if (WebServices.updateIsSmsAlarm(0) && result) {
								result = true;
							} else {
								result = false;
							}
						}
						// One toast reports the combined result of all server updates; it goes
						// through showToast because this code runs on the background thread.
						if (result) {
							showToast("设置成功", Toast.LENGTH_SHORT);
						} else {
							showToast("设置失败", Toast.LENGTH_SHORT);
						}
					}
				}).start();

			}
		});

	}

	/** 保存在后台线程进行，提示回到界面线程显示 */
	private void showToast(final String text, final int duration) {
		// runOnUiThread queues the toast on the UI thread, since Toast must be shown from there
		// and not from the saving thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(application, text, duration).show();
			}
		});
	}

}
