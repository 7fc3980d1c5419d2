/*
 * Wraps the app's calls to its backend server. Each public method builds a list of name-value
 * pairs, where a "type" code picks the server operation, and sends it through request or request2;
 * both append the URL-encoded pairs as a query string to one of two server paths and return the
 * response body. login has to run first, because it fills the static session state (accountid,
 * key, withService, sim, cardno, serverDate) that later calls read and send. The other methods
 * either return the raw JSON to their caller or parse its result field into an int code or a
 * boolean, copying a server errormsg into errorInfo on failure. getCorrectGPS stands apart: it
 * calls an external coordinate-conversion service and returns "lat,lng".
 */
package com.galsanix.xiaoxinbao.datainterface;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.galsanix.xiaoxinbao.map.XatApplication;
import com.galsanix.xiaoxinbao.util.AppConfig;
import com.galsanix.xiaoxinbao.util.CommonUtil;
import com.galsanix.xiaoxinbao.util.DataDefine;
import com.galsanix.xiaoxinbao.util.JSONUtil;
import com.galsanix.xiaoxinbao.util.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Every member is static, so the session state is shared across the whole process and a single
 * login affects every caller.
 */
public class WebServices {
	/**
	 * login sets this from the server's time plus eight hours when the result is 1, and from the
	 * device clock for result codes other than 1 and 400; login derives key from it.
	 */
	public static Date serverDate;
	public static String version = "V1.0.0";// 版本号 如：V1.0.0
	/**
	 * login computes this locally as the MD5 of accountid plus serverDate in the short format. It
	 * stays empty until a login returns result 1.
	 */
	public static String key = "";// 密钥(登陆后接口返回的密钥，之后的所有接口都要传的参数)
	/**
	 * Filled from the login response and empty before that; every later request sends it.
	 */
	public static String accountid = "";// 用户编号
	public static String sim = "";// sim卡
	/**
	 * Parsed from login's withservice field; updateHeartTreasureRange and updateBloodPressureRange
	 * send it back.
	 */
	public static int withService = 0;// 是否连接服务
	protected static AppConfig config = null;//保存配置到本地
	/**
	 * Null until login assigns it; getBloodPressureRateData sends it as the cardno field.
	 */
	private static String cardno;//身份证号

	/**
	 * Set only on failure paths and never cleared, so getErrorInfo can return a message left over
	 * from an earlier call.
	 */
	private static String errorInfo = "";

	public static String getErrorInfo() {
		return errorInfo;
	}

	/**
	 * 提交请求
	 * 
	 * @param params
	 *            参数列表
	 * @return 返回结果
	 */
	public static String request(List<NameValuePair> params) {
		String returnInfo = "";
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// The system property xat.server supplies the server base when it is set, otherwise the
		// built-in default is used; the query is appended after "?".
		String url = System.getProperty("xat.server", "http://203.0.113.10:90/") + "XatAndroid.aspx?";
		HttpResponse response;

		try {
			// 生成访问的url
			String query = EntityUtils.toString(new UrlEncodedFormEntity(params, "UTF-8"));

			// 只记录不含参数的地址，参数里有密码和密钥
			Logger.i("request address", url);
			Logger.e("T5,  JSON", "url:" + url);
			// The encoded pairs, for example ver=V1.0.0&type=T1, become the query of a GET
			// request; no body is sent.
			url += query;
			// 提交请求
			HttpGet httpGet = new HttpGet(url);
			response = httpClient.execute(httpGet);

			int statusCode = response.getStatusLine().getStatusCode();
			// Any status other than 200 becomes a fixed JSON with result 400, so callers that
			// parse the reply report 400 instead of their no-data code.
			if (statusCode == 200) {
				String responseResult = EntityUtils.toString(response
						.getEntity());
				returnInfo = responseResult;
			} else {
				returnInfo = "{\"result\":\"400\",\"data\":[],\"ver\":\"v1.0.0\"}";
			}
		} catch (ClientProtocolException e) {
			// On any of these exceptions returnInfo stays "". Callers hand it to the JSON parser,
			// and when the parser yields null they return their no-data code (5, 3 or 4) or false.
			Logger.e("requestError",
					"ClientProtocolException=" + e.toString());
		} catch (UnsupportedEncodingException e) {
			Logger.e("requestError",
					"UnsupportedEncodingException="
							+ e.toString());
		} catch (IOException e) {
			Logger.e("requestError",
					"IOException=" + e.toString());
		} finally {
			// 每次请求新建的客户端用完即关闭，释放连接
			httpClient.getConnectionManager().shutdown();
		}

		return returnInfo;
	}
	
