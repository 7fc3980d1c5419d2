/*
 * Keeps the cached server time moving between syncs. About every ten seconds it adds ten seconds
 * to the shared WebServices.serverDate, and skips this while no server time has been set.
 */
package com.galsanix.xiaoxinbao.datainterface;

import com.galsanix.xiaoxinbao.util.CommonUtil;

/**
 * 时间 计算 线程类：按间隔推进本地保存的服务器时间
 */
public class TimeCounterThread extends Thread {

	private static TimeCounterThread instance = null;
	
	public static TimeCounterThread getInstance() {
		if (instance == null) {
			instance = new TimeCounterThread();
		}
		return instance;
	}

	public static boolean isThreadStart = false;
	private static int interval = 10000;
	
	private TimeCounterThread(){
		
	}
	
	/**
	 * The loop never exits, and each interruption is printed and then ignored.
	 */
	public void run() {
		isThreadStart = true;
		while (true) {
			if (WebServices.serverDate != null){
				WebServices.serverDate = CommonUtil.addSeconds(
						WebServices.serverDate, interval/1000);
			}
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
