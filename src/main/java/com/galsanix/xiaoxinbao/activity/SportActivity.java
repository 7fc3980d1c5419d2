/*
 * Shows a monthly summary of step and calorie data. onResume starts loadSportData on the shared
 * thread pool. It loads the month taken from the server date into application.newlyData and posts
 * one status message. The main-thread handler then re-runs UpdateAnalyse or shows a toast.
 * UpdateAnalyse also runs once in onCreate, on whatever data newlyData already holds.
 */
package com.galsanix.xiaoxinbao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.galsanix.xiaoxinbao.R;
import com.galsanix.xiaoxinbao.datainterface.WebServices;
import com.galsanix.xiaoxinbao.map.XatApplication;
import com.galsanix.xiaoxinbao.util.CommonUtil;
import com.galsanix.xiaoxinbao.util.DataDefine;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;

public class SportActivity extends Activity {

	private static final int UPDATE_DATA_MSG = 1001;

	protected XatApplication application = null;

	/**
	 * The handler is created on the main thread, so status messages from the pool thread are
	 * handled where views may be updated.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			switch (msg.what) {

				case UPDATE_DATA_MSG:
					String netStatus = msg.getData().getString("netStatus");
					if (netStatus != null) {
						if (netStatus.equals("conneted")) {
							// 重新分析
							UpdateAnalyse();
						} else if (netStatus.equals("disconneted")) {
							Toast.makeText(application,
									application.getString(R.string.net_disconnet),
									Toast.LENGTH_SHORT).show();
						} else if (netStatus.equals("haveNoData")) {
							Toast.makeText(application,
									application.getString(R.string.net_havenodata),
									Toast.LENGTH_SHORT).show();
						}
					}
					break;

			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtil.getAppTrafficList("准备加载运动：");
		setContentView(R.layout.activity_sport);
		application = (XatApplication) getApplicationContext();
		application.addActivity(this);
		// application is assigned first because UpdateAnalyse reads both its config and its
		// newlyData.
		UpdateAnalyse();
		CommonUtil.getAppTrafficList("运动加载完毕：");
	}

	/**
	 * 本月有数据的天数、达到运动目标的天数、总步数和总卡路里
	 */
	public void UpdateAnalyse() {
		TextView txtSportAnalyse = (TextView) findViewById(R.id.txtSportAnalyse);
		if (application.newlyData.sportData == null) {
			return;
		}
		try {
			// sportData is read as an array of daily step counts, so its length is the number of
			// days reported.
			JSONArray steps = new JSONArray(application.newlyData.sportData.toString());
			int targetDays = 0, totalSteps = 0;
			for (int i = 0; i < steps.length(); i++) {
				int step = steps.getInt(i);
				// A day reaches the target when its steps are at least MovingTargetLow, which
				// defaults to 2000. Example: days of 1500, 2500 and 3000 steps give 2 target days
				// and 7000 total steps.
				if (step >= application.config.getMovingTargetLow()) {
					targetDays++;
				}
				totalSteps += step;
			}
			double totalCarl = 0;
			// Calories are optional: when sportCarlData is null, the total shown is 0.
			if (application.newlyData.sportCarlData != null) {
				JSONArray carl = new JSONArray(application.newlyData.sportCarlData.toString());
				for (int i = 0; i < carl.length(); i++) {
					totalCarl += carl.getDouble(i);
				}
			}
			// #.## keeps at most two decimals and drops trailing zeros, so 12.50 prints as 12.5.
			DecimalFormat df = new DecimalFormat("#.##");
			txtSportAnalyse.setText(String.format(getString(R.string.sport_analyse),
					steps.length(), targetDays, totalSteps, df.format(totalCarl)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		loadSportData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back asks for confirmation and consumes the key; confirm finishes all pages through
			// application.exit.
			new AlertDialog.Builder(this)
					.setTitle("退出后，你将收不到新的数据消息。确定要退出？")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton(getString(R.string.confirm),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									application.exit();
								}
							})
					.setNegativeButton(getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void loadSportData() {
		// The month key is WebServices.serverDate formatted as yyyyMM, so it follows the server
		// clock rather than the device clock.
		application.mainCachedThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				// 本月
				String month = DataDefine.monthFormatter.format(WebServices.serverDate);
				boolean result = application.newlyData.LoadNewlySportData(month, application);

				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				// Failure, success with data and success without data map to the three status
				// strings the handler checks.
				if (!result) {
					bundle.putString("netStatus", "disconneted");
				} else if (application.newlyData.sportData != null) {
					bundle.putString("netStatus", "conneted");
				} else {
					bundle.putString("netStatus", "haveNoData");
				}
				msg.what = UPDATE_DATA_MSG;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}

		});
	}

}