	/**
	 * 新地址定义request
	 * @param params 参数列表
	 * @return 返回结果
	 */
	public static String request2(List<NameValuePair> params) {
		// Works like request but targets the App.aspx path. Its callers send key, accountid and
		// type but no ver.
		String returnInfo = "";
		DefaultHttpClient httpClient = new DefaultHttpClient();
		String url = System.getProperty("xat.server", "http://203.0.113.10:90/") + "App.aspx?";
		HttpResponse response;

		try {
			// 生成访问的url
			url += EntityUtils.toString(new UrlEncodedFormEntity(params, "UTF-8"));

			Logger.i("request address", url);
			// 提交请求
			HttpGet httpGet = new HttpGet(url);
			Logger.i("httpGet", httpGet.toString());
			response = httpClient.execute(httpGet);
			Logger.i("response", response.toString());
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				String responseResult = EntityUtils.toString(response
						.getEntity());
				returnInfo = responseResult;
			} else {
				returnInfo = "{\"result\":\"400\",\"data\":[],\"ver\":\"v1.0.0\"}";
			}
		} catch (ClientProtocolException e) {
			Logger.e("requestError",
					"ClientProtocolException=" + e.toString());
		} catch (UnsupportedEncodingException e) {
			Logger.e("requestError",
					"UnsupportedEncodingException="
							+ e.toString());
		} catch (IOException e) {
			Logger.e("requestError",
					"IOException=" + e.toString());
		} finally {
			// 每次请求新建的客户端用完即关闭，释放连接
			httpClient.getConnectionManager().shutdown();
		}

