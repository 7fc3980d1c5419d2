/*
 * Turns a raw server reply string into ready-to-use lists or maps for the screens. Every method
 * runs the same steps: parse the string into a map with JSONUtil and a Gson TypeToken, read its
 * "result" field, and only when that equals 1 take the payload stored under one fixed key and cast
 * it to the return type. Each method returns null for an unparsable reply, a missing or non-1
 * result, or an absent or empty payload, so callers only need a null check. The methods keep no
 * state and may be called in any order.
 */
package com.galsanix.xiaoxinbao.dao;

import com.google.gson.reflect.TypeToken;
import com.galsanix.xiaoxinbao.util.JSONUtil;

import java.util.List;
import java.util.Map;

/**
 * 静态类，解析服务器返回的数据
 *
 */
public class DataDao {
	public static List<Map<String,String>> SaveAndReturnIndexData(String resultStr){
		List<Map<String,String>> indexData=null;
		 // The anonymous TypeToken subclass keeps the generic Map<String, Object> type at runtime
		 // so the parser knows what to build.
		 Map<String, Object> jsonResult=JSONUtil.fromJson(resultStr, new TypeToken<Map<String, Object>>(){});
		if(jsonResult!=null&&jsonResult.containsKey("result")){
			// The ".0" is stripped so that a result shown as "1.0" parses as the int 1; text that
			// is still not an integer after this makes parseInt throw NumberFormatException out of
			// the method.
			int result=Integer.parseInt(jsonResult.get("result").toString().replace(".0", ""));
			if(result==1){
				// The cast is unchecked and is not checked again here, so a payload of another
				// shape only fails later, when a caller reads its elements.
				indexData=(List<Map<String,String>>)jsonResult.get("data");
				// An empty list is folded into null, so an empty reply and a failed one look the
				// same to the caller.
				if(indexData==null||indexData.size()==0){
					indexData=null;
				}
			}
		}
	
		
		
		return indexData;
	}
	/**
	 * Heart-rate reply, read from the "data" key, with the same null rules as
	 * SaveAndReturnIndexData.
	 */
	public static List<Map<String,String>> SaveAndReturnHeartData(String resultStr){
		List<Map<String,String>> heartData=null;
		 Map<String, Object> jsonResult=JSONUtil.fromJson(resultStr, new TypeToken<Map<String, Object>>(){});
		if(jsonResult!=null&&jsonResult.containsKey("result")){
			int result=Integer.parseInt(jsonResult.get("result").toString().replace(".0", ""));
			if(result==1){
				heartData=(List<Map<String,String>>)jsonResult.get("data"); 
				if(heartData==null||heartData.size()==0){
					heartData=null;
				}
			}
		}
	
		
		
		return heartData;
	}
	
	/**
	 * Blood-pressure reply, read from the "data" key.
	 */
	public static List<Map<String,String>>SaveAndReturnBloodPressureData(String resultStr){
		List<Map<String,String>> bloodpressureData=null;
		 Map<String, Object> jsonResult=JSONUtil.fromJson(resultStr, new TypeToken<Map<String, Object>>(){});
		if(jsonResult!=null&&jsonResult.containsKey("result")){
			int result=Integer.parseInt(jsonResult.get("result").toString().replace(".0", ""));
			if(result==1){
				bloodpressureData=(List<Map<String,String>>)jsonResult.get("data"); 
				if(bloodpressureData==null||bloodpressureData.size()==0){
					bloodpressureData=null;
				}
			}
		}
		return bloodpressureData;
	}
	
