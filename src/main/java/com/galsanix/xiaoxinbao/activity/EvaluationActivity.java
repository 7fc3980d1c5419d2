/*
 * Shows three scores on one screen, each as a round progress bar, a status text and a one-to-four
 * star rating. The first comes from step counts; the second from login, locate and heart-request
 * dates plus a settings flag; the third combines both with rest and heart-rate data. onCreate
 * binds the views, then loadIndexData reads the application's shared data and config once, stores
 * the scores and star levels in fields, and fills the main cards. Tapping a card inflates that
 * score's detail layout into the right drawer and fills it from the same fields, and onResume
 * animates the bars up to the stored scores on background threads. The happiness score reads the
 * vitality and filial scores, so those two must be computed first.
 */
package com.galsanix.xiaoxinbao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsanix.xiaoxinbao.R;
import com.galsanix.xiaoxinbao.map.XatApplication;
import com.galsanix.xiaoxinbao.util.CommonUtil;
import com.galsanix.xiaoxinbao.util.Logger;
import com.galsanix.xiaoxinbao.view.RoundProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationActivity extends Activity {

	private RoundProgressBar huoli_fenshu_bar,guanai_fenshu_bar,xingfu_fenshu_bar;
	private TextView huoli_status_tv,guanai_status_tv,xingfu_status_tv;
	private RatingBar huoli_rating,guanai_rating,xingfu_rating;
	private RelativeLayout inc1_rl;
	private RelativeLayout inlude_huoli_rl,inlude_guanai_rl,inlude_xingfu_rl;
	private DrawerLayout drawer_base;
	/**
	 * Days whose step count reaches the configured low moving target; added to vitalityDays to
	 * form vitalityScore.
	 */
	private int movingTagetDays;
	/**
	 * Number of step entries read; loadIndexData does not reset it, so on its single call it stays
	 * 0 when there is no sport data.
	 */
	private int vitalityDays;
	private int vitalityScore;
	/**
	 * Star level 1 to 4 picked from vitalityScore; the drawer switch keys on it, as filialIndex
	 * and happyIndex do for their cards.
	 */
	private int vitalityIndex;
	/**
	 * Status text for the vitality level, reused in the happiness drawer's summary.
	 */
	private String huoliStatus;
	private String xingfuStatus;
	private String guanaiStatus;
	/**
	 * Counts of stored dates inside the 30-date window, rebuilt by loadIndexData from the config's
	 * date strings.
	 */
	private int loginTimes;
	private int locateRequesTimes;
	private int heartRequestTimes;
	private int filialScore;
	private int filialIndex;
	/**
	 * Tallies from the rest data; as fields they start at 0 and loadIndexData only adds to them.
	 */
	private int getUpTimes;
	private int sleepTimes;
	private int happyIndex;
	private int happyScore;
	private String queryMonth;
	private int sportlow,sporthigh;
	private RoundProgressBar drawer_huoli_fenshu_bar;
	private RatingBar drawer_huoli_rating;
	private TextView drawer_huoli_status_tv;
	private RoundProgressBar drawer_guanai_fenshu_bar;
	private RatingBar drawer_guanai_rating;
	private TextView drawer_guanai_status_tv;
	private RoundProgressBar drawer_xingfu_fenshu_bar;
	private RatingBar drawer_xingfu_rating;
	private TextView drawer_xingfu_status_tv;
	private RelativeLayout drawer_huoli_rl,drawer_guanai_rl = null,drawer_xingfu_rl = null,drawer_evaluation_rl;
	private LayoutInflater mInflater;
	/**
	 * Out-of-range pulse readings from nearly30Abnormal, subtracted in the happiness formula.
	 */
	private int heartAbnormalTimes;
	/**
	 * Set in onCreate before loadIndexData runs; the card click handlers read it only when tapped,
	 * after it is set.
	 */
	XatApplication application;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation);
		
		// Views must be bound before loadIndexData, which writes status texts and ratings into
		// them.
		iniButtons();
		drawer_evaluation_rl = (RelativeLayout) findViewById(R.id.drawer_evaluation_rl);
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		drawer_base = (DrawerLayout) findViewById(R.id.drawer_base);
		drawer_base.setScrimColor(Color.WHITE);
		drawer_base.setBackgroundColor(Color.WHITE);
		CommonUtil.getAppTrafficList("准备加载指标：");
		// Must be assigned before loadIndexData, which reads the shared data and config through
		// it.
		application = (XatApplication) getApplicationContext();
		application.addActivity(this);
		// Computes all three scores once per creation; onResume then animates the bars to these
		// values.
		loadIndexData();
		CommonUtil.getAppTrafficList("指标加载完毕：");
	}
	View.OnTouchListener disableSelect = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false leaves the touch unconsumed, so the rating bar's own touch handling
			// still runs.
			return false;
		}
	};
	
	private void iniButtons() {	
		huoli_fenshu_bar = (RoundProgressBar) findViewById(R.id.huoli_fenshu_bar);
		guanai_fenshu_bar = (RoundProgressBar) findViewById(R.id.guanai_fenshu_bar);
		xingfu_fenshu_bar = (RoundProgressBar) findViewById(R.id.xingfu_fenshu_bar);		
		huoli_status_tv = (TextView) findViewById(R.id.huoli_status_tv);		
		guanai_status_tv = (TextView) findViewById(R.id.guanai_status_tv);		
		xingfu_status_tv = (TextView) findViewById(R.id.xingfu_status_tv);
		huoli_rating = (RatingBar) findViewById(R.id.huoli_rating);
		guanai_rating = (RatingBar) findViewById(R.id.guanai_rating);
		xingfu_rating = (RatingBar) findViewById(R.id.xingfu_rating);
		huoli_rating.setOnTouchListener(disableSelect);
		guanai_rating.setOnTouchListener(disableSelect);
		xingfu_rating.setOnTouchListener(disableSelect);	
		inlude_huoli_rl = (RelativeLayout) findViewById(R.id.inlude_huoli_rl);
		inlude_xingfu_rl = (RelativeLayout) findViewById(R.id.inlude_xingfu_rl);
		inlude_guanai_rl = (RelativeLayout) findViewById(R.id.inlude_guanai_rl);
		inlude_huoli_rl.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap while the drawer is already open is ignored, so its contents are not
				// replaced while shown.
				if (!drawer_base.isDrawerOpen(Gravity.RIGHT)) {
					// Inflated without a parent, so each tap builds a fresh copy of the detail
					// layout.
					drawer_huoli_rl = (RelativeLayout) mInflater
							.inflate(R.layout.drawer_huoli, null)
							.findViewById(R.id.drawer_huoli_rl);
					// Clears whichever detail layout a previous tap added, so the drawer holds one
					// score at a time.
					drawer_evaluation_rl.removeAllViews();
					drawer_evaluation_rl.addView(drawer_huoli_rl);
					// Activity-wide findViewById reaches these views only because the layout was
					// added to drawer_evaluation_rl just above; looked up before that, they would
					// be null.
					TextView drawerhl_pinggu_tv = (TextView) findViewById(R.id.drawerhl_pinggu_tv);
					TextView drawerhl_jianyi_tv = (TextView) findViewById(R.id.drawerhl_jianyi_tv);
					drawer_huoli_status_tv = (TextView) findViewById(R.id.drawer_huoli_status_tv);
					drawer_huoli_fenshu_bar = (RoundProgressBar) findViewById(R.id.drawer_huoli_fenshu_bar);
					drawer_huoli_rating = (RatingBar) findViewById(R.id.drawer_huoli_rating);	
					
					// Scales vitalityScore out of 60 to a percentage: a score of 45 gives 45 / 60
					// * 100 = 75.
					drawer_huoli_fenshu_bar.setProgress((int)((float)vitalityScore / 60 * 100));
					// After loadIndexData the index is always 1 to 4, since its bands cover every
					// integer score; the cases differ only in advice text, status text and stars.
					switch (vitalityIndex) {
					case 1:
						drawerhl_pinggu_tv.setText(String.format(application.getString(R.string.evalution_pinggu_huoli), vitalityDays,movingTagetDays,(int)((float)vitalityScore / 60 * 100),huoliStatus));
						drawerhl_jianyi_tv.setText(R.string.evalution_jianyi_huoli1);
						drawer_huoli_status_tv.setText(R.string.evalution_status_huoli1);
						drawer_huoli_rating.setRating(1);
						break;
					case 2:
						drawerhl_pinggu_tv.setText(String.format(application.getString(R.string.evalution_pinggu_huoli), vitalityDays,movingTagetDays,(int)((float)vitalityScore / 60 * 100),huoliStatus));
						drawerhl_jianyi_tv.setText(R.string.evalution_jianyi_huoli2);
						drawer_huoli_status_tv.setText(R.string.evalution_status_huoli2);
						drawer_huoli_rating.setRating(2);
						break;
					case 3:
						drawerhl_pinggu_tv.setText(String.format(application.getString(R.string.evalution_pinggu_huoli), vitalityDays,movingTagetDays,(int)((float)vitalityScore / 60 * 100),huoliStatus));
						drawerhl_jianyi_tv.setText(R.string.evalution_jianyi_huoli3);
						drawer_huoli_status_tv.setText(R.string.evalution_status_huoli3);
						drawer_huoli_rating.setRating(3);
						break;
					case 4:
						drawerhl_pinggu_tv.setText(String.format(application.getString(R.string.evalution_pinggu_huoli), vitalityDays,movingTagetDays,(int)((float)vitalityScore / 60 * 100),huoliStatus));
						drawerhl_jianyi_tv.setText(R.string.evalution_jianyi_huoli4);
						drawer_huoli_status_tv.setText(R.string.evalution_status_huoli4);
						drawer_huoli_rating.setRating(4);
						break;
					default:
						break;
					}

					// Opened last, so the drawer appears with its views already filled.
					drawer_base.openDrawer(Gravity.RIGHT);
				}
			}
		});
		
		inlude_guanai_rl.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!drawer_base.isDrawerOpen(Gravity.RIGHT)) {
					drawer_guanai_rl = (RelativeLayout) mInflater.inflate(R.layout.drawer_guanai, null).findViewById(R.id.drawer_guanai_rl);
					drawer_evaluation_rl.removeAllViews();
					drawer_evaluation_rl.addView(drawer_guanai_rl);
					TextView drawerga_pinggu_tv = (TextView) findViewById(R.id.drawerga_pinggu_tv);
					TextView drawerga_jianyi_tv = (TextView) findViewById(R.id.drawerga_jianyi_tv);
					drawer_guanai_status_tv = (TextView) findViewById(R.id.drawer_guanai_status_tv);
					drawer_guanai_fenshu_bar = (RoundProgressBar) findViewById(R.id.drawer_guanai_fenshu_bar);
					drawer_guanai_rating = (RatingBar) findViewById(R.id.drawer_guanai_rating);		
					// The filial score is passed unscaled, unlike the vitality bar, which is
					// converted to a percentage.
					drawer_guanai_fenshu_bar.setProgress(filialScore);
					switch (filialIndex) {
					case 1:
						drawerga_pinggu_tv.setText(String.format(application.getString(R.string.evalution_pinggu_guanai),loginTimes,heartRequestTimes,locateRequesTimes,filialScore,guanaiStatus));
						drawerga_jianyi_tv.setText(R.string.evalution_jianyi_guanai1);
						drawer_guanai_status_tv.setText(R.string.evalution_status_guanai1);
						drawer_guanai_rating.setRating(1);
						break;
					case 2:
						drawerga_pinggu_tv.setText(String.format(application.getString(R.string.evalution_pinggu_guanai),loginTimes,heartRequestTimes,locateRequesTimes,filialScore,guanaiStatus));
						drawerga_jianyi_tv.setText(R.string.evalution_jianyi_guanai2);
						drawer_guanai_status_tv.setText(R.string.evalution_status_guanai2);
						drawer_guanai_rating.setRating(2);
						break;
					case 3:
						drawerga_pinggu_tv.setText(String.format(application.getString(R.string.evalution_pinggu_guanai),loginTimes,heartRequestTimes,locateRequesTimes,filialScore,guanaiStatus));
						drawerga_jianyi_tv.setText(R.string.evalution_jianyi_guanai3);
						drawer_guanai_status_tv.setText(R.string.evalution_status_guanai3);
						drawer_guanai_rating.setRating(3);
						break;
					case 4:
						drawerga_pinggu_tv.setText(String.format(application.getString(R.string.evalution_pinggu_guanai),loginTimes,heartRequestTimes,locateRequesTimes,filialScore,guanaiStatus));
						drawerga_jianyi_tv.setText(R.string.evalution_jianyi_guanai4);
						drawer_guanai_status_tv.setText(R.string.evalution_status_guanai4);
						drawer_guanai_rating.setRating(4);
						break;
					default:
						break;
					}
										
					drawer_base.openDrawer(Gravity.RIGHT);
				}
			}
		});

		inlude_xingfu_rl.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!drawer_base.isDrawerOpen(Gravity.RIGHT)) {
					drawer_xingfu_rl = (RelativeLayout) mInflater.inflate(R.layout.drawer_xingfu, null).findViewById(R.id.drawer_xingfu_rl);
					drawer_evaluation_rl.removeAllViews();
					drawer_evaluation_rl.addView(drawer_xingfu_rl);
					TextView drawerxf_pinggu_tv = (TextView) findViewById(R.id.drawerxf_pinggu_tv);
					TextView drawerxf_jianyi_tv = (TextView) findViewById(R.id.drawerxf_jianyi_tv);
					drawer_xingfu_status_tv = (TextView) findViewById(R.id.drawer_xingfu_status_tv);
					drawer_xingfu_fenshu_bar = (RoundProgressBar) findViewById(R.id.drawer_xingfu_fenshu_bar);
					drawer_xingfu_rating = (RatingBar) findViewById(R.id.drawer_xingfu_rating);		
					// The happiness score is also passed unscaled.
					drawer_xingfu_fenshu_bar.setProgress(happyScore);
					// happyIndex stays 0 if the happiness block in loadIndexData threw; then no
					// case runs, the layout keeps its own texts, and the drawer still opens.
					switch (happyIndex) {
					case 1:
						// The summary combines the vitality and filial status strings with this
						// card's status text, since no happiness status string is stored.
						drawerxf_pinggu_tv.setText(String.format(application.getString(R.string.evalution_pinggu_xingfu),huoliStatus,guanaiStatus,happyScore,application.getString(R.string.evalution_status_xingfu1)));
						drawerxf_jianyi_tv.setText(R.string.evalution_jianyi_xingfu1);
						drawer_xingfu_status_tv.setText(R.string.evalution_status_xingfu1);
						drawer_xingfu_rating.setRating(1);
						break;
					case 2:
						drawerxf_pinggu_tv.setText(String.format(application.getString(R.string.evalution_pinggu_xingfu),huoliStatus,guanaiStatus,happyScore,application.getString(R.string.evalution_status_xingfu2)));
						drawerxf_jianyi_tv.setText(R.string.evalution_jianyi_xingfu2);
						drawer_xingfu_status_tv.setText(R.string.evalution_status_xingfu2);
						drawer_xingfu_rating.setRating(2);
						break;
					case 3:
						drawerxf_pinggu_tv.setText(String.format(application.getString(R.string.evalution_pinggu_xingfu),huoliStatus,guanaiStatus,happyScore,application.getString(R.string.evalution_status_xingfu3)));
						drawerxf_jianyi_tv.setText(R.string.evalution_jianyi_xingfu3);
						drawer_xingfu_status_tv.setText(R.string.evalution_status_xingfu3);
						drawer_xingfu_rating.setRating(3);
						break;
					case 4:
						drawerxf_pinggu_tv.setText(String.format(application.getString(R.string.evalution_pinggu_xingfu),huoliStatus,guanaiStatus,happyScore,application.getString(R.string.evalution_status_xingfu4)));
						drawerxf_jianyi_tv.setText(R.string.evalution_jianyi_xingfu4);
						drawer_xingfu_status_tv.setText(R.string.evalution_status_xingfu4);
						drawer_xingfu_rating.setRating(4);
						break;
					default:
						break;
					}					
					drawer_base.openDrawer(Gravity.RIGHT);
				}
			}
		});
	}

	/**
	 * Fills the score fields and the main cards in a fixed order: vitality, then filial, then
	 * happiness, which reads the first two.
	 */
	private void loadIndexData() {
		movingTagetDays = 0;
		vitalityScore = 0;
		try {
			// With no sport data, movingTagetDays stays 0 and the score is just vitalityDays.
			if (application.newlyData.nearly30daysSportData != null) {
			    JSONArray jsonDataArray = new JSONArray(application.newlyData.nearly30daysSportData.toString());
				if (jsonDataArray != null && jsonDataArray.length() > 0) {
					// Each entry is read as an integer step count; the number of entries becomes
					// vitalityDays.
					vitalityDays = jsonDataArray.length();
					for (int i = 0; i < jsonDataArray.length(); i++) {
						int step = jsonDataArray.getInt(i);
						if (step >= application.config.getMovingTargetLow()) {
							movingTagetDays = movingTagetDays + 1;
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Example: 30 entries of which 15 reach the target give 30 + 15 = 45, which falls in the
		// top band, star level 4.
		vitalityScore = vitalityDays + movingTagetDays;
		 // Bands: below 10 is level 1, 10 to 19 level 2, 20 to 34 level 3, 35 and above level 4.
		 if (vitalityScore < 10) {
			vitalityIndex = 1;
			huoliStatus = application.getString(R.string.evalution_status_huoli1);
			huoli_status_tv.setText(R.string.evalution_status_huoli1);
			huoli_rating.setRating(1);
		} else if (vitalityScore < 20 && vitalityScore >= 10) {
			vitalityIndex = 2;
			huoliStatus = application.getString(R.string.evalution_status_huoli2);
			huoli_status_tv.setText(R.string.evalution_status_huoli2);
			huoli_rating.setRating(2);
		} else if (vitalityScore < 35 && vitalityScore >= 20) {
			vitalityIndex = 3;
			huoliStatus = application.getString(R.string.evalution_status_huoli3);
			huoli_status_tv.setText(R.string.evalution_status_huoli3);
			huoli_rating.setRating(3);
		} else if (vitalityScore >= 35) {
			vitalityIndex = 4;
			huoliStatus = application.getString(R.string.evalution_status_huoli4);
			huoli_status_tv.setText(R.string.evalution_status_huoli4);
			huoli_rating.setRating(4);
		}
		
//		以下是孝指标
		loginTimes = 0;
		locateRequesTimes = 0;
		heartRequestTimes = 0;
		String username = application.config.getUserName();
		// Stored dates are eight-digit yyyyMMdd strings, each parsed to midnight of its date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date curDate=new Date(System.currentTimeMillis());//获取当前时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        // The window starts at this moment 30 days ago and ends now; a date counts only if its
        // midnight lies strictly inside, so the 30 dates from 29 days ago through today count.
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        Date _30daysAgo = calendar.getTime();
       
        String loginTimesStr = application.config.getLoginTimes(username);
        // Records are nine characters each, one leading character then an eight-digit date, with
        // the newest at the end; two records make 18 characters and a count of 2. The string must
        // hold at least one record, since substring(1, 9) needs nine characters.
        int loginRecordCount = loginTimesStr.length()/9;
        // Skips the leading character of the oldest record.
        String firstLoginTimeStr = loginTimesStr.substring(1, 9); 
        String curLoginTimeStr = loginTimesStr.substring(loginTimesStr.length()-8, loginTimesStr.length()); 
        int contactScore = 0;
        try {
        	Date firstLoginTime = sdf.parse(firstLoginTimeStr);
        	Date curLoginTime = sdf.parse(curLoginTimeStr);
        	long millisecond = curLoginTime.getTime() - firstLoginTime.getTime();
        	// Days from first to latest login, inclusive: both on the same date gives 1.
        	int interval =(int) (millisecond/1000/60/60/24+1);
        	// Reads the last record, then strips its nine characters, so each pass moves back one
        	// record.
        	for (int index = 0;index< loginRecordCount;index++){
        		Date dateTemp= sdf.parse(loginTimesStr.substring(loginTimesStr.length()-8, loginTimesStr.length()));
        		if(dateTemp.before(curDate)&&dateTemp.after(_30daysAgo))
        			loginTimes++;
        		loginTimesStr = loginTimesStr.substring(0, loginTimesStr.length()-9);
        	}       	
        	// Within 30 days of the first login, missed days are subtracted from 30: interval 10
        	// with 7 logins in the window gives 30 - (10 - 7) = 27. After that, the window count
        	// alone is the score. If a date fails to parse, contactScore stays 0.
        	contactScore = interval>30?loginTimes:(30-(interval-loginTimes));    	
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
        
        // Locate-request dates use the same nine-character record layout and the same 30-date
        // window.
        String locateReuestTimesStr = application.config.getLocateRequestTimes(username);
        int locateReuestCount = locateReuestTimesStr.length()/9;       
        for (int index = 0;index< locateReuestCount;index++){
    		try {
    			Date dateTemp= sdf.parse(locateReuestTimesStr.substring(locateReuestTimesStr.length()-8, locateReuestTimesStr.length()));
    			if(dateTemp.before(curDate)&&dateTemp.after(_30daysAgo))
        			locateRequesTimes++;
        		locateReuestTimesStr = locateReuestTimesStr.substring(0, locateReuestTimesStr.length()-9);
			} catch (ParseException e) {
				e.printStackTrace();
			}
    		               	   		
        }
        
        // Heart-request dates are counted the same way; a date that fails to parse ends the count,
        // keeping what was counted so far.
        String heartRequestTimesStr = application.config.getHeartRequestTimes(username);
        int heartRequestCount = heartRequestTimesStr.length()/9;       
        for (int index = 0;index< heartRequestCount;index++){
    		try {
    			Date dateTemp= sdf.parse(heartRequestTimesStr.substring(heartRequestTimesStr.length()-8, heartRequestTimesStr.length()));
    			if(dateTemp.before(curDate)&&dateTemp.after(_30daysAgo))
        			heartRequestTimes++;
        		heartRequestTimesStr = heartRequestTimesStr.substring(0, heartRequestTimesStr.length()-9);
			} catch (ParseException e) {
				e.printStackTrace();
				break;
			}
    	}
        boolean isSetted = application.config.getIsSetted(username);
        if(loginTimes==1)  // 如果App启动只有1次，则平台联系分强制为30分
        	contactScore = 30;
        // Example: a single login recorded more than 30 days after the first gives 1 without the
        // override and 30 with it; adding 5 locate and 3 heart requests makes 38, or 48 when the
        // config's setted flag is true.
        filialScore = locateRequesTimes+contactScore+heartRequestTimes;
        if(isSetted)
        	filialScore += 10;
		// Bands: below 15 is level 1, 15 to 29 level 2, 30 to 59 level 3, 60 and above level 4.
		if (filialScore < 15) {
			filialIndex = 1;
			guanaiStatus = application.getString(R.string.evalution_status_guanai1);
			guanai_status_tv.setText(R.string.evalution_status_guanai1);
			guanai_rating.setRating(1);
		} else if (filialScore < 30 && filialScore >= 15) {
			filialIndex = 2;
			guanaiStatus = application.getString(R.string.evalution_status_guanai2);
			guanai_status_tv.setText(R.string.evalution_status_guanai2);
			guanai_rating.setRating(2);
		} else if (filialScore < 60 && filialScore >= 30) {
			filialIndex = 3;
			guanaiStatus = application.getString(R.string.evalution_status_guanai3);
			guanai_status_tv.setText(R.string.evalution_status_guanai3);
			guanai_rating.setRating(3);
		} else if (filialScore >= 60) {
			filialIndex = 4;
			guanaiStatus = application.getString(R.string.evalution_status_guanai4);
			guanai_status_tv.setText(R.string.evalution_status_guanai4);
			guanai_rating.setRating(4);
		}
//		以下是乐指标
		JSONArray jsonArray = null;
		try {
			// Without rest data jsonArray stays null, getUpTimes and sleepTimes add nothing, and
			// the score is still computed from the other parts.
			if (application.newlyData._24hoursWorkRestData != null) {
				jsonArray = new JSONArray(application.newlyData._24hoursWorkRestData.toString());
			}
			// The configured span as the code counts it: start 22 and end 6 give (23 - 22) + 6 + 1
			// = 8.
			int setTotalSleepTime = (23-application.config.getSleepTimeStart())+application.config.getSleepTimeEnd()+1;
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					// totalsteps must hold indices 0 to 23, which the checks below read; a missing
					// index throws JSONException, ending the whole block with happyScore left at
					// 0.
					JSONArray totalsteps = object.getJSONArray("totalsteps");
					object.getJSONArray("pulse");
					// 获得起床时间
					if (totalsteps.getInt(application.config.getSleepTimeEnd()+1) > 100) {
						// A day counts when the slot just after the configured end holds more than
						// 100 steps: end 6 checks index 7.
						getUpTimes++;
					}
					// 获得睡眠时间
					int curTotalSleepTime = 0;
					// Counts quiet slots, 100 steps or fewer, over indices 20 to 23 and 0 to 8: 13
					// slots whatever the configured times are.
					for (int j = 20; j <= 23; j++) {
						if (totalsteps.getInt(j) <= 100) {
							curTotalSleepTime++;
						}
					}
					for (int j = 0; j <= 8; j++) {
						if (totalsteps.getInt(j) <= 100) {
							curTotalSleepTime++;
						}
					}
					// A day with at least the configured number of quiet slots counts; with the 8
					// above, 8 of the 13 slots must be quiet.
					if(curTotalSleepTime>=setTotalSleepTime)
						sleepTimes++;
				}
			}
			// Out-of-range heart readings lower the score by one point per two readings.
			heartAbnormalTimes = nearly30Abnormal();
			// Example: vitalityScore 45 gives (int)(45 / 60 * 30) = 22, filialScore 50 gives 50 *
			// 30 / 100 = 15, and 20 get-up days, 10 sleep days and 4 abnormal readings give (20 +
			// 30 + 10 - 4) / 2 = 28, for 65 in total.
			happyScore = (int)((float)vitalityScore / 60 * 30) + (filialScore * 30/100) + (getUpTimes + 30 + sleepTimes - heartAbnormalTimes) / 2;
			// Bands: below 20 is level 1, 20 to 39 level 2, 40 to 69 level 3, 70 and above level
			// 4, so 65 is level 3.
			if (happyScore < 20) {
				happyIndex = 1;
				xingfu_status_tv.setText(R.string.evalution_status_xingfu1);
				xingfu_rating.setRating(1);
			} else if (happyScore < 40 && happyScore >= 20) {
				happyIndex = 2;
				xingfu_status_tv.setText(R.string.evalution_status_xingfu2);
				xingfu_rating.setRating(2);
			} else if (happyScore < 70 && happyScore >= 40) {
				happyIndex = 3;
				xingfu_status_tv.setText(R.string.evalution_status_xingfu3);
				xingfu_rating.setRating(3);
			} else if (happyScore >= 70) {
				happyIndex = 4;
				xingfu_status_tv.setText(R.string.evalution_status_xingfu4);
				xingfu_rating.setRating(4);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Message 1 swaps the vitality detail layout into the drawer and opens it, but, unlike the
	 * card's click handler, fills in none of its score views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				drawer_huoli_rl = (RelativeLayout) mInflater.inflate(R.layout.drawer_huoli, null).findViewById(R.id.drawer_huoli_rl);
				drawer_evaluation_rl.removeAllViews();
				drawer_evaluation_rl.addView(drawer_huoli_rl);
				drawer_base.openDrawer(Gravity.RIGHT);
				break;
			}
		}
	};

	/**
	 * 离开页面时关闭抽屉
	 */
	@Override
	protected void onPause() {
		// Closing before pausing means the activity comes back with the drawer shut.
		drawer_base.closeDrawers();
		super.onPause();
	}
	/** 
	 *动态显示进度
	 */
	@Override
	protected void onResume() {
		// A zero score is set directly, since the animation loop would not run.
		if(filialScore==0)
			guanai_fenshu_bar.setProgress(0);
		else{
			// Raises the bar by 1 every 20 ms until it reaches the score, so a score of 50 takes
			// about a second; every resume starts again from 0. setProgress is called from this
			// background thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					int progress = 0;
					while (progress < filialScore) {
						progress++;
						guanai_fenshu_bar.setProgress(progress);
						try {
							Thread.sleep(20);
						} catch (InterruptedException  e) {
							e.printStackTrace();
							Logger.i("threaderror", e.toString());
						}
					}
				}
			}).start();		
		}
		if(vitalityScore==0)
			huoli_fenshu_bar.setProgress(0);
		else{
			new Thread(new Runnable() {
				@Override
				public void run() {
					int progress = 0;
					// The target is the same percentage the drawer shows: a score of 45 climbs to
					// 75.
					while (progress < (int)((float)vitalityScore / 60 * 100)) {
						progress++;
						huoli_fenshu_bar.setProgress(progress);
						try {
							Thread.sleep(20);
						} catch (InterruptedException  e) {
							e.printStackTrace();
							Logger.i("threaderror", e.toString());
						}
					}
				}
			}).start();		
		}
		if(happyScore==0)
			xingfu_fenshu_bar.setProgress(0);
		else{
			new Thread(new Runnable() {
				@Override
				public void run() {
					int progress = 0;
					// happyScore is the target directly, without scaling.
					while (progress < happyScore) {
						progress++;
						xingfu_fenshu_bar.setProgress(progress);
						try {
							Thread.sleep(20);
						} catch (InterruptedException  e) {
							e.printStackTrace();
							Logger.i("threaderror", e.toString());
						}
					}
				}
			}).start();	}
		
		super.onResume();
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
			// Back is reported as handled, so it never finishes the activity by itself. Only the
			// confirm button calls exit. Other keys get the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Counts heart readings outside the configured limits among the first 30 entries; returns 0
	 * when there is no heart data or it cannot be parsed.
	 */
	public int nearly30Abnormal(){
		int exceptioncount_30 = 0;		
		int highest_30 = 0;
		int lowest_30 = 0;
		int low = application.config.getHeartLowLimit();
		int high = application.config.getHeartHighLimit();
		JSONArray jsonArray = null;
		if (application.newlyData.heartData != null) {
			try {
				jsonArray = new JSONArray(application.newlyData.heartData.toString());
			} catch (JSONException e) {
				e.printStackTrace();
				// 读不出的心率数据不计异常次数
				return exceptioncount_30;
			}
			highest_30 = high;
			lowest_30 = low;
			// An index past the end of a shorter array throws JSONException, which is caught, so
			// it adds nothing: with 20 entries, indices 20 to 29 are skipped.
			for (int i = 0; i < 30; i++) {
				try {
					int pulse = jsonArray.getJSONObject(i).getInt("pulse");
					// Both limits count as normal: with limits 50 and 100, a pulse of 45 counts
					// and 100 does not.
					if (pulse < low || pulse > high) {
						exceptioncount_30++;
					}

					if (pulse < lowest_30) {
						lowest_30 = pulse;
					} else {
						if (pulse > highest_30) {
							highest_30 = pulse;
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}			
		}
		return exceptioncount_30;
	}

}
