/*
 * Shows yesterday's hourly step counts, each labelled with the rest-template period it falls in,
 * then a wake-up flag and a count of sleep hours. onResume starts loadWorkAndRestData on the
 * shared pool; it fills application.newlyData and posts a status message. The main-thread handler
 * then re-runs UpdateAnalyse or shows a toast. The labels come from periodOf, which tests the
 * template hours from AppConfig through inPeriod, so the screen depends on initRestTemplate having
 * stored those hours.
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
import com.galsanix.xiaoxinbao.map.XatApplication;
import com.galsanix.xiaoxinbao.util.AppConfig;
import com.galsanix.xiaoxinbao.util.CommonUtil;
import com.galsanix.xiaoxinbao.view.DateConvert;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkAndRestActivity extends Activity {

	private static final int UPDATE_DATA_MSG = 1001;

	protected XatApplication application = null;

	/**
	 * The handler is created on the main thread, so UpdateAnalyse called from it may set view
	 * text.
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
		CommonUtil.getAppTrafficList("准备加载作息：");
		setContentView(R.layout.activity_rest);
		application = (XatApplication) getApplicationContext();
		application.addActivity(this);
		// application is assigned first because UpdateAnalyse reads its newlyData and config.
		UpdateAnalyse();
		CommonUtil.getAppTrafficList("作息加载完毕：");
	}

	/**
	 * 列出昨天 24 小时的步数和所在的作息时段，最后给出是否起床和睡眠小时数
	 */
	public void UpdateAnalyse() {
		TextView workAndRestView = (TextView) findViewById(R.id.WorkAndRestView);
		if (application.newlyData._24hoursWorkRestData == null) {
			return;
		}
		AppConfig config = application.config;
		try {
			JSONArray jsonArray = new JSONArray(application.newlyData._24hoursWorkRestData.toString());
			// Only the first object is used. Its totalsteps array must hold at least 24 hourly
			// counts, with index 0 as midnight, or getInt throws and the text stays unchanged. The
			// wake-up check reads index SleepTimeEnd+1, which must also lie within 0..23; with the
			// default SleepTimeEnd of 0 it reads hour 1.
			JSONArray totalsteps = jsonArray.getJSONObject(0).getJSONArray("totalsteps");
			StringBuilder sb = new StringBuilder();
			for (int hour = 0; hour < 24; hour++) {
				int steps = totalsteps.getInt(hour);
				sb.append(hour).append(getString(R.string.oclock)).append("  ")
						.append(steps).append(getString(R.string.steps)).append("  ")
						.append(periodOf(hour, config)).append('\n');
			}
			// 起床：睡眠结束后的一小时步数超过 100
			boolean isGetup = totalsteps.getInt(config.getSleepTimeEnd() + 1) > 100;
			// 睡眠：20-23 点和 0-8 点中步数不超过 100 的小时数
			int sleepHours = 0;
			// sleepHours counts quiet hours (at most 100 steps) in 20 to 23 and 0 to 8, so it
			// ranges from 0 to 13. These bounds are fixed and ignore the sleep template.
			for (int hour = 20; hour <= 23; hour++) {
				if (totalsteps.getInt(hour) <= 100) {
					sleepHours++;
				}
			}
			for (int hour = 0; hour <= 8; hour++) {
				if (totalsteps.getInt(hour) <= 100) {
					sleepHours++;
				}
			}
			sb.append(getString(R.string.sport_wakup)).append("：").append(isGetup ? "是" : "否").append('\n');
			sb.append(getString(R.string.sport_sleep)).append("：").append(sleepHours)
					.append(getString(R.string.hour));
			workAndRestView.setText(sb.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return 该小时所在作息时段的名称；不在任何时段时为空串
	 */
	private String periodOf(int hour, AppConfig config) {
		// Periods are checked in this order, so an hour that is in both sleep and rest is labelled
		// sleep. All template hours default to 0, which makes every period empty and every label
		// blank until initRestTemplate runs.
		if (inPeriod(hour, config.getSleepTimeStart(), config.getSleepTimeEnd())) {
			return getString(R.string.sport_sleep);
		}
		if (inPeriod(hour, config.getMorningSportTimeStart(), config.getMorningSportTimeEnd())
				|| inPeriod(hour, config.getAfternoonSportTimeStart(), config.getAfternoonSportTimeEnd())) {
			return getString(R.string.sport_sport);
		}
		if (inPeriod(hour, config.getRestTimeStart(), config.getRestTimeEnd())) {
			return getString(R.string.sport_rest);
		}
		if (inPeriod(hour, config.getGetupTimeStart(), config.getGetupTimeEnd())) {
			return getString(R.string.sport_wakup);
		}
		return "";
	}

	/**
	 * 小时在 [start, end) 内；start 大于 end 时时段跨过午夜
	 */
	private boolean inPeriod(int hour, int start, int end) {
		// Example: start 22 and end 6 wrap past midnight, so 23 and 3 are inside and 6 is not. A
		// start equal to the end gives an empty period.
		if (start <= end) {
			return hour >= start && hour < end;
		}
		return hour >= start || hour < end;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadWorkAndRestData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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

	private void loadWorkAndRestData() {
		application.mainCachedThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				// 昨天
				Date timeTemp = DateConvert.getDate("yyyyMMdd");
				// The start and end dates are the same date one day back, so the request covers a
				// single day.
				Date endTime = DateConvert.getDateAddNum(timeTemp, "yyyyMMdd", -1);
				Date startTime = DateConvert.getDateAddNum(timeTemp, "yyyyMMdd", -1);
				boolean result = application.newlyData.LoadNewlyWorkAndRestData(startTime,
						endTime, application);

				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				// Failure, success with data and success without data map to the three status
				// strings the handler checks.
				if (!result) {
					bundle.putString("netStatus", "disconneted");
				} else if (application.newlyData._24hoursWorkRestData != null) {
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
