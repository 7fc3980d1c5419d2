/*
 * Chooses and applies a daily hour template for sleep, getting up, rest and exercise. FirstLoad
 * reads the user's age from the application config and picks one of two inner strategy classes.
 * The chosen class passes its ten hour constants to config.initRestTemplate, so the config holds
 * the template afterwards. The two classes differ only in their constants.
 */
package com.galsanix.xiaoxinbao.datainterface;

import com.galsanix.xiaoxinbao.map.XatApplication;

/**
 * 运动休息时间参数
 *
 */
public class RestParamTemplate {
	public static RestParamTemplate restParam=null;
	public XatApplication application=null;
	/**
	 * Lazily creates a single shared instance on the first call and returns that same object on
	 * every later call.
	 */
	public static RestParamTemplate getInstance(){
		if(restParam == null)
			restParam = new RestParamTemplate();
		return restParam;
	}
	/**
	 * The config age must be set, because intValue() is called on it. Ages above 60 get
	 * ParamAbove60, the others ParamBelowAndEqual60.
	 */
	public  void FirstLoad(XatApplication application){
		RestParamInterface rp = application.config.getAge().intValue() > 60
				? new ParamAbove60() : new ParamBelowAndEqual60();
		rp.initTemplate(application);
		
	}
	/**
	 * Template for ages up to and including 60. SleepTimeStart 23 is later than SleepTimeEnd 5, so
	 * the sleep window runs across midnight.
	 */
	public class ParamBelowAndEqual60 implements RestParamInterface{
		
		public final int SleepTimeStart=23;
		public final int SleepTimeEnd=5;
		public final int GetupTimeStart=5;
		public final int GetupTimeEnd=9;
		public final int RestTimeStart=13;
		public final int RestTimeEnd=14;
		public final int MorningSportTimeStart=6;
		public final int MorningSportTimeEnd=7;
		public final int AfternoonSportTimeStart=19;
		public final int AfternoonSportTimeEnd=21;
		@Override
		public void initTemplate(XatApplication app) {
			app.config.initRestTemplate(SleepTimeStart, SleepTimeEnd,GetupTimeStart, GetupTimeEnd,
					RestTimeStart, RestTimeEnd, MorningSportTimeStart, MorningSportTimeEnd,
					AfternoonSportTimeStart, AfternoonSportTimeEnd);
		}
		
	}
	/**
	 * Template for ages over 60, e.g. 61. It has a longer sleep window, 22 to 7, and a longer
	 * afternoon rest, 13 to 16.
	 */
	public class ParamAbove60 implements RestParamInterface{
		public final int SleepTimeStart=22;
		public final int SleepTimeEnd=7;
		public final int GetupTimeStart=6;
		public final int GetupTimeEnd=9;
		public final int RestTimeStart=13;
		public final int RestTimeEnd=16;
		public final int MorningSportTimeStart=7;
		public final int MorningSportTimeEnd=8;
		public final int AfternoonSportTimeStart=19;
		public final int AfternoonSportTimeEnd=20;
		@Override
		public void initTemplate(XatApplication app) {
			app.config.initRestTemplate(SleepTimeStart, SleepTimeEnd,GetupTimeStart, GetupTimeEnd,
					RestTimeStart, RestTimeEnd, MorningSportTimeStart, MorningSportTimeEnd,
					AfternoonSportTimeStart, AfternoonSportTimeEnd);
		}
		
	}
	
}
