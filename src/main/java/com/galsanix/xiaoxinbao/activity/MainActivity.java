/*
 * Builds a tabbed main screen whose six tabs each host one activity and are switched by a custom
 * row of navigation buttons and matching layouts. onCreate inflates the layout, and initView then
 * fills the static button list and registers one tab per button, so SetCurrentMenu has buttons to
 * restyle only after initView has run. A click on a button or its layout passes through
 * MyOnClickListener, which restyles every button and switches the tab with the same index. The
 * back key asks for confirmation before the application exits.
 */
package com.galsanix.xiaoxinbao.activity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.galsanix.xiaoxinbao.R;
import com.galsanix.xiaoxinbao.map.XatApplication;
import com.galsanix.xiaoxinbao.util.CommonUtil;
import com.galsanix.xiaoxinbao.util.DataDefine;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

public class MainActivity extends TabActivity {

	public static int notifyTag = 0;
	private static final int NOTIFY_GPS = 1 + 1000;
	private static final int NOTIFY_HEART = 2 + 1000;
	/**
	 * Static, so it outlives an activity instance; its order (desktop, sleep, heart, sport, gps,
	 * setting) must line up with mTabClassArray and with the DataDefine drawable lists, since all
	 * three are read by the same index.
	 */
	private static ArrayList<Button> navigatorButtons = new ArrayList<Button>();

	public static TabHost tabHost;
	/**
	 * Position in this array is the tab index; getTabItemIntent reads it with an index from 0 to
	 * 5.
	 */
	public static Class<?>[] mTabClassArray = { EvaluationActivity.class,
			WorkAndRestActivity.class, HeartActivity.class,
			SportActivity.class, GPSActivity.class, SettingActivity.class };
	XatApplication application = null;
	private RelativeLayout lltLogo;
	private RelativeLayout lltSleep;
	private RelativeLayout lltHeart;
	private RelativeLayout lltSport;
	private RelativeLayout lltGps;
	private RelativeLayout lltSystemSetting;
	private ArrayList<RelativeLayout> navigatorlayouts = new ArrayList<RelativeLayout>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = ((XatApplication) getApplicationContext());
		CommonUtil.getAppTrafficList("准备加载框架：");
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_main);
		XatApplication.getInstance().addActivity(this);
		this.initView();
		CommonUtil.getAppTrafficList("框架加载完毕：");
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		// Called after initView so the button list is filled; called earlier on an empty list, the
		// loop would restyle nothing.
		SetCurrentMenu(0);
	}

	/**
	 * Walks the shared button list, giving the pressed drawable to the button at index and the
	 * normal drawable to every other one. For example, index 2 makes the heart button pressed and
	 * the other five normal. An index outside 0 to 5 leaves every button normal.
	 */
	public static void SetCurrentMenu(int index) {

		int idx = 0;
		for (Button btnMenu : navigatorButtons) {
			if (idx == index) {
				btnMenu.setBackgroundResource(DataDefine.NavigatorButtonPress.get(idx));
			}else{
				btnMenu.setBackgroundResource(DataDefine.NavigatorButton.get(idx));
			}
			idx++;
		}
	}

	private void initView() {
		tabHost = this.getTabHost();
		
		Button btnDesktop 			= (Button) findViewById(R.id.btnDesktop);
		Button btnSleep 			= (Button) findViewById(R.id.btnSleep);
		Button btnHeart 			= (Button) findViewById(R.id.btnHeart);
		Button btnSport 			= (Button) findViewById(R.id.btnSport);
		Button btnGps 				= (Button) findViewById(R.id.btnGps);
		Button btnSetting 			= (Button) findViewById(R.id.btnSetting);

		navigatorButtons.add(btnDesktop);
		navigatorButtons.add(btnSleep);
		navigatorButtons.add(btnHeart);
		navigatorButtons.add(btnSport);
		navigatorButtons.add(btnGps);
		navigatorButtons.add(btnSetting);

		lltLogo 		        = (RelativeLayout) findViewById(R.id.lltLogo);
		lltSleep 		        = (RelativeLayout) findViewById(R.id.lltSleep);
		lltHeart 		        = (RelativeLayout) findViewById(R.id.lltHeart);
		lltSport 		        = (RelativeLayout) findViewById(R.id.lltSport);
		lltGps 		            = (RelativeLayout) findViewById(R.id.lltGps);
		lltSystemSetting 		= (RelativeLayout) findViewById(R.id.lltSystemSetting);
		
		lltLogo.setOnClickListener(new MyOnClickListener(0));
		lltSleep.setOnClickListener(new MyOnClickListener(1));
		lltHeart.setOnClickListener(new MyOnClickListener(2));
		lltSport.setOnClickListener(new MyOnClickListener(3));
		lltGps.setOnClickListener(new MyOnClickListener(4));
		lltSystemSetting.setOnClickListener(new MyOnClickListener(5));

		// idx ties each button to its tab and its class, so the first button's tab shows
		// EvaluationActivity and the fifth button's tab shows GPSActivity.
		int idx = 0;
		for (Button btnMenu : navigatorButtons) {
			// Each button's tag serves as both the tab id and the indicator label, so every button
			// in the layout must carry a tag.
			TabHost.TabSpec tabSpec = tabHost
					.newTabSpec(btnMenu.getTag().toString()).setIndicator(btnMenu.getTag().toString())
					.setContent(this.getTabItemIntent(idx));
			tabHost.addTab(tabSpec);
			btnMenu.setOnClickListener( new MyOnClickListener(idx) );
			idx++;
		}
	}

	private Intent getTabItemIntent(int index) {
		Intent intent = new Intent(this, mTabClassArray[index]);
		return intent;
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键：确认后退出程序
        	new AlertDialog.Builder(this).setTitle("退出").setMessage("退出后，你将收不到新的数据消息。确定要退出？").setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        	application.exit();
                        }
                    }
                    ).setNegativeButton("取消",  new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();        	
			// Returning true keeps the default back handling from closing the activity, so the
			// app exits only through the dialog's confirm button. Other keys get the default
			// handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		tabHost.clearAllTabs();
		// Clearing the static list matters because a new instance would otherwise append six more
		// buttons after the old ones, and the index-to-button mapping in SetCurrentMenu would no
		// longer match the tabs.
		navigatorButtons.clear();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Serves both the buttons and the surrounding layouts, so tapping either part of a menu entry
	 * gives the same result.
	 */
	public class MyOnClickListener implements View.OnClickListener {

		private int index = 0;
		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// The highlight is updated before the tab switch. Both use the same index, so the
			// highlighted button and the visible tab agree.
			SetCurrentMenu(index);
			MainActivity.tabHost.setCurrentTab(index);
		}

	}
}
