/*
 * Exercises the location page's map, history dialog, safe-range editing, failed reload, and a
 * locate request that ends in a notification reopening the GPS tab. The markers, track line and
 * safe-range circle are drawn from the seed location points. overlays filters map.getOverlays() by
 * class and keeps their order, so tests pick markers by position. toastText reads a TextView from
 * a toast's custom view, which is how this page's toasts carry their text.
 */
package com.galsanix.xiaoxinbao;

import static com.galsanix.xiaoxinbao.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.galsanix.xiaoxinbao.activity.GPSActivity;
import com.galsanix.xiaoxinbao.activity.MainActivity;
import com.galsanix.xiaoxinbao.datainterface.WebServices;
import com.galsanix.xiaoxinbao.util.DataDefine;
import com.galsanix.xiaoxinbao.view.DateConvert;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GPSTest {

	static BaiduMap map(android.app.Activity activity) {
		return ((MapView) activity.findViewById(R.id.bmapView)).getMap();
	}

	static List<Object> overlays(BaiduMap map, Class<?> kind) {
		List<Object> result = new ArrayList<Object>();
		for (Object overlay : map.getOverlays()) {
			// isInstance also accepts subclasses of kind.
			if (kind.isInstance(overlay)) {
				result.add(overlay);
			}
		}
		return result;
	}

	static String toastText(int id) {
		// Each toast layout has its own text id (loctoast_tv, heart_toast_tv), so the caller must
		// pass the one that toast uses.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(id)).getText().toString();
	}

	@Test
	public void mapHistoryAndSafeRange() throws Exception {
		loginSeedAccount();
		// 页面打开时手里只有较旧的 3 条，恢复时加载到 4 条新数据：历史和轨迹都只用新数据
		app().newlyData.gpsData = new ArrayList<>(app().newlyData.gpsData.subList(1, 4));
		GPSActivity activity = start(GPSActivity.class);
		BaiduMap map = map(activity);
		waitFor(() -> overlays(map, PolylineOptions.class).size() == 1);
		// A real-time pause followed by a waitFor that is satisfied at once gives late-finishing
		// loading a chance to settle before the trajectory button is pressed.
		Thread.sleep(300);
		waitFor(() -> true);
		activity.findViewById(R.id.gps_trajectory_bt).performClick();
		// 4 个编号标注、轨迹，以及种子的安全区域（中心标注和圆）
		List<Object> markers = overlays(map, Marker.class);
		// Index 0 holds a marker that is not one of the numbered points. The numbered markers
		// follow it in order, with z index 0–3 and icons maker1–maker4 looked up by resource name.
		assertEquals(5, markers.size());
		for (int i = 0; i < 4; i++) {
			Marker marker = (Marker) markers.get(i + 1);
			assertEquals(i, marker.getZIndex());
			assertEquals(activity.getResources().getIdentifier("maker" + (i + 1), "drawable",
					activity.getPackageName()), marker.getIcon().getResourceId());
		}
		assertEquals(30.5642, ((Marker) markers.get(1)).getPosition().latitude, 1e-9);
		assertEquals(4, ((PolylineOptions) overlays(map, PolylineOptions.class).get(0)).getPoints().size());
		// The stored safe-range radius of 3 km is drawn as 3000 metres.
		assertEquals(3000, ((CircleOptions) overlays(map, CircleOptions.class).get(0)).getRadius());

		// 历史：时间加 8 小时；选中一条后标注移到该点并弹出地址
		activity.findViewById(R.id.btnHistory).performClick();
		AlertDialog history = ShadowAlertDialog.getLatestAlertDialog();
		// Only the day part of yesterday is used, written as yyyy年MM月dd日 and followed directly by
		// the time. Entries are numbered from 1, newest first (17:00 before 13:00).
		Date yesterday = DateConvert.getDateAddNum(new Date(), "yyyyMMdd", -1);
		String day = new java.text.SimpleDateFormat("yyyy年MM月dd日").format(yesterday);
		assertEquals(4, history.getListView().getAdapter().getCount());
		assertEquals("1.定位信息[" + day + "17:00:00]", history.getListView().getAdapter().getItem(0));
		assertEquals("2.定位信息[" + day + "13:00:00]", history.getListView().getAdapter().getItem(1));
		// Item 1 is the second entry. Choosing it moves the marker at index 0 and the info window
		// to that point.
		shadowOf(history).clickOnItem(1);
		Marker chosen = (Marker) overlays(map, Marker.class).get(0);
		assertEquals(30.5701, chosen.getPosition().latitude, 1e-9);
		assertEquals(114.2705, chosen.getPosition().longitude, 1e-9);
		assertEquals(30.5701, map.getInfoWindow().getPosition().latitude, 1e-9);

		// 安全区域：选点、半径 5、确定
		activity.findViewById(R.id.gps_range_bt).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.gps_toolbar2).getVisibility());
		EditText radius = (EditText) activity.findViewById(R.id.gps_choose_et);
		// The field starts with the stored radius.
		assertEquals("3", radius.getText().toString());
		activity.findViewById(R.id.choosepoint_bt).performClick();
		// The map click stands for the point picked after choosepoint_bt was pressed.
		map.performMapClick(new LatLng(30.6, 114.3));
		radius.setText("60");
		activity.findViewById(R.id.gpsconfirm_bt).performClick();
		// 60 is above the 50 km limit and an empty field cannot be parsed. Each is refused with
		// its own toast, and the stored range stays "3#30.5642#114.261".
		assertEquals("请半径范围0-50km!", ShadowToast.getTextOfLatestToast());
		radius.setText("");
		activity.findViewById(R.id.gpsconfirm_bt).performClick();
		assertEquals("请检查输入数值是否正确!", ShadowToast.getTextOfLatestToast());
		assertEquals("3#30.5642#114.261", app().config.getSafeRange(USER));

		radius.setText("5");
		activity.findViewById(R.id.gpsconfirm_bt).performClick();
		// The circle is redrawn with 5 km = 5000 m at once, but the saved "radius#lat#lng" string
		// is waited for, so it is stored later.
		assertEquals(5000, ((CircleOptions) overlays(map, CircleOptions.class).get(0)).getRadius());
		waitFor(() -> app().config.getSafeRange(USER).equals("5#30.6#114.3"));
		// 确定之后可以重新选点
		assertTrue(activity.findViewById(R.id.choosepoint_bt).isClickable());
		String settings = WebServices.getSettingInfo(USER);
		// The server's settings must hold the new radius and origin as JSON string values.
		assertTrue(settings, settings.contains("\"radius\":\"5\"") && settings.contains("\"originlat\":\"30.6\""));
	}

	@Test
	public void dataLoadedWithNoEarlierDataIsDrawnAndAFailedLoadSaysSo() throws Exception {
		loginSeedAccount();
		// 登录时没有取到定位数据：页面恢复时加载到的 4 条要画出来
		app().newlyData.gpsData = null;
		ActivityController<GPSActivity> controller = Robolectric.buildActivity(GPSActivity.class).setup();
		BaiduMap map = map(controller.get());
		waitFor(() -> overlays(map, Marker.class).size() == 5);

		stopServer();
		// Clearing old toasts means only a toast from this reload can match.
		ShadowToast.reset();
		controller.pause().resume();
		waitFor(() -> app().getString(R.string.net_disconnet).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	@Config(shadows = { RealTabShadows.RealTabActivity.class, RealTabShadows.RealActivityGroup.class,
			RealTabShadows.RealTabHost.class, RealTabShadows.RealTabSpec.class, RealTabShadows.NoSdkSandbox.class })
	public void locateOnceInFiveMinutesThenNotificationOpensGpsTab() throws Exception {
		loginSeedAccount();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		try {
			main.findViewById(R.id.btnGps).performClick();
			waitFor(() -> true);
			// After btnGps, the tab's current child activity is the GPS page.
			GPSActivity gps = (GPSActivity) main.getLocalActivityManager().getCurrentActivity();

			gps.findViewById(R.id.btnLoaction).performClick();
			waitFor(() -> ShadowToast.getLatestToast().getView() != null);
			assertEquals(app().getString(R.string.gps_positionsuccess), toastText(R.id.loctoast_tv));
			String today = DataDefine.dateFormatter.format(new Date());
			// A successful locate appends "#" and today's date to the request record.
			waitFor(() -> app().config.getLocateRequestTimes(USER).equals("#" + today));

			// A second press a little over a second later is refused with the interval message,
			// shown in the heart toast layout.
			Thread.sleep(1100);
			gps.findViewById(R.id.btnLoaction).performClick();
			assertEquals(app().getString(R.string.gps_commandsentfailedinterval), toastText(R.id.heart_toast_tv));

			main.findViewById(R.id.btnDesktop).performClick();
			waitFor(() -> MainActivity.tabHost.getCurrentTab() == 0);
			NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
			// Four minutes of looper time bring no notification 101, but the fifth minute does, so
			// the reply is checked about five minutes after the request.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
			assertNull(shadowOf(nm).getNotification(101));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
			android.app.Notification notification = shadowOf(nm).getNotification(101);
			assertEquals("获取到一条定位信息", shadowOf(notification).getContentText().toString());

			// Firing the notification starts MainActivity and switches it to tab 4, the GPS page.
			notification.contentIntent.send();
			assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
			assertEquals(4, MainActivity.tabHost.getCurrentTab());
			assertEquals(GPSActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
		} finally {
			// The controller is destroyed even when an assertion fails, so MainActivity does not
			// outlive this test.
			controller.destroy();
		}
	}
}
