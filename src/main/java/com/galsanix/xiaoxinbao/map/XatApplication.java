/*
 * The Application holds the state every page shares: the preferences-backed config, the latest
 * loaded data, one cached thread pool for background loads, and the list of open pages. onCreate
 * builds the config and starts the server-time counter thread. Pages register through addActivity,
 * and exit finishes them all.
 */
package com.galsanix.xiaoxinbao.map;

import android.app.Activity;
import android.app.Application;

import com.galsanix.xiaoxinbao.datainterface.NewlyData;
import com.galsanix.xiaoxinbao.datainterface.TimeCounterThread;
import com.galsanix.xiaoxinbao.util.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用类：保存配置、最新数据、线程池和打开的页面
 */
public class XatApplication extends Application {

	/**
	 * Set in onCreate, so getInstance returns null until the application has been created.
	 */
	private static XatApplication instance = null;

	public AppConfig config = null;
	public NewlyData newlyData = new NewlyData();
	public ExecutorService mainCachedThreadPool = Executors.newCachedThreadPool();
	public List<Activity> activityList = new ArrayList<Activity>();
	public boolean isOffLineMode = false;

	public static XatApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		config = new AppConfig(this);
		// 启动服务器时间计时线程，只启动一次
		TimeCounterThread timeCounter = TimeCounterThread.getInstance();
		// A Thread can be started only once; checking for NEW skips start when the shared instance
		// is already running or finished.
		if (timeCounter.getState() == Thread.State.NEW) {
			timeCounter.start();
		}
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 退出程序：关闭所有打开的页面
	 */
	public void exit() {
		// Pages join this list through addActivity in their onCreate; once all of them are
		// finished, the list is cleared.
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
