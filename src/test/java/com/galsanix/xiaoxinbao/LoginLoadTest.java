/*
 * Covers logging in against the test server. A good login must fill the settings and data lists,
 * and SOS numbers must keep their text. Empty fields, a wrong password, an unknown user and a
 * stopped server are each refused. Remembered and expired auto-login are checked, and so are calls
 * made with a wrong key. login returns the intent started after loading: MainActivity on success,
 * LoginActivity on failure.
 */
package com.galsanix.xiaoxinbao;

import static com.galsanix.xiaoxinbao.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galsanix.xiaoxinbao.activity.LoadingActivity;
import com.galsanix.xiaoxinbao.activity.LoginActivity;
import com.galsanix.xiaoxinbao.activity.MainActivity;
import com.galsanix.xiaoxinbao.datainterface.NewlyData;
import com.galsanix.xiaoxinbao.datainterface.WebServices;
import com.galsanix.xiaoxinbao.util.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginLoadTest {

	@Before
	public void server() throws Exception {
		// This runs before every test, so each one starts with the server available even though
		// some tests stop it.
		useServer();
	}

	@Test
	public void loginLoadsAllDataAndSettings() {
		Intent next = login(USER, PASSWORD);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(app().getString(R.string.loding_welcome), ShadowToast.getTextOfLatestToast());

		AppConfig config = app().config;
		assertEquals(USER, config.getUserName());
		assertEquals(USER, config.getUsers());
		// SOS numbers are stored per slot "1" and "2", and family numbers are joined with ";".
		assertEquals("13800138001", config.getSOSnum(USER, "1"));
		assertEquals("13800138002", config.getSOSnum(USER, "2"));
		assertEquals("13900139001;13900139002", config.getFamilynum(USER));
		// Intervals come back as strings, not numbers.
		assertEquals("600", config.getGPSInterval(USER));
		assertEquals("300", config.getHeartInterval(USER));
		assertEquals("3#30.5642#114.261", config.getSafeRange(USER));
		assertTrue(config.getHeartSms(USER));
		// 种子账号 68 岁：用 60 岁以上的作息模板
		assertEquals(22, config.getSleepTimeStart());

		NewlyData data = app().newlyData;
		// The counts are the seed account's records: 8 heart, 6 blood pressure, 4 location, 1
		// work-and-rest and 31 daily sport entries.
		assertEquals(8, data.heartData.size());
		assertEquals(6, data.bloodpressureData.size());
		assertEquals(4, data.gpsData.size());
		assertEquals(1, data._24hoursWorkRestData.size());
		assertEquals(31, data.nearly30daysSportData.size());
		assertNotNull(data.sportData);
		assertNotNull(data.sportCarlData);
		assertNotNull(data.indexData);
	}

	@Test
	public void serverSosNumbersKeepTheirText() {
		login(USER, PASSWORD);
		try {
			// 以 0 开头的座机号码：加载照常完成，号码按原文保存
			assertTrue(WebServices.updateSOSNum("02787654321", "13800138002", ""));
			assertEquals(MainActivity.class.getName(), login(USER, PASSWORD).getComponent().getClassName());
			assertEquals("02787654321", app().config.getSOSnum(USER, "1"));
			assertEquals("13800138002", app().config.getSOSnum(USER, "2"));
		} finally {
			// The seed numbers are restored on the server so later tests still see them.
			WebServices.updateSOSNum("13800138001", "13800138002", "");
		}
	}

	@Test
	public void emptyFieldsAreRefused() {
		// The user name is checked before the password, and neither refusal starts an activity.
		typeAndLogin("", PASSWORD);
		assertEquals(app().getString(R.string.login_usernameinput), ShadowToast.getTextOfLatestToast());
		typeAndLogin(USER, "");
		assertEquals(app().getString(R.string.login_passwordinput), ShadowToast.getTextOfLatestToast());
		assertNull(org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void failedLoginsReturnToLoginWithTheirToast() throws Exception {
		// Each failure lands back on LoginActivity with its own toast. A stopped server gives the
		// exception message plus appended detail, hence startsWith.
		assertEquals(LoginActivity.class.getName(), login(USER, "wrong").getComponent().getClassName());
		assertEquals(app().getString(R.string.loding_usrpwderror), ShadowToast.getTextOfLatestToast());

		assertEquals(LoginActivity.class.getName(), login("nobody", "x").getComponent().getClassName());
		assertEquals(app().getString(R.string.loding_nouser), ShadowToast.getTextOfLatestToast());

		stopServer();
		assertEquals(LoginActivity.class.getName(), login(USER, PASSWORD).getComponent().getClassName());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app().getString(R.string.loding_exception)));
	}

	@Test
	public void rememberedAutoLoginLogsInByItself() {
		// Auto-login is ticked on the login page. The loading activity is then run from the
		// started intent, and the MainActivity intent it starts is consumed.
		LoginActivity first = typeAndLogin(USER, PASSWORD);
		((CheckBox) first.findViewById(R.id.autoLogin_cb)).setChecked(true);
		Intent loading = nextStarted();
		org.robolectric.Robolectric.buildActivity(LoadingActivity.class, loading).setup();
		nextStarted();

		// A second login page must refill the saved password and start LoadingActivity by itself,
		// passing the password as an extra.
		LoginActivity second = start(LoginActivity.class);
		assertEquals(PASSWORD, ((EditText) second.findViewById(R.id.txtPassword)).getText().toString());
		Intent auto = nextStarted();
		assertEquals(LoadingActivity.class.getName(), auto.getComponent().getClassName());
		assertEquals(PASSWORD, auto.getStringExtra("password"));
	}

	@Test
	public void expiredAutoLoginWaitsForTheUser() {
		AppConfig config = app().config;
		config.saveConfig("UserName", USER);
		config.saveConfig("Password", PASSWORD);
		config.saveConfig("IsRemember", true);
		config.saveConfig("AutoLogin", true);
		// An auto-login date this far in the past counts as expired: nothing starts and the stored
		// date is left as it was.
		config.saveConfig("AutoLoginSetDate", "2000-01-01");
		start(LoginActivity.class);
		assertNull(org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity());
		assertEquals("2000-01-01", config.getAutoLoginSetDate());
	}

	@Test
	public void callsWithAWrongKeyGetNoData() {
		login(USER, PASSWORD);
		// WebServices.key is static, so the real key is saved here and restored in finally for the
		// tests that follow.
		String key = WebServices.key;
		try {
			WebServices.key = "0123456789abcdef0123456789abcdef";
			NewlyData data = new NewlyData();
			// A fresh NewlyData is used so heartData can only be filled by this call, and it stays
			// null under the wrong key.
			data.LoadNewlyHeartData(10, app());
			assertNull(data.heartData);
			assertFalse(WebServices.sendGPSLocation(app()));
		} finally {
			WebServices.key = key;
		}
	}
}
