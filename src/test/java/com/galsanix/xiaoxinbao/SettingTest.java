/*
 * Robolectric tests for the settings screen, each run against the local test server after logging
 * in with the seed account. One test edits contact numbers, intervals and the SMS box, saves, and
 * checks both the app config and what the server sends back. Another shows that bad intervals stop
 * the save before anything is stored. A third covers fields that adjust on the Done key and the
 * hour buttons with their time picker. The last covers leaving the screen for the login page.
 */
package com.galsanix.xiaoxinbao;

import static com.galsanix.xiaoxinbao.TestSupport.*;
import static org.junit.Assert.*;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galsanix.xiaoxinbao.activity.LoginActivity;
import com.galsanix.xiaoxinbao.activity.SettingActivity;
import com.galsanix.xiaoxinbao.datainterface.WebServices;
import com.galsanix.xiaoxinbao.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	static EditText field(SettingActivity activity, int id) {
		return (EditText) activity.findViewById(id);
	}

	/**
	 * Casts to TextView, so the same helper reads the edit fields and the version label.
	 */
	static String text(SettingActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsServerSettingsAndSavesChanges() throws Exception {
		// Starts the test server on first use in this JVM and logs in, so the activity below opens
		// for the seed account.
		loginSeedAccount();
		SettingActivity activity = start(SettingActivity.class);
		assertEquals("13800138001", text(activity, R.id.sos1_et));
		assertEquals("13800138002", text(activity, R.id.sos2_et));
		assertEquals("13900139002", text(activity, R.id.family2_et));
		// Intervals appear as the stored value divided by 60: the stored 600 checked in the next
		// test shows here as 10, and the 12 typed below is saved as 720.
		assertEquals("10", text(activity, R.id.gpsinterval_et));
		assertEquals("5", text(activity, R.id.heartinterval_et));
		assertTrue(((CheckBox) activity.findViewById(R.id.heartsms_cb)).isChecked());
		assertEquals("版本号：1.0.0", text(activity, R.id.version_tv));

		field(activity, R.id.sos3_et).setText("13800138003");
		field(activity, R.id.family3_et).setText("13900139003");
		field(activity, R.id.gpsinterval_et).setText("12");
		field(activity, R.id.heartinterval_et).setText("3");
		((CheckBox) activity.findViewById(R.id.heartsms_cb)).setChecked(false);
		// Clearing earlier toasts lets the null check right after the click see only toasts from
		// this click.
		ShadowToast.reset();
		activity.findViewById(R.id.settingconfirm_bt).performClick();
		// 保存在后台线程进行，结果回到界面线程提示
		assertNull(ShadowToast.getLatestToast());
		// waitFor keeps running the main looper, so the result posted back from the save thread
		// can show its toast.
		waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

		AppConfig config = app().config;
		// 720 and 180 are the typed 12 and 3 multiplied by 60.
		assertEquals("720", config.getGPSInterval(USER));
		assertEquals("180", config.getHeartInterval(USER));
		assertEquals("13800138003", config.getSOSnum(USER, "3"));
		// The three family numbers are kept as one string joined with semicolons, in the order 1
		// to 3.
		assertEquals("13900139001;13900139002;13900139003", config.getFamilynum(USER));
		// The unchecked box is stored as false and sent as smsalarm "0", as checked below.
		assertFalse(config.getHeartSms(USER));
		// The checked substrings take the form of the test server's T1007 reply, where sosnum is a
		// bare numeric array and the other values are quoted strings.
		String settings = WebServices.getSettingInfo(USER);
		assertTrue(settings, settings.contains("\"sosnum\":[13800138001,13800138002,13800138003]")
				&& settings.contains("\"familynum\":\"13900139001;13900139002;13900139003\"")
				&& settings.contains("\"gpsInterval\":\"720\"") && settings.contains("\"heartInterval\":\"180\"")
				&& settings.contains("\"smsalarm\":\"0\""));
	}

	@Test
	public void badIntervalsSaveNothing() throws Exception {
		loginSeedAccount();
		SettingActivity activity = start(SettingActivity.class);
		// sos1 is changed first, so the final assertions can show that the rejected saves left it
		// untouched.
		field(activity, R.id.sos1_et).setText("13700000000");
		// An empty interval is the first case rejected, with the toast asking to check the GPS and
		// heart-rate frequency.
		field(activity, R.id.gpsinterval_et).setText("");
		activity.findViewById(R.id.settingconfirm_bt).performClick();
		waitFor(() -> "请检查输入GPS/心率采集频率是否正确!".equals(ShadowToast.getTextOfLatestToast()));
		// 25 is one past the allowed 0–24 range, so this click gives the range toast instead.
		field(activity, R.id.gpsinterval_et).setText("25");
		activity.findViewById(R.id.settingconfirm_bt).performClick();
		waitFor(() -> "请采集频率正确范围：0-24!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("13800138001", app().config.getSOSnum(USER, "1"));
		// The interval is still the seed's 600, so neither rejected click stored it.
		assertEquals("600", app().config.getGPSInterval(USER));
	}

	@Test
	public void doneFieldsAreClampedAndTimeButtonsStoreTheirHour() throws Exception {
		loginSeedAccount();
		SettingActivity activity = start(SettingActivity.class);
		EditText low = field(activity, R.id.txtMovingTargetLow);
		low.setText("100");
		// Done on a value below the minimum raises it, in the field and in config: 100 becomes
		// 2000 here, and 3 becomes 10 below.
		low.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("2000", low.getText().toString());
		assertEquals(2000, app().config.getMovingTargetLow().intValue());
		EditText numbers = field(activity, R.id.txtGPSNumbers);
		numbers.setText("3");
		numbers.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("10", numbers.getText().toString());
		assertEquals(10, app().config.getGPSShowNumbers().intValue());
		// 上限清空后确定下限：只保存下限
		field(activity, R.id.txtMovingTargetHigh).setText("");
		low.setText("3000");
		low.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(3000, app().config.getMovingTargetLow().intValue());

		Button sleepStart = (Button) activity.findViewById(R.id.btnSleepTimeStart);
		assertEquals("22点", sleepStart.getText().toString());
		sleepStart.performClick();
		// The click opens a TimePickerDialog preset to the stored hour, which is read through its
		// Robolectric shadow.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(22, ((ShadowTimePickerDialog) org.robolectric.shadow.api.Shadow.extract(picker)).getHourOfDay());
		// updateTime followed by the positive button acts as picking 21 and confirming; waitFor
		// then polls the config while running queued main-thread work.
		picker.updateTime(21, 0);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> app().config.getSleepTimeStart() == 21);
		assertEquals("21点", sleepStart.getText().toString());

		Button getupStart = (Button) activity.findViewById(R.id.btnGetupTimeStart);
		getupStart.performClick();
		TimePickerDialog getupPicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(6, ((ShadowTimePickerDialog) org.robolectric.shadow.api.Shadow.extract(getupPicker)).getHourOfDay());
		getupPicker.updateTime(7, 0);
		getupPicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> app().config.getGetupTimeStart() == 7);
		assertEquals("7点", getupStart.getText().toString());
		// Confirming the times leaves the account marked as set.
		assertTrue(app().config.getIsSetted(USER));
	}

	@Test
	public void exitOpensLoginWithAutoLoginOff() throws Exception {
		loginSeedAccount();
		// AutoLogin is switched on first, so the exit button turning it off can be seen.
		app().config.saveConfig("AutoLogin", true);
		SettingActivity activity = start(SettingActivity.class);
		activity.findViewById(R.id.btnExitSetting).performClick();
		assertTrue(activity.isFinishing());
		// Exit both finishes this activity and launches LoginActivity; nextStarted takes that
		// intent from Robolectric's queue.
		Intent intent = nextStarted();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		// Building LoginActivity from that exact intent means the checkbox check below sees what
		// this launch produces.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		assertFalse(app().config.getAutoLogin());
		assertFalse(((CheckBox) login.findViewById(R.id.autoLogin_cb)).isChecked());
	}
}
