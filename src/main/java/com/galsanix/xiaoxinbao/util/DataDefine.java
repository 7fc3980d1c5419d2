/*
 * Holds shared date formatters and the bottom navigation backgrounds. The two lists are
 * index-aligned: entry i of each is the unpressed and pressed background of tab i, so both must
 * keep the same length and order. For example, NotifyReceiver's tab 4 uses the fifth entry of
 * each.
 */
package com.galsanix.xiaoxinbao.util;

import com.galsanix.xiaoxinbao.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

/**
 * 公共定义：日期格式和底部导航按钮背景
 */
public class DataDefine {
	// 服务器时间格式，如登录返回的 time、GPS 的 receivetime
	public static final SimpleDateFormat fullDateFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
	public static final SimpleDateFormat standardFormatter = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat standardFullFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * dateFormatter and shortFormatter use the same yyyyMMdd pattern.
	 */
	public static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
	public static final SimpleDateFormat shortFormatter = new SimpleDateFormat("yyyyMMdd");
	/**
	 * SportActivity uses this to build its month key from the server date.
	 */
	public static final SimpleDateFormat monthFormatter = new SimpleDateFormat("yyyyMM");

	// 导航按钮背景，顺序与 MainActivity.mTabClassArray 一致
	public static final List<Integer> NavigatorButton = Arrays.asList(
			R.drawable.bottom_zongping_u, R.drawable.bottom_24xiaoshi_u,
			R.drawable.bottom_xinlv_u, R.drawable.bottom_yundong_u,
			R.drawable.bottom_dingwei_u, R.drawable.bottom_shezhi_u);
	// 导航按钮按下（当前页）背景
	public static final List<Integer> NavigatorButtonPress = Arrays.asList(
			R.drawable.bottom_zongping_d, R.drawable.bottom_24xiaoshi_d,
			R.drawable.bottom_xinlv_d, R.drawable.bottom_yundong_d,
			R.drawable.bottom_dingwei_d, R.drawable.bottom_shezhi_d);
}