		return returnInfo;
	}
	
	
	/**
	 * 用户登录
	 * @param username 用户名
	 * @param password 用户密码
	 * @return 1 成功  400 请求失败  -1 没有结果  5 数据没有获取到  其他为服务器返回的结果码
	 */
	public static int login(String username, String password ,Context con) {
		// Returns 1 on success with the session state filled, 400 for a 400 result or a non-200
		// status, -1 when the JSON has no result, 5 when the body cannot be parsed, and otherwise
		// the server's numeric result.
		int returnInfo = 0;
		// key is sent empty because it only exists after this call succeeds; time carries the
		// device's current time.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));// Vx.x.x
		// 添加密钥
		params.add(new BasicNameValuePair("key", ""));
		// 添加当前时间
		params.add(new BasicNameValuePair("time", DataDefine.fullDateFormatter
				.format(new Date())));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T1"));
		// 添加用户名
		params.add(new BasicNameValuePair("account", username));
		// 添加密码
		params.add(new BasicNameValuePair("pwd", password));

		String resultJson = request(params);
		// 解析json
		Map<String, Object> resultMap = JSONUtil.fromJson(resultJson,
				new TypeToken<Map<String, Object>>() {
				});

		if (resultMap != null) {
			if (resultMap.containsKey("result")) {
				String result = resultMap.get("result").toString();
				// If the parser turns numbers into doubles, as Gson does for Object-valued maps,
				// result 1 arrives as "1.0" and 400 as "400.0"; removing ".0" lets them match the
				// string literals below.
				result = result.replace(".0", "");
				if ("1".equals(result)) {
					returnInfo = 1;
					// 获取服务器时间
					try {
						serverDate = DataDefine.fullDateFormatter
								.parse(resultMap.get("time").toString());
						// The parsed server time is moved forward eight hours before use. If
						// parsing fails, serverDate keeps whatever value it held before.
						serverDate = CommonUtil.addHours(serverDate, 8);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					//赋值给静态变量accountid,申请key
					accountid = resultMap.get("accountid").toString();
					Logger.i("accountid", accountid);
					// The session key is derived here and not taken from the response: it is
					// md5(accountid + shortFormatter(serverDate)), so accountid "1001" with a
					// formatted date D gives md5("1001" + D).
					key = CommonUtil.md5(accountid
							+ DataDefine.shortFormatter.format(serverDate));
					//获取是否绑定服务
					String withServiceStr = resultMap.get("withservice").toString();
					withServiceStr = withServiceStr.replace(".0","");
					// parseInt throws NumberFormatException if the value is still not an integer
					// after stripping, for example "1.5", and nothing in this method catches it.
					WebServices.withService = Integer.parseInt(withServiceStr);
					Logger.i("withService", WebServices.withService+"");
					//获取当前账户绑定的sim
					sim = resultMap.get("sim").toString();
					Logger.i("sim", sim);
					//获取当前账户的年龄
					String ageStr = resultMap.get("age").toString();
					// The age is parsed only so it can be logged and saved; no field holds it.
					int age = Integer.parseInt(ageStr.replace(".0", ""));
					Logger.i("age", age+"");
					//获取当前账户的身份证号
					cardno = resultMap.get("cardno").toString();
					cardno = cardno.replace(".0", "");
					Logger.i("cardno", cardno);
					//把已经获取的信息存到本地
					//--------开始---------
					XatApplication app = (XatApplication)con.getApplicationContext();
					app.config.saveConfig("AccountId", accountid);
					app.config.saveConfig("WithService", withService);
					app.config.saveConfig("Sim", sim);
					app.config.saveConfig("Age", age);
					app.config.saveConfig("Cardno", cardno);
					//----------结束-----------
				} else if ("400".equals(result)) {
					returnInfo = 400;
				}else {
					// 获取本机时间
					serverDate = new Date();
					// For any other code, serverDate falls back to the device clock and the
					// server's code is returned unchanged.
					returnInfo = Integer.parseInt(result);
				}

			} else {
				// A response without result is expected to carry errormsg, whose text goes to
				// errorInfo.
				errorInfo = resultMap.get("errormsg").toString();
				returnInfo = -1;
			}
		} else {
			returnInfo = 5;
		}

		return returnInfo;
	}

	/**
	 * 修改获取心率的相关值(正常值)
	 * @param iHrLow 下限
	 * @param iHrHigh 上限
	 * @return 1 成功  400 请求失败  0 上传失败  -1 没有结果  5 数据没有获取到
	 */
	public static int updateHeartTreasureRange(int iHrLow, int iHrHigh , Context con) {
		// Returns 1, 400, 0 for any other result, -1 with errorInfo set when result is missing, or
		// 5 when the body is unparseable.
		int returnInfo = 0;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户编号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T2"));
		//注册状态
		params.add(new BasicNameValuePair("withservice", String.valueOf(withService)));
		// 添加下限
		params.add(new BasicNameValuePair("low", String.valueOf(iHrLow)));
		// 添加上限
		params.add(new BasicNameValuePair("high", String.valueOf(iHrHigh)));

		String resultJson = request(params);
		// 解析json
		Map<String, Object> resultMap = JSONUtil.fromJson(resultJson,
				new TypeToken<Map<String, Object>>() {
				});

		if (resultMap != null) {
			if (resultMap.containsKey("result")) {
				String result = resultMap.get("result").toString();
				result = result.replace(".0", "");
				if ("1".equals(result)) {
					returnInfo = 1;
				}else if ("400".equals(result)) {
					returnInfo = 400;
				} else {
					returnInfo = 0;
				}

			} else {
				errorInfo = resultMap.get("errormsg").toString();
				returnInfo = -1;
			}
		} else {
			returnInfo = 5;
		}

		return returnInfo;
	}

	/**
	 * 获取心率信息
	 * 
	 * @param lastDate
	 *            上次获取的时间
	 * @return 服务器返回的json
	 */
	public static String getHeartRateData(Date lastDate, Context con) {
		// lastDate is formatted with fullDateFormatter, the same formatter login uses for its time
		// field; the range queries below use dateFormatter instead.
		String lastDateS = DataDefine.fullDateFormatter.format(lastDate);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T3"));
		// 添加上一次获取的时间
		params.add(new BasicNameValuePair("datatime", lastDateS));

		String resultJson = request(params);

		return resultJson;
	}

	/**
	 * 获取当月的运动心率数据
	 * 
	 * @param month
	 *            月份
	 * @return 服务器返回的json
	 */
	public static String getMonthlySportData(String month, Context con) {
		// month is passed through without checks, and the raw JSON is returned, or "" when the
		// request fails.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T4"));
		// 添加月份
		params.add(new BasicNameValuePair("month", month));

		String resultJson = request(params);

		return resultJson;
	}

	/**
	 * 获取工作和休息心率数据
	 * 
	 * @param todayStart
	 *            起始时间
	 * @param todayEnd
	 *            结束时间
	 * @return 服务器返回的json
	 */
	public static String getWorkAndRestData(Date todayStart, Date todayEnd, Context con) {
		// Both bounds go through dateFormatter before being sent as starttime and endtime.
		String todayStartS = DataDefine.dateFormatter.format(todayStart);
		String todayEndS = DataDefine.dateFormatter.format(todayEnd);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T5"));
		// 添加起始时间
		params.add(new BasicNameValuePair("starttime", todayStartS));
		// 添加结束时间
		params.add(new BasicNameValuePair("endtime", todayEndS));

		String resultJson = request(params);
		Logger.e("T5,  JSON", resultJson);

		return resultJson;
	}

	/**
	 * 获取运动心率数据
	 * 
	 * @param number
	 *            ，表示天数
	 * @param endTime
	 *            结束时间
	 * @return 服务器返回的json
	 */
	public static String getMonthlySportData(int number, Date endTime, Context con) {
		// Overload picked by argument types: it uses type T6 to ask for number days ending at
		// endTime, where the String version asks by month with T4.
		String endTimeS = DataDefine.dateFormatter.format(endTime);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T6"));
		// 添加天数
		params.add(new BasicNameValuePair("nubmer", String.valueOf(number)));
		// 添加结束时间
		params.add(new BasicNameValuePair("endtime", endTimeS));

		String resultJson = request(params);

		return resultJson;
	}

	/**
	 * 获取告警信息
	 * 
	 * @param heartStart
	 *            心率获取的起始时间
	 * @param sportStart
	 *            运动获取的起始时间
	 * @return 服务器返回的json
	 */
	public static String getAlarmData(Date heartStart, Date sportStart, Context con) {
		// The two start dates are formatted independently and sent under separate fields,
		// hearttime and sporttime.
		String heartStartS = DataDefine.dateFormatter.format(heartStart);
		String sportStartS = DataDefine.dateFormatter.format(sportStart);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T7"));
		// 添加心率获取的起始时间
		params.add(new BasicNameValuePair("hearttime", heartStartS));
		// 添加运动获取的起始时间
		params.add(new BasicNameValuePair("sporttime", sportStartS));

		String resultJson = request(params);

		return resultJson;
	}

	/**
	 * 修改运动时的数学值(标准值)
	 * 
	 * @param low
	 *            下限
	 * @param high
	 *            上限
	 * @return 1 成功  400 请求失败  0 失败  -1 没有结果  3 数据没有获取到
	 */
	public static int updateSportStandardRange(int low, int high, Context con) {
		// Unlike updateHeartTreasureRange, any result other than 1 or 400 leaves the initial 0, an
		// unparseable body gives 3 instead of 5, and withservice is not sent.
		int returnInfo = 0;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户编号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T8"));
		// 添加下限
		params.add(new BasicNameValuePair("low", String.valueOf(low)));
		// 添加上限
		params.add(new BasicNameValuePair("high", String.valueOf(high)));

		String resultJson = request(params);

		// 解析json
		Map<String, Object> resultMap = JSONUtil.fromJson(resultJson,
				new TypeToken<Map<String, Object>>() {
				});

		if (resultMap != null) {
			if (resultMap.containsKey("result")) {
				String result = resultMap.get("result").toString();
				result = result.replace(".0","");
				if ("1".equals(result)) {
					returnInfo = 1;
				}else if ("400".equals(result)) {
					returnInfo = 400;
				}
			} else {
				errorInfo = resultMap.get("errormsg").toString();
				returnInfo = -1;
			}
		} else {
			returnInfo = 3;
		}

		return returnInfo;
	}

	/**
	 * 获取获取心率的相关值
	 * @return 1 成功  400 请求失败  0 失败  -1 没有结果  4 获取数据失败
	 */
	public static int getHeartRateRange(Context con) {
		// Reports only a status code; the response's other fields are discarded. An unparseable
		// body gives 4, and a result other than 1 or 400 stays 0.
		int returnInfo = 0;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T9"));

		String resultJson = request(params);
		// 解析json
		Map<String, Object> resultMap = JSONUtil.fromJson(resultJson,
				new TypeToken<Map<String, Object>>() {
				});

		if (resultMap != null) {
			if (resultMap.containsKey("result")) {
				String result = resultMap.get("result").toString();
				result = result.replace(".0","");
				if ("1".equals(result)) {
					returnInfo = 1;
				} else if ("400".equals(result)) {
					returnInfo =400;
				}
			} else {
				errorInfo = resultMap.get("errormsg").toString();
				returnInfo = -1;
			}
		} else {
			returnInfo = 4;
		}

		return returnInfo;
	}
	
	/**
	 * 获取运动值和标准一致范围
	 * @return 1 成功  400 请求失败  0 失败  -1 没有结果  4 获取不到数据
	 */
	public static int getSportStandardRange(Context con) {
		// Same pattern as getHeartRateRange but with type T10.
		int returnInfo = 0;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T10"));

		String resultJson = request(params);
		// 解析json
		Map<String, Object> resultMap = JSONUtil.fromJson(resultJson,
				new TypeToken<Map<String, Object>>() {
				});

		if (resultMap != null) {
			if (resultMap.containsKey("result")) {
				String result = resultMap.get("result").toString();
				result = result.replace(".0","");
				if ("1".equals(result)) {
					returnInfo = 1;
				}else if ("400".equals(result)) {
					returnInfo = 400;
				}
			} else {
				errorInfo = resultMap.get("errormsg").toString();
				returnInfo = -1;
			}
		} else {
			returnInfo = 4;
		}

		return returnInfo;
	}

	/**
	 * 获取最近的心率数据
	 * @param number
	 *            最近的数量
	 * @return 服务器返回的json
	 */
	public static String getHeartRateData(int number, Context con) {
		// Overload picked by argument type: it asks for the most recent number readings through
		// T11, instead of readings after a date through T3.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T11"));
		// 添加最近的数量
		params.add(new BasicNameValuePair("recent", String.valueOf(number)));

		String resultJson = request(params);

		return resultJson;
	}

	/**
	 * 获取最近的定位数据
	 * @param number
	 *            最近的数量
	 * @return 服务器返回的json
	 */
	public static String getNewlyGPSData(Integer number, Context con) {
		// number is an Integer and toString is called on it, so the argument must be non-null.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T12"));
		// 添加最近的数量
		params.add(new BasicNameValuePair("recent", number.toString()));

		String resultJson = request(params);
		return resultJson;
	}

	
	/**
	 * 请求心率定位
	 * @return true  成功   false 失败
	 */
	public static boolean sendHeartTreasure(Context con) {
		// Returns true only for result 1. For other results errormsg, if present, is copied into
		// errorInfo; a null parse result gives false.
		boolean returnInfo = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T13"));

		String resultJson = request(params);
		// 解析json
		Map<String, Object> resultMap = JSONUtil.fromJson(resultJson,
				new TypeToken<Map<String, Object>>() {
				});

		if (resultMap != null) {
			String result = resultMap.get("result").toString();
			result = result.replace(".0","");
			if ("1".equals(result)) {
				returnInfo = true;
			} else if (resultMap.containsKey("errormsg")) {
				errorInfo = resultMap.get("errormsg").toString();
			}
		}

		return returnInfo;
	}
	
	/**
	 * 下达GPS信息收集指令
	 * @return true 成功    false  失败
	 */
	public static boolean sendGPSLocation(Context con) {
		// Same flow as sendHeartTreasure with type T14.
		boolean returnInfo = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T14"));

		String resultJson = request(params);
		// 解析json
		Map<String, Object> resultMap = JSONUtil.fromJson(resultJson,
				new TypeToken<Map<String, Object>>() {
				});

		if (resultMap != null) {
			String result = resultMap.get("result").toString();
			result = result.replace(".0","");
			if ("1".equals(result)) {
				returnInfo = true;
			} else if (resultMap.containsKey("errormsg")) {
				errorInfo = resultMap.get("errormsg").toString();
			}
		}

		return returnInfo;
	}
	
	/**
	 * 获取当月的健康指数
	 * @param month 月份
	 * @return 服务器返回的json
	 */
	public static String getHealthIndex(String month, Context con) {
		// Returns the raw JSON for the month, or "" when the request fails.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T15"));
		// 添加月份
		params.add(new BasicNameValuePair("month", month));

		String resultJson = request(params);

		return resultJson;
	}

	/**
	 * 获取血压数据
	 * @param number
	 *            最近的数量
	 * @return 服务器返回的json
	 */
	public static String getBloodPressureRateData(int number, Context con) {
		// cardno is sent alongside the usual session fields; it is only filled after login has
		// run.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T16"));
		// 添加最近的数量
		params.add(new BasicNameValuePair("recent", String.valueOf(number)));
		// 添加身份证号
		params.add(new BasicNameValuePair("cardno", cardno));

		String resultJson = request(params);

		return resultJson;
	}

	/**
	 * 修改血压的相关值(正常值)
	 * @param iSbpLow 收缩压下限
	 * @param iSbpHigh 收缩压上限
	 * @param iDbpLow 舒张压下限
	 * @param iDbpHigh 舒张压上限
	 * @return 1 成功  400 请求失败  0 上传失败  -1 没有结果  5 数据没有获取到
	 */
	public static int updateBloodPressureRange(int iSbpLow, int iSbpHigh, int iDbpLow,
			int iDbpHigh, Context con) {
		// Codes as in updateHeartTreasureRange, but a result other than 1 or 400 leaves the
		// default 0 without an explicit branch.
		int returnInfo = 0;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加版本号
		params.add(new BasicNameValuePair("ver", version));
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户编号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T17"));
		params.add(new BasicNameValuePair("withservice", String.valueOf(withService)));
		// 添加收缩压下限
		params.add(new BasicNameValuePair("iSbpLow", String.valueOf(iSbpLow)));
		// 添加收缩压上限
		params.add(new BasicNameValuePair("iSbpHigh", String.valueOf(iSbpHigh)));
		// 添加舒张压下限
		params.add(new BasicNameValuePair("iDbpLow", String.valueOf(iDbpLow)));
		// 添加舒张压上限
		params.add(new BasicNameValuePair("iDbpHigh", String.valueOf(iDbpHigh)));

		String resultJson = request(params);

		// 解析json
		Map<String, Object> resultMap = JSONUtil.fromJson(resultJson,
				new TypeToken<Map<String, Object>>() {
				});

		if (resultMap != null) {
			if (resultMap.containsKey("result")) {
				String result = resultMap.get("result").toString();
				result = result.replace(".0","");
				if ("1".equals(result)) {
					returnInfo = 1;
				}else if ("400".equals(result)) {
					returnInfo = 400;
				}
			} else {
				errorInfo = resultMap.get("errormsg").toString();
				returnInfo = -1;
			}
		} else {
			returnInfo = 5;
		}

		return returnInfo;
	}

	/**
	 * 获取30天的运动数据
	 * @param startTime
	 *            起始时间
	 * @param endTime
	 *            结束时间
	 * @return 服务器返回的json
	 */
	public static String get30DaysSportData(Date startTime, Date endTime, Context con)
	{
		// The span comes entirely from startTime and endTime; nothing here enforces thirty days.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String startTimeS = DataDefine.dateFormatter.format(startTime);
		String endTimeS = DataDefine.dateFormatter.format(endTime);
		//添加版本号
		params.add(new BasicNameValuePair("ver",version));
		//添加密钥
		params.add(new BasicNameValuePair("key", key));
		//添加用户编号
		params.add(new BasicNameValuePair("accountid", accountid));
		//添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T20"));
		//添加起始时间
		params.add(new BasicNameValuePair("starttime", startTimeS));
		//添加结束时间
		params.add(new BasicNameValuePair("endtime", endTimeS));
		
		String resultJson = request(params);
		return resultJson;
	}
	
	/**
	 * 获取纠正过得百度经纬度
	 * @param mlat 纬度
	 * @param mlong 经度
	 * @return "纬度,经度"，失败时返回空串
	 */
	public static String getCorrectGPS(double mlat,double mlong, Context con) {
		// 拼装url
		String url = String
				.format("http://api.map.baidu.com/ag/coord/convert?from=0&to=4&x=%s&y=%s",
						mlong, mlat);
		// Longitude fills x and latitude fills y, each formatted with %s, so 116.4 becomes
		// "116.4".
		Logger.i("request address", url);

		try {
			// Uses its own client instead of request because the target is the external conversion
			// service, not the app server.
			DefaultHttpClient httpClient = new DefaultHttpClient();

			// 提交请求
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = httpClient.execute(httpGet);

			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				String responseResult = EntityUtils.toString(response
						.getEntity());
				Map<String, Object> resultMap = JSONUtil.fromJson(responseResult,
						new TypeToken<Map<String, Object>>() {
				});
				
				if (resultMap != null) {
					 if (resultMap.containsKey("error")) { 
					// error 0 means success. The value is parsed after the same ".0" stripping
					// used for result codes.
					int error = Integer.parseInt(resultMap.get("error").toString().replace(".0", ""));
						
					 if(error==0){

					// 返回的x、y是Base64编码的经度和纬度
				    byte[] bytLatit =  resultMap.get("x").toString().getBytes("utf-8");
					byte[] asBytes = Base64.decodeBase64(bytLatit);
					// Decoded x goes into longi and decoded y into latit, and latitude is joined
					// first: x decoding to "116.4" and y to "39.9" gives "39.9,116.4".
					String longi=new String(asBytes,"utf-8");
					byte[] bytLongi =  resultMap.get("y").toString().getBytes("utf-8");
					asBytes = Base64.decodeBase64(bytLongi);
					String latit=new String(asBytes,"utf-8");
					
					return latit+","+longi;
					 }else{

							return "";
					    }
					 }else{
							return "";
					    }
					
				}else{
					return "";
			    }

				
			}else{
				return "";
		    }
		}

		catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Every failure path returns "": a nonzero or missing error, an unparseable body, a
		// non-200 status or an exception. Callers can test for an empty string.
		return "";
	}
	
	/**
	 * 获取配置信息
	 * @param username 
	 * @return 服务器返回的json
	 */
	public static String getSettingInfo(String username){
		// username is not sent; only key, accountid and type T1007 go to request2, and the raw
		// JSON is returned.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T1007"));
		
		String resultJson = request2(params);
		return resultJson;
	}
	
	/**
	 * Sends smsalarm as a decimal string to request2 with type T1001. Returns true only when
	 * result is 1, and false for any other result, an unparseable body or a failed request.
	 */
	public static boolean updateIsSmsAlarm(int smsAlam){
		boolean returnInfo = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T1001"));
		
		params.add(new BasicNameValuePair("smsalarm", smsAlam+""));

		String resultJson = request2(params);
		// 解析json
		Map<String, Object> resultMap = JSONUtil.fromJson(resultJson,
				new TypeToken<Map<String, Object>>() {
				});

		if (resultMap != null) {
			String result = resultMap.get("result").toString();
			result = result.replace(".0","");
			if ("1".equals(result)) {
				returnInfo = true;
			}
		}
		return returnInfo;
	}
	/**
	 * Same flow as updateIsSmsAlarm with type T1002; heartInterval is sent as given, with no
	 * checks.
	 */
	public static boolean updateHeartInterval(String heartInterval){
		boolean returnInfo = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T1002"));
		
		params.add(new BasicNameValuePair("heartInterval", heartInterval));

		String resultJson = request2(params);
		// 解析json
		Map<String, Object> resultMap = JSONUtil.fromJson(resultJson,
				new TypeToken<Map<String, Object>>() {
				});

		if (resultMap != null) {
			String result = resultMap.get("result").toString();
			result = result.replace(".0","");
			if ("1".equals(result)) {
				returnInfo = true;
			}
		}
		return returnInfo;
	}
	/**
	 * Same flow as updateIsSmsAlarm with type T1003; GPSInterval is sent unchanged as gpsInterval.
	 */
	public static boolean updateGPSInterval(String GPSInterval){
		boolean returnInfo = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T1003"));
		
		params.add(new BasicNameValuePair("gpsInterval", GPSInterval));

		String resultJson = request2(params);
		// 解析json
		Map<String, Object> resultMap = JSONUtil.fromJson(resultJson,
				new TypeToken<Map<String, Object>>() {
				});

		if (resultMap != null) {
			String result = resultMap.get("result").toString();
			result = result.replace(".0","");
			if ("1".equals(result)) {
				returnInfo = true;
			}
		}
		return returnInfo;
	}
	/**
	 * Sends all three SOS numbers in one T1004 request, each under its own field, and returns true
	 * only when result is 1.
	 */
	public static boolean updateSOSNum(String sos1, String sos2, String sos3){
		boolean returnInfo = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T1004"));
		
		params.add(new BasicNameValuePair("sos1", sos1));
		
		params.add(new BasicNameValuePair("sos2", sos2));
		
		params.add(new BasicNameValuePair("sos3", sos3));

		String resultJson = request2(params);
		// 解析json
		Map<String, Object> resultMap = JSONUtil.fromJson(resultJson,
				new TypeToken<Map<String, Object>>() {
				});

		if (resultMap != null) {
			String result = resultMap.get("result").toString();
			result = result.replace(".0","");
			if ("1".equals(result)) {
				returnInfo = true;
			}
		}
		return returnInfo;
	}
	/**
	 * Same flow as updateIsSmsAlarm with type T1005, sending familyNum as the family field.
	 */
	public static boolean updateFamilyNum(String familyNum){
			boolean returnInfo = false;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// 添加密钥
			params.add(new BasicNameValuePair("key", key));
			// 添加用户帐号
			params.add(new BasicNameValuePair("accountid", accountid));
			// 添加要访问的url类型
			params.add(new BasicNameValuePair("type", "T1005"));

			params.add(new BasicNameValuePair("family", familyNum));

			String resultJson = request2(params);
			// 解析json
			Map<String, Object> resultMap = JSONUtil.fromJson(resultJson,
					new TypeToken<Map<String, Object>>() {
					});

			if (resultMap != null) {
				String result = resultMap.get("result").toString();
				result = result.replace(".0","");
				if ("1".equals(result)) {
					returnInfo = true;
				}
			}
			return returnInfo;
	}
	/**
	 * The centre coordinates and radius are sent as the caller's strings with no conversion or
	 * range check, using type T1006; true only when result is 1.
	 */
	public static boolean updateSafeRange(String orgLat, String orgLng, String radius){
		boolean returnInfo = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 添加密钥
		params.add(new BasicNameValuePair("key", key));
		// 添加用户帐号
		params.add(new BasicNameValuePair("accountid", accountid));
		// 添加要访问的url类型
		params.add(new BasicNameValuePair("type", "T1006"));
		
		params.add(new BasicNameValuePair("originlat", orgLat));
		
		params.add(new BasicNameValuePair("originlng", orgLng));
		
		params.add(new BasicNameValuePair("radius", radius));

		String resultJson = request2(params);
		// 解析json
		Map<String, Object> resultMap = JSONUtil.fromJson(resultJson,
				new TypeToken<Map<String, Object>>() {
				});
		if (resultMap != null) {
			String result = resultMap.get("result").toString();
			result = result.replace(".0","");
			if ("1".equals(result)) {
				returnInfo = true;
			}
		}
		return returnInfo;
	}
}
