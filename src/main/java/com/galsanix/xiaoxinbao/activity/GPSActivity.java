/*
 * Shows a device's recent GPS fixes on a Baidu map, lets the user draw and save a circular safe
 * range, and sends remote locate requests. Position data comes from application.newlyData.gpsData,
 * which loadGPSData reloads on a worker thread from onResume. It then posts messages to the
 * handler, whose UPDATE_DATA_MSG branch rebuilds the parallel label lists through showNewlyGPSData
 * and redraws the markers through drawHistoryTrack. A marker's z-index doubles as its list index,
 * so a tapped marker leads to a reverse geocode whose result popUp shows together with the fix
 * time. A successful locate request arms a five-minute notification, and the next reload compares
 * the newest receive time to warn when no new fix has arrived.
 */
package com.galsanix.xiaoxinbao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.galsanix.xiaoxinbao.R;
import com.galsanix.xiaoxinbao.datainterface.WebServices;
import com.galsanix.xiaoxinbao.map.BMapUtil;
import com.galsanix.xiaoxinbao.map.XatApplication;
import com.galsanix.xiaoxinbao.util.CommonUtil;
import com.galsanix.xiaoxinbao.util.DataDefine;
import com.galsanix.xiaoxinbao.util.NotifyReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class GPSActivity extends Activity {
	/**
	 * Message codes for handler. UPDATE_DATA_MSG and NOTIFY_FAIL_MSG come from loadGPSData and
	 * LOCATE_MSG from the locate button's worker. The handler sends NOTIFY_MSG to itself 300 s
	 * after a successful locate.
	 */
	private final static int UPDATE_DATA_MSG = 1001;
	private final static int LOCATE_MSG = 1002;
	private final static int NOTIFY_MSG = 1003; //5分钟后定位通知
	private final static int NOTIFY_FAIL_MSG = 1005; 
	protected XatApplication application=null;
	private InputMethodManager imm=null;
	private TextView popupText =null;
	private View viewCache=null;
	
	private Button btnHistory;	// 历史点
	private Button btnLoaction; // 定位
	private ImageButton gps_back_bt;
	private Button gps_range_bt;
	private Button gps_trajectory_bt;
	private Button choosepoint_bt;
	private Button gpsconfirm_bt; // 确定
	private EditText gps_choose_et; // 半径输入
	private RelativeLayout gps_toolbar1;
	private RelativeLayout gps_toolbar2;
	/**
	 * Set when the delayed locate notification fires. loadGPSData clears it once it has reported
	 * an unchanged newest fix, and while it is true it also forces an UPDATE_DATA_MSG.
	 */
	private boolean isNotify = false;
	/**
	 * receivetime of the first GPS entry before (last) and after (cur) the latest reload. Both
	 * null means no data has loaded yet, which the range and track buttons check.
	 */
	private String lastGPSTime, curGPSTime;
	
	/**
	 * Time of the last locate request sent, used to enforce the 300-second gap between requests.
	 */
	private Date measureTime = null;
	/**
	 * Index into gpsDataTime of the marker whose address is being looked up, taken from the
	 * marker's z-index.
	 */
	private int markerIndex = 0;
	/**
	 * While true, a map tap picks the safe range center instead of only hiding the info window.
	 */
	private boolean isChoosePoint = false;
	/**
	 * Last tapped safe range center in map coordinates. The confirm button refuses to save until
	 * it is set.
	 */
	private LatLng choosedPoint = null;
	/**
	 * Safe range radius in kilometres, 0 to 50. The confirm button writes it and its pool task
	 * reads it.
	 */
	private int chooseRadius = 0;
	// 地图View
	private MapView mMapView=null;
	private BaiduMap mBaiduMap = null;
	private BaiduMapOptions mapOption = null;
	private InfoWindow mInfoWindow = null;
	private BitmapDescriptor bdA = null;
	private Marker mMarker = null; 
	private GeoCoder mGeoCoder = null;
	private CoordinateConverter converter = null;

	/**
	 * Parallel lists built by showNewlyGPSData. Entry i of gpsDataItems holds 'n.定位信息[lon,lat]' in
	 * Baidu coordinates, and entry i of gpsDataTime holds 'n.定位信息[time]' for the same fix.
	 */
	private ArrayList<String> gpsDataItems = new ArrayList<String>();
	private ArrayList<String> gpsDataTime = new ArrayList<String>();
	private List<Map<String, String>> mGpsData = null;

	/**
	 * Item string of the fix last chosen in the history dialog, with its formatted receive time
	 * appended.
	 */
	private String currentSelect = null;
	
	/**
	 * Height of the marker icon in pixels, used to lift the info window above the marker.
	 */
	private int markOffset = 0;
	@SuppressLint("HandlerLeak")
	public Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle b = msg.getData();
			
			
			switch (msg.what) {
			case UPDATE_DATA_MSG:
				// Only these two exact strings, the ones loadGPSData puts in the bundle, are acted
				// on; a missing status does nothing.
				String netStatus=msg.getData().getString("netStatus");
				if(netStatus!=null){
					if(netStatus.equals("conneted")){
						if(application.newlyData.gpsData != null){
							showNewlyGPSData();
							drawHistoryTrack();
						}	
					}else if(netStatus.equals("disconneted")){
						Toast.makeText(application,
								application.getString(R.string.net_disconnet),
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
				
			case LOCATE_MSG:
				
				// A message without a bundle counts as a failed request.
				boolean bolResult = false;
				if(b != null){
					bolResult = b.getBoolean("result");
				}
				if(bolResult){
					
					// Arms the follow-up notification 300 s (5 minutes) later. It is scheduled
					// only when the request succeeded.
					Message notifyMsg = obtainMessage();
					notifyMsg.what = NOTIFY_MSG;
					handler.sendMessageDelayed(notifyMsg, 300*1000);
					
					View view = getLayoutInflater().inflate(R.layout.toast_locate, null);
					TextView tvMsg = (TextView)view.findViewById(R.id.loctoast_tv);
					tvMsg.setText(getString(R.string.gps_positionsuccess));
					
					Toast toastStart = new Toast(GPSActivity.this);
					toastStart.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toastStart.setView(view);
					toastStart.show();
					
				} else {
					View view = getLayoutInflater().inflate(R.layout.toast_locate, null);
					TextView tvMsg = (TextView)view.findViewById(R.id.loctoast_tv);
					tvMsg.setText(getString(R.string.gps_positionfailed));
					
					Toast toastStart = new Toast(GPSActivity.this);
					toastStart.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toastStart.setView(view);
					toastStart.setDuration(Toast.LENGTH_SHORT );
					toastStart.show();
					
				}
				
				break;
				
			case NOTIFY_MSG: 
				
				// isNotify makes the next reload warn if no newer fix has arrived, and it forces a
				// redraw.
				sendNotify();
				isNotify = true;
				
				break;
			case NOTIFY_FAIL_MSG:
				View heartview = getLayoutInflater().inflate(R.layout.toast_heart, null);
				TextView tvHeartMsg = (TextView)heartview.findViewById(R.id.heart_toast_tv);
				tvHeartMsg.setText(getString(R.string.heart_failrequestheartdata));
				
				Toast heartToastStart = new Toast(GPSActivity.this);
				heartToastStart.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
				heartToastStart.setView(heartview);
				heartToastStart.show();
				break;
			default:
				break;
			}
			
		}
	};
	
	/**
	 * Only reverse geocoding is used; forward results are ignored.
	 */
	private OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {  
		
		@Override
		public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) { 
			
		}
		
		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			// Drops a result whose markerIndex no longer fits the time list, for example after the
			// lists were rebuilt shorter.
			if(result == null || gpsDataTime.size() <= markerIndex){
				return;
			}
			StringBuffer sb = new StringBuffer();
			String timeStr = gpsDataTime.get(markerIndex);
			// Takes the text between the brackets, which is the time string written by
			// showNewlyGPSData. The popup shows the address followed directly by that time.
			int start = timeStr.indexOf('[')+1;
			int end = timeStr.indexOf(']');
			String strDate = timeStr.substring(start, end);
			sb.append(result.getAddress());
			sb.append(strDate);
			popUp(sb.toString(), result);
		}
	}; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtil.getAppTrafficList("准备加载定位");
		
		application=(XatApplication) getApplicationContext();
		application.addActivity(this);
		
		imm=(InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
		setContentView(R.layout.activity_gps);
		// 地图初始化
    	mMapView = (MapView)findViewById(R.id.bmapView);
    	// Zoom buttons are hidden, and the map starts at zoom level 14, the same level used when
    	// centering on a fix.
    	mMapView.showZoomControls(false);
    	mBaiduMap = mMapView.getMap();

    	MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(msu);
        
    	mapOption = new BaiduMapOptions();
    	mapOption.overlookingGesturesEnabled(false).rotateGesturesEnabled(false);

    	mGeoCoder = GeoCoder.newInstance();
		// One geocoder serves both marker taps and history choices. Its results arrive in
		// geoListener, which reads markerIndex.
		mGeoCoder.setOnGetGeoCodeResultListener(geoListener);
		
		bdA = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_gcoding);
    	mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Markers from drawHistoryTrack and the history dialog use the list index as their
				// z-index, so it maps back to gpsDataTime. Returning true consumes the tap.
				markerIndex = marker.getZIndex();
				mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
						.location(marker.getPosition()));
				return true;
			}
		});
    	
    	mBaiduMap.setOnMapClickListener(new OnMapClickListener() {
			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				return false; 
			}
			
			@Override
			public void onMapClick(LatLng point) {
				if(isChoosePoint){
					// Choosing a point wipes every overlay and leaves only the new center marker.
					// A tap on that marker gives markerIndex 101, which geoListener drops unless
					// there are more than 101 fixes.
					mBaiduMap.clear();
					choosedPoint = point;
					
					// 绘制中央标志点
					BitmapDescriptor mRect = BitmapDescriptorFactory
							.fromResource(R.drawable.mark_center);
					OverlayOptions mOverlay = new MarkerOptions().icon(mRect)
							.zIndex(101).position(point);
					mBaiduMap.addOverlay(mOverlay);
					mRect.recycle();
					
				}
				// Any map tap hides an open address popup.
				mBaiduMap.hideInfoWindow();
			}
		});
		
		initButtons();

		// Fills the label lists from whatever data the application already holds; onResume then
		// starts a fresh load.
		showNewlyGPSData();
	}
	
	/**
	 * Centers the map on the int extras 'y' (latitude) and 'x' (longitude) when both are present.
	 * Otherwise it uses the fixed default scaled by 1e6.
	 */
	private void initMapCenter(){
		double cLat=30.564;
		double cLon=114.261;
		
		LatLng p;
		//优先使用Intent中传入的坐标，否则使用默认中心点
		Intent intent= getIntent();
		if (intent.hasExtra("x") && intent.hasExtra("y")) {
			Bundle b = intent.getExtras();
			p = new LatLng(b.getInt("y"), b.getInt("x"));
		} else {
			p = new LatLng((int) (cLat * 1e6), (int) (cLon * 1e6));
		}
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(p));
	}
	//提示正在定位
	public void requestLocClick() {
		Toast.makeText(this, R.string.locating, Toast.LENGTH_SHORT).show();
	
	}

	/**
	 * drawHistoryTrack, the history dialog and geoListener all parse these strings back by the
	 * positions of '[', ',' and ']', so their layout must stay fixed.
	 */
	protected void showNewlyGPSData() {
		// Reuses the previous mGpsData when the application holds no data. An empty or null list
		// leaves gpsDataTime and gpsDataItems cleared and draws nothing.
		if(application.newlyData.gpsData != null){
			mGpsData = application.newlyData.gpsData;
		}
		if(gpsDataTime != null){
			gpsDataTime.clear();
			gpsDataItems.clear();
		}
		if(mGpsData == null || mGpsData.isEmpty()){
			return;
		}
		int idx = 0;
		Drawable mark = getResources().getDrawable(R.drawable.icon_gcoding);
		// The icon height becomes the info window's vertical offset in popUp.
		markOffset = mark.getMinimumHeight();
		
		for(Map<String, String> m : mGpsData){ //转换为百度地图的坐标系统
			// An entry is kept only when it has a 'longtitude' key, but its position comes from
			// srcLongitude and srcLatitude, the raw GPS values.
			if(m.get("longtitude") != null){
				double srcLon = Double.parseDouble( m.get("srcLongitude") );
				double srcLat = Double.parseDouble( m.get("srcLatitude") );
				
				// Converts raw GPS coordinates into Baidu map coordinates, which the markers need
				// in order to line up with the map.
				converter = new CoordinateConverter();
				converter.from(CoordType.GPS);
				converter.coord(new LatLng(srcLat, srcLon));
				LatLng mPoint = converter.convert(); 
				
				// For example, the third kept fix at lon 114.3, lat 30.5 gives
				// '3.定位信息[114.3,30.5]'.
				String name = new StringBuilder().append(idx+1).append(".定位信息").toString();
				String lonlat = new StringBuilder().append(mPoint.longitude).append(",")
						.append(mPoint.latitude).toString(); //longitude latitude 
				gpsDataItems.add(new StringBuilder().append(name).append("[")
						.append(lonlat).append("]").toString());
				String historyTime = m.get("receivetime"); //时间
				Calendar calendar = Calendar.getInstance();
				// receivetime is read as yyyyMMddHHmmss and shifted by a fixed 8 hours, so 23:30
				// becomes 07:30 the next day. If parsing fails, the calendar keeps the current
				// time and that time is shown.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
				try {
					Date date = sdf.parse(historyTime);
					calendar.setTime(date);
					calendar.add(Calendar.HOUR, 8); //固定加8小时
				} catch (ParseException e) {
					e.printStackTrace();
				}
				String timeTemp = sdf2.format(calendar.getTime());
				gpsDataTime.add(new StringBuilder().append(name)
						.append("[").append(timeTemp).append("]").toString());
				// idx counts only entries that have a "longtitude" key. It numbers the labels
				// (1-based).
				idx++;	
			}
		}
	}
	
	protected void showGPSItemView() {
		// The dialog lists the gpsDataTime entries. The chosen index 'which' is then used for
		// gpsDataItems, for mGpsData and as the marker z-index.
		btnHistory.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(gpsDataTime != null){
					String[] gpsDataTimeArray = gpsDataTime.toArray(new String[gpsDataTime.size()]);
					// With no fixes, a toast replaces the dialog.
					if(mGpsData == null || mGpsData.isEmpty()){
						Toast.makeText(GPSActivity.this, getString(R.string.gps_datanone),
								Toast.LENGTH_LONG).show();
						return;
					}
					AlertDialog dialog = new AlertDialog.Builder(GPSActivity.this)
							.setTitle(getString(R.string.gps_choose))
							.setItems(gpsDataTimeArray,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int which) {
										    mBaiduMap.clear(); //清除覆盖物
										    drawSafeRange(); //绘制安全区域
										    
											currentSelect = gpsDataItems.get(which);
											// Parses lon and lat from 'n.定位信息[lon,lat]'. For
											// '[114.3,30.5]', lon is the text between '[' and ','
											// and lat is the text between ',' and ']'.
											int start = currentSelect.indexOf('[')+1;
											int end = currentSelect.indexOf(',');
											double mLon = Double.parseDouble(currentSelect
											        .substring(start, end));
											start = end+1;
											end = currentSelect.indexOf(']');
											double mLat = Double.parseDouble(currentSelect
													.substring(start, end));
											
											//每次转换后加上时区
											if(mGpsData == null || mGpsData.isEmpty()){
												currentSelect += DataDefine.standardFullFormatter.format(new Date());
												
											} else {
												// The receive time is parsed with fullDateFormatter
												// and shifted by the entry's integer 'timezone'
												// hours. If parsing fails, the current time is used
												// instead.
												Map<String, String> m = mGpsData.get(which);
												int timezone = Integer.parseInt ( m.get("timezone") ); //得到时区
												Date receivetime = new Date();
												try {
													receivetime = DataDefine.fullDateFormatter
															.parse(m.get("receivetime").toString());
												} catch (ParseException e) {
													e.printStackTrace();
												}
												
												receivetime = CommonUtil.addHours(receivetime, timezone);
												currentSelect += DataDefine.standardFullFormatter.format(receivetime);
											}
											
											LatLng gPoint = new LatLng(mLat, mLon);
											// Only one selected marker exists at a time, so the
											// previous one is removed before the map is cleared.
											if(mMarker != null){
												mMarker.remove();
											}
											mBaiduMap.clear(); //清除上次覆盖
											mMarker = (Marker) (mBaiduMap.addOverlay(new MarkerOptions()
													.icon(bdA).zIndex(which).position(gPoint)));
											MapStatus ms = new MapStatus.Builder().target(gPoint).zoom(14.0f).build();
											mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
											// The address popup is shown from geoListener when the
											// result arrives.
											mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
													.location(gPoint));
											
										}
									}).create();
							dialog.setCanceledOnTouchOutside(true);
							dialog.show();
				}else{
					Toast.makeText(GPSActivity.this, getString(R.string.net_disconnet),
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	private void initButtons(){
		// Toolbar 1 holds the main actions. Toolbar 2 holds the safe range editor, so its views
		// are looked up inside it.
		viewCache = getLayoutInflater().inflate(R.layout.custom_text_view, null);
		btnHistory = (Button) findViewById(R.id.btnHistory);
		btnLoaction = (Button) findViewById(R.id.btnLoaction);
		gps_range_bt = (Button) findViewById(R.id.gps_range_bt);
		gps_trajectory_bt = (Button) findViewById(R.id.gps_trajectory_bt);
		gps_toolbar1 = (RelativeLayout) findViewById(R.id.gps_toolbar1);
		gps_toolbar2 = (RelativeLayout) findViewById(R.id.gps_toolbar2);
		
		gps_back_bt = (ImageButton) gps_toolbar2.findViewById(R.id.gps_back_bt);
		choosepoint_bt = (Button) gps_toolbar2.findViewById(R.id.choosepoint_bt);
		gpsconfirm_bt = (Button) gps_toolbar2.findViewById(R.id.gpsconfirm_bt);
		gps_choose_et = (EditText) gps_toolbar2.findViewById(R.id.gps_choose_et);
		
		gpsconfirm_bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm always leaves point-choosing mode, even when the input is rejected.
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				isChoosePoint=false;
				choosepoint_bt.setClickable(true);
				// Needs radius text and a tapped center, and the radius must be between 0 and 50
				// inclusive.
				if(gps_choose_et.getText()!=null && !gps_choose_et.getText().toString().isEmpty()){
					if(choosedPoint==null){
					    Toast.makeText(application,"请点击地图选点。",Toast.LENGTH_SHORT).show();
						return;
					}else{
						if(Integer.parseInt(gps_choose_et.getText().toString())<=50 && Integer.parseInt(gps_choose_et.getText().toString())>=0){
							
							chooseRadius=Integer.parseInt(gps_choose_et.getText().toString());
							// Saving to the local config and to the server runs on the shared
							// pool, which keeps the network call off the UI thread. Both fields
							// are read when the task runs.
							application.mainCachedThreadPool.execute(new Runnable(){
								@Override
								public void run() {				
		                  			String username = application.config.getUserName();
									application.config.setSafeRange(username, chooseRadius+"", choosedPoint.latitude+"", choosedPoint.longitude+"");
									WebServices.updateSafeRange( choosedPoint.latitude+"", choosedPoint.longitude+"", chooseRadius+"");
								}
							});
							// 绘制安全范围
							CircleOptions co = new CircleOptions().radius(chooseRadius*1000)
									.center(choosedPoint).fillColor(0x1e0015dc);
						
							mBaiduMap.addOverlay(co);
						}else{
							Toast.makeText(application,"请半径范围0-50km!",Toast.LENGTH_LONG).show();
						}
					}
				}else{
					Toast.makeText(application,"请检查输入数值是否正确!",Toast.LENGTH_LONG).show();
					return;
				}
			}
		});
		choosepoint_bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Entering choose mode clears the map and disables this button until confirm, back
				// or onResume enables it again.
				mBaiduMap.clear();
				choosepoint_bt.setClickable(false); //一直默认在地图选点
				isChoosePoint=true;
				
			}
		});
		gps_back_bt.setOnClickListener(new OnClickListener() { //返回按钮
			
			@Override
			public void onClick(View v) {
				gps_toolbar1.setVisibility(View.VISIBLE);
				gps_toolbar2.setVisibility(View.GONE);
				isChoosePoint=false;
				choosepoint_bt.setClickable(true);
				
			}
		});
		gps_range_bt.setOnClickListener(new OnClickListener() { //安全区域
			
			@Override
			public void onClick(View v) {
				// Both receive times null means no fix has ever loaded, so the range editor is
				// refused.
				if(lastGPSTime == null && curGPSTime == null){
					Toast.makeText(GPSActivity.this, getString(R.string.gps_datanone), Toast.LENGTH_LONG).show();
					return;
				}else{
					mBaiduMap.clear();
					
					gps_toolbar1.setVisibility(View.GONE);
					gps_toolbar2.setVisibility(View.VISIBLE);
					// 绘制安全范围
					drawSafeRange();
					
					String username = application.config.getUserName();
					Log.i("gpspoint", "username" + username);
					String rangeStr = application.config.getSafeRange(username);
					Log.i("gpspoint", "rangeStr" + rangeStr);
					// Config stores 'radius#lat#lon', and '##' or an empty string means nothing is
					// saved. For '5#30.5#114.3', the field before the first '#' puts 5 in the
					// input box.
					if(!rangeStr.isEmpty() && !rangeStr.equals("##")){
						Log.i("gpspoint", "rangeStr" + rangeStr.substring(0, rangeStr.indexOf("#")));
						int radius = Integer.parseInt(rangeStr.substring(0, rangeStr.indexOf("#")));
						gps_choose_et.setText(radius+"");
					}
					
				}
			}
		});
		gps_trajectory_bt.setOnClickListener(new OnClickListener() { //行动轨迹
			
			@Override
			public void onClick(View v) {
				if(lastGPSTime == null && curGPSTime == null){
					Toast.makeText(GPSActivity.this, getString(R.string.gps_datanone), Toast.LENGTH_LONG).show();
					return;
				}else{
					drawHistoryTrack(); //绘制历史记录
				}
			}
		});
		btnLoaction.setOnClickListener(new OnClickListener() { //定位
			@Override
			public void onClick(View v) {
				Date curTime = new Date();
				// measureTime is set on the first press and on every press that sends, so the
				// interval is measured from the last request sent. The first press itself gives
				// 0 s, which fails "> 0" and sends. Later presses within 300 s are refused.
				if(measureTime == null) {
					measureTime = curTime;
				}
				
				long interval = (curTime.getTime() - measureTime.getTime()) / 1000;
				// For example, a press 120 s after the last sent request is refused, while a press
				// at 300 s or later sends.
				if(interval < 5*60 && interval > 0) {
					
					View view = getLayoutInflater().inflate(R.layout.toast_heart, null);
					TextView tvMsg = (TextView)view.findViewById(R.id.heart_toast_tv);
					tvMsg.setText(getString(R.string.gps_commandsentfailedinterval));
					
					Toast toastStart = new Toast(GPSActivity.this);
					toastStart.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toastStart.setView(view);
					toastStart.show();
					
				} else {
					measureTime = curTime;
					// The request runs on the pool, and its result returns to the UI through
					// LOCATE_MSG.
					application.mainCachedThreadPool.execute(new Runnable(){
						@Override
						public void run() {					
							boolean bolResult = 
							WebServices.sendGPSLocation(GPSActivity.this);
							Message msg=handler.obtainMessage();
							Bundle b=new Bundle();
							b.putBoolean("result", bolResult);
							msg.setData(b);
							msg.what=LOCATE_MSG;
							handler.sendMessage(msg);
							
							/*
							 * 存储时间
							 */
							String username = application.config.getUserName();
							// Keeps a '#'-separated list of yyyyMMdd days on which a request was
							// sent. The last 8 characters hold the latest day, so today is
							// appended only once. An empty or null value starts the list with '#'
							// plus today.
							String config = application.config.getLocateRequestTimes(username);
							SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
							Date curDate = new Date(System.currentTimeMillis());
							String dateDtr = formatter.format(curDate);
							if(config != null && config.length() != 0 && config != ""){
								String lastDate = config.substring(config.length() - 8, config.length());
								
								if(!dateDtr.equals(lastDate)){
									application.config.setLocateRequestTimes(username, config + "#" + dateDtr);
								} 
							} else {
								application.config.setLocateRequestTimes(username, "#" + dateDtr);
							}
							
						}
					});
				}
			}
		});
		showGPSItemView();
	}
	
	/**
	 * Draws the text view into a bitmap for the info window and anchors it at the geocoded
	 * location.
	 */
	public void popUp(String titleName,ReverseGeoCodeResult result) {
		
		viewCache = getLayoutInflater().inflate(R.layout.custom_text_view, null);
		popupText = (TextView) viewCache.findViewById(R.id.textcache);
		popupText.setBackgroundResource(R.drawable.pop_gps);
		popupText.setText(titleName);
		popupText.setGravity(Gravity.CENTER);
		popupText.setTextSize(14f);
		popupText.setTextColor(Color.WHITE);
		
		Bitmap rawBitmap = BMapUtil.getBitmapFromView(popupText);
		BitmapDescriptor popBitmap = BitmapDescriptorFactory.fromBitmap(rawBitmap);
		// The negative y offset lifts the window by the marker's icon height, so it sits above the
		// marker instead of covering it.
		mInfoWindow = new InfoWindow(popBitmap, result.getLocation(), -markOffset,
				new InfoWindow.OnInfoWindowClickListener() {
					@Override
					public void onInfoWindowClick() {

					}
				});
		mBaiduMap.showInfoWindow(mInfoWindow);
		rawBitmap.recycle();
		popBitmap.recycle();
	}
	
	@Override
	protected void onPause() {
		// Lifecycle calls are forwarded to the MapView, as the Baidu map SDK expects.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Each resume clears the overlays, shows the main toolbar, leaves choose mode and reloads
		// data in the background.
		mBaiduMap.clear();
		mMapView.onResume();
		loadGPSData();
		gps_toolbar1.setVisibility(View.VISIBLE);
		gps_toolbar2.setVisibility(View.GONE);
		isChoosePoint=false;
		choosepoint_bt.setClickable(true);
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		// The geocoder is released along with the activity.
		mGeoCoder.destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	/**
	 * On a new thread, it notes the previous newest receivetime, reloads up to getGPSShowNumbers()
	 * fixes and reads the new newest time. It then tells the UI thread through handler what
	 * changed.
	 */
	private void loadGPSData(){
		new Thread(new Runnable() {
			public void run() {
				if(application.newlyData.gpsData != null)
				{
					// The pre-reload list and its first receivetime serve as the base for
					// comparison.
					mGpsData = application.newlyData.gpsData;
					
					try {
						JSONArray jsonArray= new JSONArray(application.newlyData.gpsData.toString());
						lastGPSTime = jsonArray.getJSONObject(0).getString("receivetime");
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				int gpsNumber = application.config.getGPSShowNumbers(); //从配置读取显示数量
				// Reloads into application.newlyData.gpsData. A null value afterwards is treated
				// as a failed load.
				application.newlyData.LoadNewlyGPSData(gpsNumber, application);
				
					Message msg=handler.obtainMessage();
					Bundle bundle=new Bundle();
					if(application.newlyData.gpsData!=null){
						try {
							JSONArray jsonArray= new JSONArray(application.newlyData.gpsData.toString());
							curGPSTime = jsonArray.getJSONObject(0).getString("receivetime");
							// After a locate notification, an unchanged newest fix means the
							// device has not reported. The warning is shown once and isNotify is
							// cleared.
							if(curGPSTime.equals(lastGPSTime) && isNotify){
								msg.what = NOTIFY_FAIL_MSG; 
								handler.sendMessage(msg);
								isNotify=false;
							}
							bundle.putString("netStatus", "conneted");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else{
						bundle.putString("netStatus", "disconneted");
					}
					
					//绘制历史点（地图覆盖物只在界面线程修改）
					handler.post(new Runnable() {
						public void run() {
							drawHistoryTrack();
						}
					});
					// A loaded list with no readable receivetime sends no update; the values are
					// only logged.
					if(curGPSTime == null && application.newlyData.gpsData != null){
						Log.i("gpspoint", "curGPSTime:" + curGPSTime);
						Log.i("gpspoint", "lastGPSTime:" + lastGPSTime );
						Log.i("gpspoint", "isNotify:" + isNotify );
						Log.i("gpspoint", "&&" + (!isNotify || lastGPSTime == null) );
						
					}else{ //与上次gps数据的时间不同、之前没有数据、加载失败，或定位通知后，发送消息
						// The update is posted when the load failed (the disconnected toast), when
						// there was no earlier time (lastGPSTime null), when the newest time
						// changed, or after a locate notification.
						if(application.newlyData.gpsData == null || lastGPSTime == null
								|| !curGPSTime.equals(lastGPSTime) || isNotify){
							msg = handler.obtainMessage();
							msg.setData(bundle);
							msg.what = UPDATE_DATA_MSG;
							handler.sendMessage(msg);
						}
					}
				
			}
		}).start();
	}
	
	/**
	 * Tapping the notification broadcasts to NotifyReceiver with notify=GPSNotify. Request code 1
	 * with FLAG_UPDATE_CURRENT reuses one pending intent, id 101 makes a newer notice replace an
	 * older one, and FLAG_AUTO_CANCEL removes it on tap.
	 */
	public void sendNotify() {
		NotificationManager nm=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Intent clickIntent=new Intent(GPSActivity.this,NotifyReceiver.class);
		clickIntent.putExtra("notify","GPSNotify");
		PendingIntent contentIntent=PendingIntent.getBroadcast(application, 1, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(GPSActivity.this)
				.setSmallIcon(R.drawable.ic_launcher).setTicker("获取到一条定位信")
				.setWhen(System.currentTimeMillis()).setContentTitle("孝心宝")
				.setContentText("获取到一条定位信息").setContentIntent(contentIntent).build();
		notification.flags=Notification.FLAG_AUTO_CANCEL;
		nm.notify(101, notification);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
			.setTitle("退出后，你将收不到新的数据消息。确定要退出？")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setPositiveButton(getString(R.string.confirm),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {	
							// The whole app exits only on confirm; cancel just closes the dialog.
							application.exit();
						}
					})
			.setNegativeButton(getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					}).show();
			// Back is consumed and asks for confirmation before exiting the whole application.
			// Other keys get the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Clears the map and redraws the saved safe range. It then adds one numbered marker per fix,
	 * draws a line through them and moves to the first fix.
	 */
	private void drawHistoryTrack(){
		mBaiduMap.clear(); //清除覆盖物
		drawSafeRange(); //绘制安全区域
		
		// Calling run() instead of start() executes the body on the calling thread, so every
		// overlay is added synchronously by the caller, which here is the UI thread.
		new Thread(new Runnable() {
			public void run() {
				LatLng firstPoint = null;
				List<LatLng> pts = new ArrayList<LatLng>();
				
				if(mGpsData == null || gpsDataItems == null){
					return;
				}
				double mLon, mLat;
				// i is 1-based for the drawable name, and z-index i-1 matches the gpsDataTime
				// index that geoListener reads.
				for(int i = 1; i<=gpsDataItems.size(); i++) {
					
					String itemStr = gpsDataItems.get(i-1);
					int start = itemStr.indexOf('[')+1;
					int end = itemStr.indexOf(',');
					mLon = Double.parseDouble(itemStr.substring(start, end));
					start = end+1;
					end = itemStr.indexOf(']');
					mLat = Double.parseDouble( itemStr.substring(start, end) );
						
					LatLng mPoint = new LatLng(mLat, mLon);
					if(i == 1){
						firstPoint = mPoint;
					}
					
					Resources res = getResources();
					String maker = new StringBuilder().append("maker").append(i).toString();
					// Drawables are found by name, so fix i uses the drawable named 'maker' plus
					// i.
					int pic = res.getIdentifier(maker,"drawable",getPackageName());
					
					BitmapDescriptor mRect = BitmapDescriptorFactory
							.fromResource(pic);
					OverlayOptions 
					mOverlay = new MarkerOptions().icon(mRect)
							.zIndex(i-1).position(mPoint);
					mBaiduMap.addOverlay(mOverlay);
					
					pts.add(mPoint);
					
				}
			
				// A line needs at least two points.
				if(pts.size() > 1){
					OverlayOptions polylineOption = new PolylineOptions().points(pts).color(0x3c000000)
							.width(7);
					mBaiduMap.addOverlay(polylineOption);	
				}
				
				//移动到第一个历史点
				if(firstPoint != null){
					MapStatus ms = new MapStatus.Builder().target(firstPoint).zoom(14.0f).build();
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
				}
			}
			
		}).run();
		
	}
	
	//绘制安全区域
	private void drawSafeRange(){
		// Also runs synchronously through run(). For a config value of '5#30.5#114.3', it draws a
		// center marker at lat 30.5, lon 114.3 and a 5000 m circle.
		new Thread(new Runnable() {
			public void run() {
				String username = application.config.getUserName();
				String rangeStr = application.config.getSafeRange(username);
				if(rangeStr.isEmpty() || rangeStr.equals("##")){
					return;
				}
				int radius = Integer.parseInt(rangeStr.substring(0, rangeStr.indexOf("#")));
				
				String latlngStr = rangeStr.substring(rangeStr.indexOf("#") + 1);
				double mLat = Double.parseDouble( latlngStr.substring( 0, latlngStr.indexOf("#") ) );
				double mLon = Double.parseDouble( latlngStr.substring( latlngStr.indexOf("#") + 1, latlngStr.length() ) );
				LatLng mPoint = new LatLng(mLat, mLon);
				// A zero radius draws neither the marker nor the circle.
				if(mPoint != null && radius != 0){
					// 绘制中央标志点
					BitmapDescriptor mRect = BitmapDescriptorFactory
							.fromResource(R.drawable.mark_center);
					OverlayOptions 
					mOverlay = new MarkerOptions().icon(mRect)
							.zIndex(101).position(mPoint);
					mBaiduMap.addOverlay(mOverlay);
					
					
					// 绘制安全范围
					CircleOptions co = new CircleOptions().radius(radius*1000)
							.center(mPoint).fillColor(0x1e0015dc);
				
					mBaiduMap.addOverlay(co);	
				}
				Log.i("gpspoint", "latlng:" + mPoint + " --- radius:" + radius);
				
			}
		}).run();
	}
}
