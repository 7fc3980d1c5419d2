/*
 * Shows an analysis of recent heart-rate readings and lets the user ask the device for a new
 * measurement. On every resume, loadHeartData fills application.newlyData on a pooled thread and
 * then posts UPDATE_DATA_MSG. The handler runs on the main thread and either re-runs UpdateAnalyse
 * or shows a toast. The measure button runs measureHeart on the same pool; it records the request
 * day and posts MEASURE_MSG. UpdateAnalyse reads only the shared newlyData.heartData and the
 * config limits, so onCreate and each finished load can both call it.
 */
package com.galsanix.xiaoxinbao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galsanix.xiaoxinbao.R;
import com.galsanix.xiaoxinbao.datainterface.WebServices;
import com.galsanix.xiaoxinbao.map.XatApplication;
import com.galsanix.xiaoxinbao.util.CommonUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class HeartActivity extends Activity {

	private static final int UPDATE_DATA_MSG = 1001;
	private static final int MEASURE_MSG = 1002;

	protected XatApplication application = null;

	/**
	 * The handler is built while the activity is constructed on the main thread, so messages
	 * posted from pool threads are handled there and may touch views.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			switch (msg.what) {

				case UPDATE_DATA_MSG:
					// The three status strings are the ones set in loadHeartData; a missing or
					// different value does nothing.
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
				case MEASURE_MSG:
					// result is the return value of sendHeartTreasure, passed on by measureHeart.
					if (msg.getData().getBoolean("result")) {
						Toast.makeText(application, getString(R.string.heart_commandsentsuccess),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(application, getString(R.string.heart_commandsentfailed),
								Toast.LENGTH_SHORT).show();
					}
					break;

			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtil.getAppTrafficList("准备加载心率：");
		setContentView(R.layout.activity_heart);
		// application must be assigned before initControls, because UpdateAnalyse reads its config
		// and newlyData.
		application = (XatApplication) getApplicationContext();
		application.addActivity(this);
		initControls();
		CommonUtil.getAppTrafficList("心率加载完毕：");
	}

	private void initControls() {
		Button heartmeasure_bt = (Button) findViewById(R.id.heartmeasure_bt);
		heartmeasure_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				measureHeart();
			}
		});
		// Shows whatever heart data newlyData already holds; fresh data comes later through
		// onResume.
		UpdateAnalyse();
	}

	/**
	 * 分析最近 30 条心率：次数、超出上下限的次数和比例、最低和最高心率
	 */
	public void UpdateAnalyse() {
		int low = application.config.getHeartLowLimit();
		int high = application.config.getHeartHighLimit();
		TextView txtHeartAnalyse = (TextView) findViewById(R.id.txtHeartAnalyse);
		if (application.newlyData.heartData == null) {
			return;
		}
		try {
			JSONArray jsonArray = new JSONArray(application.newlyData.heartData.toString());
			// At most the first 30 records are analysed, whatever HeartShowNumbers is set to.
			int shownumber = Math.min(jsonArray.length(), 30);
			int exceptioncount = 0, lowest = Integer.MAX_VALUE, highest = Integer.MIN_VALUE;
			for (int i = 0; i < shownumber; i++) {
				int pulse = jsonArray.getJSONObject(i).getInt("pulse");
				// Both limits count as normal: with the defaults 60 and 100, pulses of exactly 60
				// and 100 are not exceptions.
				if (pulse < low || pulse > high) {
					exceptioncount++;
				}
				lowest = Math.min(lowest, pulse);
				highest = Math.max(highest, pulse);
			}
			DecimalFormat df = new DecimalFormat("#.##");
			// Example with the default limits and pulses 55, 72 and 110: the count is 3 and there
			// are 2 exceptions. 100.0*2/3 formatted with #.## gives 66.67%, the lowest is 55 and
			// the highest is 110.
			txtHeartAnalyse.setText(String.format(getString(R.string.heart_analyse), shownumber,
					exceptioncount, df.format(100.0 * exceptioncount / shownumber) + "%",
					lowest, highest));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		loadHeartData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back opens a confirm dialog instead of leaving, and returning true consumes the key.
			// Confirm calls application.exit, which finishes every registered page; cancel only
			// closes the dialog.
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

	private void loadHeartData() {
		application.mainCachedThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				// 读取最新心率数据
				boolean result = application.newlyData.LoadNewlyHeartData(
						application.config.getHeartShowNumbers(), application);

				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				// A false result means the load failed; true with a null heartData means the load
				// succeeded but there were no records.
				if (!result) {
					bundle.putString("netStatus", "disconneted");
				} else if (application.newlyData.heartData != null) {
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

	/**
	 * 请求设备测量心率；成功时把今天记入心率请求记录，每天只记一次
	 */
	private void measureHeart() {
		application.mainCachedThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				boolean result = WebServices.sendHeartTreasure(HeartActivity.this);
				if (result) {
					String username = application.config.getUserName();
					String config = application.config.getHeartRequestTimes(username);
					// A new SimpleDateFormat is made on each call and gives today's date on the
					// device clock as yyyyMMdd.
					String dateDtr = new SimpleDateFormat("yyyyMMdd").format(new Date());
					// The record is a chain of #yyyyMMdd entries. endsWith checks only the last
					// entry, so a second success on the same day adds nothing.
					if (config.length() == 0) {
						application.config.setHeartRequestTimes(username, "#" + dateDtr);
					} else if (!config.endsWith(dateDtr)) {
						application.config.setHeartRequestTimes(username, config + "#" + dateDtr);
					}
				}
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putBoolean("result", result);
				msg.what = MEASURE_MSG;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}

		});
	}

}
