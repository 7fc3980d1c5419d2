package com.galsanix.xiaoxinbao.view;

import com.galsanix.xiaoxinbao.util.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期转换
 */
public class DateConvert {

	/**
	 * @return 今天，按 pattern 截断（如 yyyyMMdd 得到今天零点）
	 */
	public static Date getDate(String pattern) {
		return cut(new Date(), pattern);
	}

	/**
	 * @return date 之后 num 天，按 pattern 截断
	 */
	public static Date getDateAddNum(Date date, String pattern, int num) {
		return cut(CommonUtil.addDays(date, num), pattern);
	}

	private static Date cut(Date date, String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		try {
			return formatter.parse(formatter.format(date));
		} catch (ParseException e) {
			return date;
		}
	}
}