	 /**
	  * Reads the "data" key of the monthly sport reply; the same reply string is also passed to
	  * SaveAndReturnSportDataMonth and SaveAndReturnSportCarl, which read other keys of it.
	  */
	 public static List<Map<String,String>>SaveAndReturnSportData(String resultStr){
		List<Map<String,String>> SportData=null;
		 Map<String, Object> jsonResult=JSONUtil.fromJson(resultStr, new TypeToken<Map<String, Object>>(){});
		if(jsonResult!=null&&jsonResult.containsKey("result")){
			int result=Integer.parseInt(jsonResult.get("result").toString().replace(".0", ""));
			if(result==1){
				SportData=(List<Map<String,String>>)jsonResult.get("data");
				if(SportData==null||SportData.size()==0){
					SportData=null;
				}
			}
		}
	
		
		
		return SportData;
	}
	public static List<Map<String,String>>SaveAndReturnSportDataMonth(String resultStr){
		List<Map<String,String>> SportData=null;
		 Map<String, Object> jsonResult=JSONUtil.fromJson(resultStr, new TypeToken<Map<String, Object>>(){});
		if(jsonResult!=null&&jsonResult.containsKey("result")){
			int result=Integer.parseInt(jsonResult.get("result").toString().replace(".0", ""));
			if(result==1){
				// This reads the "date" key, not "data", so it returns the date list that goes
				// with the sport records.
				SportData=(List<Map<String,String>>)jsonResult.get("date");
				if(SportData==null||SportData.size()==0){
					SportData=null;
				}
			}
		}
	
		
		
		return SportData;
	}
	 /**
	  * Reads the "data" key of a thirty-day reply.
	  */
	 public static List<Map<String,String>> SaveAndReturn30DaysData(String resultStr){
			List<Map<String,String>> SportData=null;
			 Map<String, Object> jsonResult=JSONUtil.fromJson(resultStr, new TypeToken<Map<String, Object>>(){});
			if(jsonResult!=null&&jsonResult.containsKey("result")){
				int result=Integer.parseInt(jsonResult.get("result").toString().replace(".0", ""));
				if(result==1){
					SportData=(List<Map<String,String>>)jsonResult.get("data");
					if(SportData==null||SportData.size()==0){
						SportData=null;
					}
				}
			}
		
			
			
			return SportData;
		}
	 public static List<Map<String,String>> SaveAndReturn30DaysDate(String resultStr){
			List<Map<String,String>> SportData=null;
			 Map<String, Object> jsonResult=JSONUtil.fromJson(resultStr, new TypeToken<Map<String, Object>>(){});
			if(jsonResult!=null&&jsonResult.containsKey("result")){
				int result=Integer.parseInt(jsonResult.get("result").toString().replace(".0", ""));
				if(result==1){
					// Like SaveAndReturn30DaysData, but reads the "date" key of the same kind of
					// reply.
					SportData=(List<Map<String,String>>)jsonResult.get("date");
					if(SportData==null||SportData.size()==0){
						SportData=null;
					}
				}
			}
		
			
			
			return SportData;
		}
	 
	 public static List<Map<String,String>>SaveAndReturnSportCarl(String resultStr){
			List<Map<String,String>> SportData=null;
			 Map<String, Object> jsonResult=JSONUtil.fromJson(resultStr, new TypeToken<Map<String, Object>>(){});
			if(jsonResult!=null&&jsonResult.containsKey("result")){
				int result=Integer.parseInt(jsonResult.get("result").toString().replace(".0", ""));
				if(result==1){
					// Reads the "carl" key, the third list packed into the monthly sport reply.
					SportData=(List<Map<String,String>>)jsonResult.get("carl");
					if(SportData==null||SportData.size()==0){
						SportData=null;
					}
				}
			}
		
			
			
			return SportData;
		}
	 
	/**
	 * Returns maps with Object values, because the work-and-rest records are not cast to String
	 * values.
	 */
	public static List<Map<String,Object>>SaveAndReturnWorkAndRestData(String resultStr){
		 List<Map<String,Object>> WorkRestData=null;
		Map<String, Object> jsonResult=JSONUtil.fromJson(resultStr, new TypeToken<Map<String, Object>>(){});
		if(jsonResult!=null&&jsonResult.containsKey("result")){
			int result=Integer.parseInt(jsonResult.get("result").toString().replace(".0", ""));
			if(result==1){
				WorkRestData=(List<Map<String,Object>>)jsonResult.get("data");
				if(WorkRestData==null||WorkRestData.size()==0){
					WorkRestData=null;
				}
			}
		}
	
		
		
		return WorkRestData;
	}
	
	/**
	 * isFirstStart is not read, so the result depends only on resultStr.
	 */
	public static List<Map<String,String>> SaveAndReturnGPSData(String resultStr,boolean isFirstStart){
		List<Map<String,String>> gpsData=null;
		Map<String, Object> jsonResult=JSONUtil.fromJson(resultStr, new TypeToken<Map<String, Object>>(){});
		if(jsonResult!=null&&jsonResult.containsKey("result")){
			int result=Integer.parseInt(jsonResult.get("result").toString().replace(".0", ""));
			if(result==1){
				gpsData=(List<Map<String,String>>)jsonResult.get("data");
				if(gpsData==null||gpsData.size()==0){
					gpsData=null;
				}
			}
		}
	
		
		
		return gpsData;
	}
	
	/**
	 * Returns a single map instead of a list; an empty "data" object also gives null.
	 */
	public static Map<String,String>SaveAndReturnSettingData(String resultStr)
	{
		Map<String,String>settingData=null;
		Map<String, Object> jsonResult=JSONUtil.fromJson(resultStr, new TypeToken<Map<String, Object>>(){});
		if(jsonResult!=null&&jsonResult.containsKey("result")){
			int result=Integer.parseInt(jsonResult.get("result").toString().replace(".0", ""));
			if(result==1){
				settingData=(Map<String,String>)jsonResult.get("data");
				if(settingData==null||settingData.size()==0){
					settingData=null;
				}
			}
		}
		return settingData;
	}
}
