/*
 * Builds the login screen: it fills the user name, the saved-user dropdown and the remembered
 * password from config, and wires two linked checkboxes that store the remember-password and
 * auto-login choices. Pressing login records the date, checks the inputs and the network, and
 * hands the credentials to LoadingActivity. On start, autoLogin reuses the stored password while
 * the auto-login window is still open. initLoginButton must run before autoLogin, because it sets
 * the username field and attaches the checkbox listeners.
 */
package com.galsanix.xiaoxinbao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.galsanix.xiaoxinbao.R;
import com.galsanix.xiaoxinbao.map.XatApplication;
import com.galsanix.xiaoxinbao.util.CommonUtil;
import com.galsanix.xiaoxinbao.util.DataDefine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginActivity extends Activity {
	protected AutoCompleteTextView txtUsername;
	EditText txtPassword;
	private Button btnLogin;
	private CheckBox cbkRemember;
	private CheckBox autoLogin_cb;
	/**
	 * Stored user name from config, read in initLoginButton and used by autoLogin; the click
	 * handler reads the text field instead.
	 */
	private String username;
	XatApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtil.getAppTrafficList("准备加载登录页面");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		application = (XatApplication) getApplicationContext();
		application.addActivity(this);
		initLoginButton();
		Bundle bundle = getIntent().getExtras();
		// A launching intent can override the stored auto-login flag before autoLogin reads it.
		if(bundle!=null){
			boolean isAutoLoginChechked = bundle.getBoolean("isAutoLoginChechked");
			application.config.saveConfig("AutoLogin", isAutoLoginChechked);
		}
		autoLogin();
		CommonUtil.getAppTrafficList("登录加载完毕");
	}

	private void autoLogin() {
		boolean isAutoLogin = application.config.getAutoLogin();
		// The listener is already attached, so this call saves AutoLogin again and, if true, also
		// checks remember-password.
		autoLogin_cb.setChecked(isAutoLogin);
		if (isAutoLogin) {
			int autoLoginDays = application.config.getAutoLoginDays();
			Date setDate = new Date();
			Date nowDate = new Date();
			try {
				// If parsing fails, setDate keeps the current time, so the window is counted from
				// now.
				setDate = DataDefine.standardFormatter.parse(application.config.getAutoLoginSetDate());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			setDate = CommonUtil.addDays(setDate, autoLoginDays);
			// Auto-login holds while now is no later than the set date plus autoLoginDays; with 7
			// days it still holds 7 days after it was set.
			if (nowDate.getTime() <= setDate.getTime()) {
				String password = application.config.getPassword();
				// LoginActivity stays open under LoadingActivity; a failed login there starts a
				// new LoginActivity.
				RedirectLoading(username, password);
			}
		}
	}

	private void initAutoComplete(String[] allauto, AutoCompleteTextView auto) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, allauto);
		// Only the first 50 saved users are offered in the dropdown.
		if (allauto.length > 50) {
			String[] newHistories = new String[50];
			System.arraycopy(allauto, 0, newHistories, 0, 50);
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_dropdown_item_1line, newHistories);
		}
		auto.setAdapter(adapter);
		auto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				AutoCompleteTextView view = (AutoCompleteTextView) v;
				if (hasFocus) {
					Message message = handler.obtainMessage();
					message.what = 1001;
					message.obj = v;
					// The dropdown is shown now and again 500 ms later through message 1001.
					handler.sendMessageDelayed(message, 500);
					view.showDropDown();
				}
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001: {
				AutoCompleteTextView view = (AutoCompleteTextView) msg.obj;
				view.showDropDown();
				break;
			}
			}
			super.handleMessage(msg);
		}

	};

	private void initLoginButton() {
		btnLogin = (Button) findViewById(R.id.btnLogin);
		txtUsername = (AutoCompleteTextView) findViewById(R.id.txtUsername);
		username = application.config.getUserName();
		txtPassword = (EditText) findViewById(R.id.txtPassword);
		cbkRemember = (CheckBox) findViewById(R.id.cbkRemember);
		autoLogin_cb = (CheckBox) findViewById(R.id.autoLogin_cb);
		// 用户名
		if (username != null && username.length() > 0) {
			txtUsername.setText(username);
		}
		// 自动列出
		String users = application.config.getUsers();
		if (users != null && users.length() > 0) {
			String[] allauto = application.config.getUsers().split(",");
			initAutoComplete(allauto, txtUsername);
		}
		// 记住密码
		boolean isRemember = application.config.getIsRemember();
		// The listener is not attached yet, so this restores the state without saving it.
		cbkRemember.setChecked(isRemember);
		if (isRemember) {
			cbkRemember.setChecked(isRemember);
			txtPassword.setText(application.config.getPassword());
		}
		cbkRemember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				application.config.saveConfig("IsRemember", isChecked);
				// Turning remember-password off also turns auto-login off, through that box's own
				// listener.
				if (!isChecked) {
					autoLogin_cb.setChecked(isChecked);
				}
			}
		});
		// 自动登录
		autoLogin_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// 只有新开启自动登录时才记下开启日期；启动时按保存的状态勾选不改日期
				boolean wasAutoLogin = application.config.getAutoLogin();
				application.config.saveConfig("AutoLogin",isChecked);
				if (isChecked) {
					cbkRemember.setChecked(true);
				}
				if (isChecked && !wasAutoLogin) {
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd" );
					Date curDate = new Date(System.currentTimeMillis());
					String dateDtr = formatter.format(curDate);
					application.config.saveConfig("AutoLoginSetDate",dateDtr);
				}
			}
		});

		// 登录
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = txtUsername.getText().toString();
				String password = txtPassword.getText().toString();
				// 记录登录日期，每天只追加一次
				String config = application.config.getLoginTimes(username);
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
				Date curDate = new Date(System.currentTimeMillis());
				String dateDtr = formatter.format(curDate);
				if (config != null && config.length() != 0 && config != "") {
					String lastDate = config.substring(config.length() - 8, config.length());
					if (!dateDtr.equals(lastDate)) {
						// A new day is appended only when it differs from the last one, so
						// repeated logins on one day add a single entry.
						application.config.setLoginTimes(username, config + "#" + dateDtr);
					}
				} else {
					// The date is recorded before the empty checks, so even an empty user name
					// gets an entry.
					application.config.setLoginTimes(username, "#" + dateDtr);
				}
				// 非空判断
				if (username.equals("")) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.login_usernameinput),
							Toast.LENGTH_LONG).show();
					txtUsername.selectAll();
					txtUsername.setFocusable(true);
					txtUsername.setFocusableInTouchMode(true);
				} else if (password.equals("")) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.login_passwordinput),
							Toast.LENGTH_LONG).show();
					txtPassword.selectAll();
					txtPassword.setFocusable(true);
					txtPassword.setFocusableInTouchMode(true);
				} else if(isNetworkConnected(LoginActivity.this)){
					RedirectLoading(username, password);
				} else {
					Toast.makeText(LoginActivity.this, "网络无法使用，请链接网络",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void RedirectLoading(String username, String password) {
		Intent intent = new Intent();
		intent.setClass(this, LoadingActivity.class);
		intent.putExtra("username", username);
		intent.putExtra("password", password);
		startActivity(intent);
	}

	private boolean isNetworkConnected(Context context) {
		// 验证手机是否有网络
		boolean networkConnected = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// Counts as connected only when an active network exists and reports itself available.
			if (networkInfo != null && networkInfo.isAvailable()){
				networkConnected = true;
			}
		}
		return networkConnected;
	}
}
