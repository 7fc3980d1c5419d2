/*
 * Checks the blood pressure, heart rate, work-and-rest and sport pages against numbers worked out
 * from the seed data. Each test ends with resumeWithServerStopped, which must come last because it
 * stops the server before resuming and waiting for the network-failure toast. monthSentence
 * rebuilds the sport page's monthly sentence from the seed file, so the expected counts follow
 * whatever month the test runs in.
 */
package com.galsanix.xiaoxinbao;

import static com.galsanix.xiaoxinbao.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.galsanix.xiaoxinbao.activity.BloodPressureActivity;
import com.galsanix.xiaoxinbao.activity.HeartActivity;
import com.galsanix.xiaoxinbao.activity.SportActivity;
import com.galsanix.xiaoxinbao.activity.WorkAndRestActivity;
import com.galsanix.xiaoxinbao.datainterface.WebServices;
import com.galsanix.xiaoxinbao.util.DataDefine;
import com.galsanix.xiaoxinbao.view.BloodPressureView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * 血压、心率、作息、运动页，数字由种子数据手算
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 服务器停止后恢复页面，提示网络连接失败 */
	static void resumeWithServerStopped(ActivityController<?> controller) throws Exception {
		stopServer();
		// Earlier toasts are cleared so only one raised by this resume can satisfy the wait.
		ShadowToast.reset();
		controller.pause().resume();
		waitFor(() -> app().getString(R.string.net_disconnet).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void bloodPressureAnalysisScaleAndChart() throws Exception {
		loginSeedAccount();
		ActivityController<BloodPressureActivity> controller = Robolectric
				.buildActivity(BloodPressureActivity.class, new Intent(app(), BloodPressureActivity.class)).setup();
		BloodPressureActivity activity = controller.get();
		// The chart is waited for until it holds all six readings, before the analysis text is
		// read.
		waitFor(() -> ((BloodPressureView) activity.findViewById(R.id.BloodPressureView)).getValues().length() == 6);
		// 6 条中 210/95、150/92、85/55 异常；极值从上下限开始比较
		String expected = String.format(app().getString(R.string.bloodpressure_analyse), 6, 3, "50%", 85, 55, 210, 95);
		TextView analyse = (TextView) activity.findViewById(R.id.txtBloodPressureAnalyse);
		assertEquals(expected, analyse.getText().toString());
		Spanned styled = (Spanned) analyse.getText();
		// Only the first foreground span is checked: it must be red and cover exactly "3次", the
		// abnormal count.
		ForegroundColorSpan red = styled.getSpans(0, styled.length(), ForegroundColorSpan.class)[0];
		assertEquals(Color.RED, red.getForegroundColor());
		assertEquals("3次", expected.substring(styled.getSpanStart(red), styled.getSpanEnd(red)));
		// The scale runs from the highest systolic value 210 down in quarters, truncated: 157.5
		// gives 157, 105, and 52.5 gives 52.
		assertEquals("210", text(activity, R.id.BloodPressure_scale1_tv));
		assertEquals("157", text(activity, R.id.BloodPressure_scale2_tv));
		assertEquals("105", text(activity, R.id.BloodPressure_scale3_tv));
		assertEquals("52", text(activity, R.id.BloodPressure_scale4_tv));

		resumeWithServerStopped(controller);
	}

	@Test
	public void heartAnalysisAndMeasureCommand() throws Exception {
		loginSeedAccount();
		ActivityController<HeartActivity> controller = Robolectric.buildActivity(HeartActivity.class).setup();
		HeartActivity activity = controller.get();
		// 8 次中 58、105、112 超出 60-100
		assertEquals(String.format(app().getString(R.string.heart_analyse), 8, 3, "37.5%", 58, 112),
				text(activity, R.id.txtHeartAnalyse));

		activity.findViewById(R.id.heartmeasure_bt).performClick();
		waitFor(() -> app().getString(R.string.heart_commandsentsuccess).equals(ShadowToast.getTextOfLatestToast()));
		String today = DataDefine.dateFormatter.format(new Date());
		// The first successful request records "#" plus today's date.
		assertEquals("#" + today, app().config.getHeartRequestTimes(USER));
		activity.findViewById(R.id.heartmeasure_bt).performClick();
		// The test waits for a third toast after the repeat press, then checks the record did not
		// grow, so the repeat request is not added.
		waitFor(() -> ShadowToast.shownToastCount() >= 3);
		assertEquals("#" + today, app().config.getHeartRequestTimes(USER));

		// 后台回复不是 200：提示命令发送失败
		System.setProperty("xat.server", System.getProperty("xat.test.server") + "missing/");
		activity.findViewById(R.id.heartmeasure_bt).performClick();
		waitFor(() -> app().getString(R.string.heart_commandsentfailed).equals(ShadowToast.getTextOfLatestToast()));

		ShadowToast.reset();
		stopServer();
		// A stopped server gives the same failure toast as a bad reply.
		activity.findViewById(R.id.heartmeasure_bt).performClick();
		waitFor(() -> app().getString(R.string.heart_commandsentfailed).equals(ShadowToast.getTextOfLatestToast()));
		resumeWithServerStopped(controller);
	}

	@Test
	public void restHoursFollowTheTemplate() throws Exception {
		loginSeedAccount();
		ActivityController<WorkAndRestActivity> controller = Robolectric.buildActivity(WorkAndRestActivity.class)
				.setup();
		WorkAndRestActivity activity = controller.get();
		String[] lines = text(activity, R.id.WorkAndRestView).split("\n");
		// 24 hourly lines are followed by two summary lines, each hour written as "H点  N步  label".
		assertEquals(26, lines.length);
		assertEquals("0点  0步  睡眠", lines[0]);
		assertEquals("5点  20步  睡眠", lines[5]);
		assertEquals("7点  300步  运动", lines[7]);
		assertEquals("8点  150步  起床", lines[8]);
		assertEquals("10点  500步  ", lines[10]);
		assertEquals("13点  50步  午休", lines[13]);
		assertEquals("21点  80步  ", lines[21]);
		assertEquals("23点  10步  睡眠", lines[23]);
		// 种子账号 68 岁，用 60 岁以上的模板；睡眠结束 7 点后的一小时 150 步；20-23 点和 0-8 点里 9 个小时不超过 100 步
		assertEquals("起床：是", lines[24]);
		assertEquals("睡眠：9小时", lines[25]);

		// Moving the sleep start to 21 takes effect on the next resume, turning hour 21 into a
		// sleep hour.
		app().config.saveConfig("SleepTimeStart", 21);
		controller.pause().resume();
		waitFor(() -> text(activity, R.id.WorkAndRestView).split("\n")[21].equals("21点  80步  睡眠"));

		resumeWithServerStopped(controller);
	}

	@Test
	public void sportMonthAgainstTheMovingTarget() throws Exception {
		loginSeedAccount();
		ActivityController<SportActivity> controller = Robolectric.buildActivity(SportActivity.class).setup();
		SportActivity activity = controller.get();
		// 2000 steps is the target the page starts with.
		assertEquals(monthSentence(2000), text(activity, R.id.txtSportAnalyse));

		// Raising the low target to 6000 must change the sentence. The assertNotEquals makes sure
		// the seed has days between the two targets, so this check cannot pass by chance.
		app().config.saveConfig("MovingTargetLow", 6000);
		controller.pause().resume();
		waitFor(() -> text(activity, R.id.txtSportAnalyse).equals(monthSentence(6000)));
		assertNotEquals(monthSentence(2000), monthSentence(6000));

		resumeWithServerStopped(controller);
	}

	/** 按种子文件算本月的句子：有数据的天数、达标天数、总步数、总卡路里 */
	static String monthSentence(int target) {
		try {
			// The page's month comes from the server date. Seed "daily" lines count only if today
			// plus their day offset falls in that yyyyMM month.
			String month = DataDefine.monthFormatter.format(WebServices.serverDate);
			int days = 0, reached = 0, steps = 0;
			double carl = 0;
			for (String line : Files.readAllLines(Paths.get("stubs/server/seed.txt"), StandardCharsets.UTF_8)) {
				// Fields of a daily line: p[2] is the day offset from today, p[3] the steps and
				// p[4] the calories. A day is reached when its steps are at least the target.
				String[] p = line.split("\\s+");
				if (p[0].equals("daily") && LocalDate.now().plusDays(Integer.parseInt(p[2]))
						.format(DateTimeFormatter.ofPattern("yyyyMM")).equals(month)) {
					days++;
					reached += Integer.parseInt(p[3]) >= target ? 1 : 0;
					steps += Integer.parseInt(p[3]);
					carl += Double.parseDouble(p[4]);
				}
			}
			// Calories are written with at most two decimals and no trailing zeros, so 1234.50
			// prints as 1234.5.
			return String.format(app().getString(R.string.sport_analyse), days, reached, steps,
					new DecimalFormat("#.##").format(carl));
		} catch (java.io.IOException e) {
			// A seed file that cannot be read fails the test instead of producing a wrong
			// expectation.
			throw new AssertionError(e);
		}
	}
}
