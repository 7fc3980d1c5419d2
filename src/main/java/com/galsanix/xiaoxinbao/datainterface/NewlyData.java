package com.galsanix.xiaoxinbao.datainterface;

import android.content.Context;

import com.galsanix.xiaoxinbao.dao.DataDao;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 最新数据类：提供从服务器请求数据和提取保存相关信息的方法
 *
 */
public class NewlyData {
	/**
	 * Each field is overwritten on every load, and is set to null when the response fails, is
	 * rejected or holds no rows.
	 */
	public List<java.util.Map<String,String>>indexData;
	public List<java.util.Map<String,String>> heartData;
	public List<java.util.Map<String,String>>sportData;
	public List<java.util.Map<String,String>> sportCarlData;
	public List<java.util.Map<String,String>>sportDataMonth;
	public List<java.util.Map<String,String>> gpsData;
	public List<java.util.Map<String,String>> bloodpressureData;
	public List<java.util.Map<String,Object>> _24hoursWorkRestData;
	public Map<String,String>settingInfoData;
	public List<java.util.Map<String,String>>nearly30daysSportData;
	public boolean isHeartAlarmOn = false;
	
	/**
	 * 加载 身体指数信息
	 * @param param  数据类型 字符串  
	 * @param cont  上下文环境
	 */
	public void LoadIndexData(String param, Context cont){
		// indexData becomes null on any failure, and no success flag is returned.
		String resultStr=WebServices.getHealthIndex(param,cont);
		indexData = DataDao.SaveAndReturnIndexData(resultStr);
	}
	
	/**
	 *加载 心率信息
	 * @param param  数据类型 整形
	 * @param cont 上下文环境
	 * @return  布尔  是否加载成功
	 */
	public boolean LoadNewlyHeartData(int param, Context cont){
		String resultStr=WebServices.getHeartRateData(param,cont);
		heartData = DataDao.SaveAndReturnHeartData(resultStr);
		// True means only that a non-empty response arrived. Its result may still not be 1, which
		// leaves heartData null.
		return (resultStr!=null&&!resultStr.isEmpty());
	}
	
	/**
	 * 加载最近运动信息
	 * @param param  数据类型 字符串
	 * @param cont  上下文环境
	 * @return 布尔 是否加载成功
	 */
	public boolean LoadNewlySportData(String param, Context cont){
		// One response feeds three parsers, which read its "data", "date" and "carl" keys.
		String result = WebServices.getMonthlySportData(param, cont);
		sportData = DataDao.SaveAndReturnSportData(result);
		sportDataMonth= DataDao.SaveAndReturnSportDataMonth(result);
		sportCarlData = DataDao.SaveAndReturnSportCarl(result);
		return (result!=null&&!result.isEmpty());
	}
	
	
	/**
	 * 加载gps信息
	 * @param param  数据信息 整形
	 * @param cont   上下文环境
	 */
	public void LoadNewlyGPSData(int param, Context cont){
		String resultStr=WebServices.getNewlyGPSData(param,cont);
		gpsData = DataDao.SaveAndReturnGPSData(resultStr,false);
	}
	
	/**
	 *加载血压信息
	 * @param param  数据类型  整型
	 * @param cont  上下文环境
	 * @return 布尔是否加载成功
	 */
	public boolean LoadNewlyBloodPressureData(int param, Context cont){
		String resultStr=WebServices.getBloodPressureRateData(param,cont);
		bloodpressureData = DataDao.SaveAndReturnBloodPressureData(resultStr);
		return (resultStr!=null&&!resultStr.isEmpty());
	}
	
	/**
	 * 加载工作和休息信息
	 * @param start 开始时间
	 * @param end   结束时间
	 * @param con   上下文环境
	 * @return 布尔是否加载成功
	 */
	public boolean LoadNewlyWorkAndRestData(Date start,Date end,Context con){
		String result=WebServices.getWorkAndRestData(start, end, con);
		_24hoursWorkRestData=DataDao.SaveAndReturnWorkAndRestData(result);
		return (result!=null&&!result.isEmpty());
	}
	
	
	
	
	/**
	 *加载 一个月的运动信息
	 * @param start  开始时间
	 * @param end  结束时间
	 * @param con   上下文环境
	 */
	public void LoadNewly30DaysSportData(Date start,Date end,Context con){
		String result=WebServices.get30DaysSportData(start, end, con);
		nearly30daysSportData=DataDao.SaveAndReturn30DaysData(result);
	}
	
	

	
	public boolean LoadSettingInfoData(String userName)
	{
		String result=WebServices.getSettingInfo(userName);
		settingInfoData=DataDao.SaveAndReturnSettingData(result);
		return (result!=null&&!result.isEmpty());
	}
	
}
