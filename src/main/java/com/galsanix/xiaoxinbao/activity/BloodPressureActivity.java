/*
 * Shows a user's blood pressure readings as a summary text and a chart, refreshed each time the
 * screen resumes. loadBloodPressureData fetches the newest readings on the application's thread
 * pool and posts the outcome to handler, which runs on the main thread. On success the handler
 * calls UpdateAnalyse, which reads the readings from application.newlyData, judges up to 30 of
 * them against the configured limits, and then reloads BloodPressureView. The application object,
 * its config and its newlyData are the state shared between the background load and the screen.
 */
package com.galsanix.xiaoxinbao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galsanix.xiaoxinbao.R;
import com.galsanix.xiaoxinbao.datainterface.WebServices;
import com.galsanix.xiaoxinbao.map.XatApplication;
import com.galsanix.xiaoxinbao.util.CommonUtil;
import com.galsanix.xiaoxinbao.util.Logger;
import com.galsanix.xiaoxinbao.view.BloodPressureView;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BloodPressureActivity extends Activity{

	/**
	 * Message codes for handler; only UPDATE_DATA_MSG and ALL_DATA_MSG have a case there.
	 */
	private static final int UPDATE_DATA_MSG = 1001;
	private static final int MEASURE_MSG = 1002;
	private static final int NOTIFY_MSG = 1003;
	private static final int TOUCH_EVENT_MSG = 1004;
	private static final int NOTIFY_FAIL_MSG = 1005;
	private static final int ALL_DATA_MSG = 1006;

	private int interv;

	private String date;

	private String time;

	private String customerId;

	/**
	 * Created in onCreate and dismissed after every load result, so it must exist before onResume
	 * starts the first load.
	 */
	private static ProgressDialog mProgressDialog;

	protected XatApplication application = null;
	
	private BloodPressureView bpView;
	EditText txtBloodHigh1,txtBloodHigh2;
	EditText txtBloodLow1,txtBloodLow2;
	private String normalRange;
	private TextView BloodPressure_scale1_tv;
	private TextView BloodPressure_scale2_tv;
	private TextView BloodPressure_scale3_tv;
	private TextView BloodPressure_scale4_tv;
	
	/**
	 * Built on the main thread, so handleMessage runs there and may touch views; background work
	 * only reaches the screen through this handler.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			switch (msg.what) {

				case UPDATE_DATA_MSG:
					// These status strings must match exactly those set in loadBloodPressureData.
					String netStatus = msg.getData().getString("netStatus");
					if (netStatus != null) {
						if (netStatus.equals("conneted")) {
							// 重新分析并刷新图表
							UpdateAnalyse();
							// Analysis runs first because it passes the new readings to the view
							// through setValue.
							bpView.reloadView();
						}  else if (netStatus.equals("disconneted")) {
							Toast.makeText(application,
									application.getString(R.string.net_disconnet),
									Toast.LENGTH_SHORT).show();
						}else if (netStatus.equals("haveNoData")) {
							Toast.makeText(
									application,
									application.getString(R.string.net_havenodata),
									Toast.LENGTH_SHORT).show();
						}
					}
					// 关闭ProgressDialog
					mProgressDialog.dismiss();
					break;
				case ALL_DATA_MSG:
					Toast.makeText(application, "已是全部数据！", Toast.LENGTH_SHORT).show();
					break;

			}

		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtil.getAppTrafficList("准备加载血压：");
		setContentView(R.layout.activity_bloodpressure);
		application = (XatApplication)getApplicationContext();
		// Registers the activity with the application so that application.exit() can close it.
		application.addActivity(this);
		firstLoad();
		mProgressDialog = new ProgressDialog(this); 			
		initControls();
		CommonUtil.getAppTrafficList("血压加载完毕：");
	}

	/**
	 * 取得必要的初始数据
	 */
	protected void firstLoad() {

		customerId = WebServices.accountid;

	}
	private void initControls() {
		bpView = (BloodPressureView) findViewById(R.id.BloodPressureView);
		// First analysis uses whatever readings are already cached, before the network load in
		// onResume.
		UpdateAnalyse();
	}

	public void UpdateAnalyse() {
		int highMin = application.config.getBloodPressureHighMinLimit(),highMax = application.config.getBloodPressureHighMaxLimit(),
			lowMin = application.config.getBloodPressureLowMinLimit(), lowMax = application.config.getBloodPressureLowMaxLimit();
		int exceptioncount = 0,_30exceptioncount = 0,_30LowLowest = 0,_30HighLowest =0,_30LowHighest =0,_30HighHighest =0;
		// At most two decimals, e.g. 0.3333 * 100 gives "33.33".
		DecimalFormat df=new DecimalFormat("#.##");
		TextView txtBloodAnalyse = (TextView)findViewById(R.id.txtBloodPressureAnalyse);
		// With no readings loaded, the summary text and chart are left unchanged.
		if(application.newlyData.bloodpressureData!=null)
		{
			try{
				// Readings are parsed from their string form; each item needs integer "iDbp"
				// (diastolic) and "iSbp" (systolic).
				JSONArray jsonArray = new JSONArray(application.newlyData.bloodpressureData.toString());
				Logger.e("jsonArray", jsonArray.toString());
				// Whole-list extremes start at the config limits, so they can only widen: a
				// diastolic of 85 with lowMax 90 leaves LowHighest at 90.
				int LowLowest=lowMin,LowHighest = lowMax,HighLowest=highMin,HighHighest=highMax;
				int shownumber;
				// shownumber is min(length, 30); 45 readings give 30.
				if(jsonArray.length()>30)
					shownumber = 30;
				else
					shownumber = jsonArray.length();
			for(int i=0;i<jsonArray.length();i++)
			{
				JSONObject item = jsonArray.getJSONObject(i);
				int lowPressure = item.getInt("iDbp");
				int highPressure = item.getInt("iSbp");
				_30LowLowest = lowMin; _30HighLowest =highMin; _30LowHighest =lowMax; _30HighHighest =highMax;
				if(lowPressure>=highMin && lowPressure <=lowMin)
				{
					if(highPressure<highMax || highPressure>lowMax)
						exceptioncount++;
				}
				else
					exceptioncount++;
				
				if(lowPressure < LowLowest)
				{
					LowLowest= lowPressure;
				}
				else if(lowPressure >LowHighest)
				{
					LowHighest = lowPressure;
				}
				
				if(highPressure < HighLowest)
				{
					HighLowest= highPressure;
				}
				else if(highPressure >HighHighest)
				{
					HighHighest = highPressure;
				}

			}
			// Only the first shownumber readings feed the counts and extremes shown in the text.
			for(int i=0;i<shownumber;i++)
			{
				JSONObject item = jsonArray.getJSONObject(i);
				int lowPressure = item.getInt("iDbp");
				int highPressure = item.getInt("iSbp");
				// A reading counts as abnormal when diastolic is outside [lowMin, lowMax] or
				// systolic is outside [highMin, highMax]; with 60–90 and 90–140, a reading of
				// 150/80 counts.
				if(lowPressure>=lowMin &&  lowPressure<=lowMax)
				{
					if(highPressure<highMin ||  highPressure> highMax)
						_30exceptioncount++;
				}
				else
					_30exceptioncount++;
				
				if(lowPressure < _30LowLowest)
				{
					_30LowLowest= lowPressure;
				}
				else if(lowPressure >_30LowHighest)
				{
					_30LowHighest = lowPressure;
				}
				
				if(highPressure < _30HighLowest)
				{
					_30HighLowest= highPressure;
				}
				else if(highPressure >_30HighHighest)
				{
					_30HighHighest = highPressure;
				}
			}
			// Share of abnormal readings, e.g. 3 of 30 gives 0.1, shown as "10%".
			double _30percent = _30exceptioncount*1.0/shownumber;
			// Arguments in order: readings judged, abnormal count, percent, lowest systolic,
			// lowest diastolic, highest systolic, highest diastolic.
			String result=String.format(getString(R.string.bloodpressure_analyse), shownumber,_30exceptioncount,df.format(100*_30percent)+"%",_30HighLowest,_30LowLowest,_30HighHighest,_30LowHighest);
			// Above 200 the axis labels are rescaled to the highest systolic value.
			if (_30HighHighest > 200) {
				iniScaleTextView(_30HighHighest);
			}
			// Colours red the text from three characters after the first marker up to the start of
			// the second marker.
			int s = result.indexOf(", 有");
			int t = result.indexOf("异常, ");
			SpannableStringBuilder style = new SpannableStringBuilder(result);
			style.setSpan(new ForegroundColorSpan(Color.RED), s + 3, t,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			txtBloodAnalyse.setText(style);
			// The chart gets every reading and the whole-list systolic maximum, not only the
			// 30-entry figures.
			bpView.setValue(jsonArray,HighHighest);
			}
			catch(NumberFormatException e){
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();	
		// Every resume resets the view's data and starts a fresh network load.
		bpView.resumeData();
		loadBloodPressureData();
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
	
	/**
	 * Labels at 100%, 75%, 50% and 25% of highest with integer division: 220 gives 220, 165, 110,
	 * 55.
	 */
	protected void iniScaleTextView(int highest) {
		BloodPressure_scale1_tv = (TextView)findViewById(R.id.BloodPressure_scale1_tv);
		BloodPressure_scale2_tv = (TextView)findViewById(R.id.BloodPressure_scale2_tv);
		BloodPressure_scale3_tv = (TextView)findViewById(R.id.BloodPressure_scale3_tv);
		BloodPressure_scale4_tv = (TextView)findViewById(R.id.BloodPressure_scale4_tv);
		
		BloodPressure_scale1_tv.setText("" + highest);
		BloodPressure_scale2_tv.setText("" + highest*3 / 4);
		BloodPressure_scale3_tv.setText("" + highest*2 / 4);
		BloodPressure_scale4_tv.setText("" + highest*1 / 4);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed; confirming the dialog exits the whole application, and cancel just
			// closes it.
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
			// Back is consumed, so it leaves only through the confirm button, which exits the
			// whole application. Other keys get the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Runs on a pool thread and touches no views; the result goes back through handler as
	 * UPDATE_DATA_MSG.
	 */
	private void loadBloodPressureData() {
		application.mainCachedThreadPool.execute(new Runnable() {

			@Override
			public void run() {

				// How many readings to fetch comes from config.
				int bloodPressureNumber = application.config.getBloodPressureShowNumbers();
				// 读取最新血压数据
				boolean result = application.newlyData
						.LoadNewlyBloodPressureData(bloodPressureNumber, application);

				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				// A failed load reports "disconneted"; a successful load with null data reports
				// "haveNoData".
				if (!result) {
					// 连接失败
					bundle.putString("netStatus", "disconneted");
				}else{
					if(application.newlyData.bloodpressureData!=null)
					{
						try{
							bundle.putString("netStatus", "conneted");
							
							// Parse check only; the status is set before it, so a JSONException
							// still leaves "conneted".
							new JSONArray(application.newlyData.bloodpressureData.toString());
							
						}
						catch (JSONException e) {
							e.printStackTrace();
						}
					}
					else{
						bundle.putString("netStatus", "haveNoData");
					}
						
				}

				msg.what = UPDATE_DATA_MSG;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}

		});
	}

}
