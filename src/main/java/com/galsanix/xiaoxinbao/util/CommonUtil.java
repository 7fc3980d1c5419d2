/*
 * Shared helpers: one logs this app's network byte counters under a label, three shift a Date by
 * days, hours or seconds through Calendar, and one hashes text with MD5 into lowercase hex.
 */
package com.galsanix.xiaoxinbao.util;

import android.net.TrafficStats;
import android.os.Process;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

/**
 * 公共工具类
 */
public class CommonUtil {

	/**
	 * 记录本应用到目前为止接收和发送的流量
	 * @param label 记录的标签
	 */
	public static void getAppTrafficList(String label) {
		int uid = Process.myUid();
		// TrafficStats counts bytes for this app's uid since device boot, so subtracting two
		// labelled log lines gives the traffic between them.
		long rx = TrafficStats.getUidRxBytes(uid);
		long tx = TrafficStats.getUidTxBytes(uid);
		Logger.i("traffic", label + " rx=" + rx + " tx=" + tx);
	}

	public static Date addDays(Date date, int days) {
		return add(date, Calendar.DAY_OF_MONTH, days);
	}

	public static Date addHours(Date date, int hours) {
		return add(date, Calendar.HOUR_OF_DAY, hours);
	}

	public static Date addSeconds(Date date, int seconds) {
		return add(date, Calendar.SECOND, seconds);
	}

	private static Date add(Date date, int field, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar carries over into larger fields: adding 1 day to the last day of a month gives
		// the first day of the next month.
		calendar.add(field, amount);
		return calendar.getTime();
	}

	/**
	 * @return 小写十六进制的 MD5
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff removes sign extension and %02x pads to two digits, so the 16 digest
				// bytes give a 32-character string.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			// MD5 and UTF-8 must exist on every Java platform, so reaching this line indicates a
			// runtime problem rather than bad input.
			throw new IllegalStateException(e);
		}
	}
}
