/*
 * Checks the evaluation screen against the hand-worked scores in the class comment. For each of
 * the three scores it checks the status text, star rating and round progress bar, then the detail
 * drawer opened by tapping that card. The helpers cast the view found by id in the decor view to
 * TextView, RatingBar or RoundProgressBar. Text and ratings are asserted straight after start,
 * while the three bar values are waited for.
 */
package com.galsanix.xiaoxinbao;

import static com.galsanix.xiaoxinbao.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galsanix.xiaoxinbao.activity.EvaluationActivity;
import com.galsanix.xiaoxinbao.view.RoundProgressBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * 种子数据下的分数（手算）：
 * 活力：近 31 天都有步数，其中 21 天不少于 2000 步，31 + 21 = 52，第 4 档，进度 52/60 = 86；
 * 关爱：只登录过 1 次，联系分 30，没有定位和心率请求，30，第 3 档；
 * 幸福：26 + 30 * 30 / 100 + (起床 1 + 30 + 睡够 1 - 心率异常 3) / 2 = 26 + 9 + 14 = 49，第 3 档。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EvaluationTest {

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static float rating(View root, int id) {
		return ((RatingBar) root.findViewById(id)).getRating();
	}

	static int progress(View root, int id) {
		return ((RoundProgressBar) root.findViewById(id)).getProgress();
	}

	/** 抽屉的动画在绘制时推进：让时间走过动画，再画一次 */
	static void draw(EvaluationActivity activity) {
		// The bitmap is sized to the decor view, which must already be laid out with a non-zero
		// size, since createBitmap rejects zero dimensions.
		View decor = activity.getWindow().getDecorView();
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
		}
	}

	@Test
	public void scoresRatingsBarsAndDrawers() throws Exception {
		loginSeedAccount();
		EvaluationActivity activity = start(EvaluationActivity.class);
		View root = activity.getWindow().getDecorView();

		assertEquals(app().getString(R.string.evalution_status_huoli4), text(root, R.id.huoli_status_tv));
		assertEquals(4f, rating(root, R.id.huoli_rating), 0);
		assertEquals(app().getString(R.string.evalution_status_guanai3), text(root, R.id.guanai_status_tv));
		assertEquals(3f, rating(root, R.id.guanai_rating), 0);
		assertEquals(app().getString(R.string.evalution_status_xingfu3), text(root, R.id.xingfu_status_tv));
		assertEquals(3f, rating(root, R.id.xingfu_rating), 0);
		// An expected 86 rather than 87 means 52/60 (86.67) is truncated, not rounded.
		waitFor(() -> progress(root, R.id.huoli_fenshu_bar) == 86 && progress(root, R.id.guanai_fenshu_bar) == 30
				&& progress(root, R.id.xingfu_fenshu_bar) == 49);

		DrawerLayout drawer = (DrawerLayout) root.findViewById(R.id.drawer_base);
		root.findViewById(R.id.inlude_huoli_rl).performClick();
		draw(activity);
		assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
		// The expected text uses the same format resource with days with steps (31), days reaching
		// target (21), progress (86) and status, so a change in argument order fails here.
		assertEquals(String.format(app().getString(R.string.evalution_pinggu_huoli), 31, 21, 86,
				app().getString(R.string.evalution_status_huoli4)), text(root, R.id.drawerhl_pinggu_tv));
		assertEquals(app().getString(R.string.evalution_jianyi_huoli4), text(root, R.id.drawerhl_jianyi_tv));
		assertEquals(app().getString(R.string.evalution_status_huoli4), text(root, R.id.drawer_huoli_status_tv));
		assertEquals(86, progress(root, R.id.drawer_huoli_fenshu_bar));
		assertEquals(4f, rating(root, R.id.drawer_huoli_rating), 0);

		// The drawer is closed and animated shut before the next card is tapped. The care-card
		// checks that follow only read texts and bars, not whether the drawer is open.
		drawer.closeDrawers();
		draw(activity);
		assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
		root.findViewById(R.id.inlude_guanai_rl).performClick();
		// The arguments are the single login, two zero counts matching the absent location and
		// heart-rate requests, and the score 30.
		assertEquals(String.format(app().getString(R.string.evalution_pinggu_guanai), 1, 0, 0, 30,
				app().getString(R.string.evalution_status_guanai3)), text(root, R.id.drawerga_pinggu_tv));
		assertEquals(app().getString(R.string.evalution_jianyi_guanai3), text(root, R.id.drawerga_jianyi_tv));
		assertEquals(30, progress(root, R.id.drawer_guanai_fenshu_bar));
		assertEquals(3f, rating(root, R.id.drawer_guanai_rating), 0);

		drawer.closeDrawers();
		draw(activity);
		root.findViewById(R.id.inlude_xingfu_rl).performClick();
		// The happiness text embeds the vitality and care status strings as well as its own score.
		assertEquals(String.format(app().getString(R.string.evalution_pinggu_xingfu),
				app().getString(R.string.evalution_status_huoli4), app().getString(R.string.evalution_status_guanai3),
				49, app().getString(R.string.evalution_status_xingfu3)), text(root, R.id.drawerxf_pinggu_tv));
		assertEquals(app().getString(R.string.evalution_status_xingfu3), text(root, R.id.drawer_xingfu_status_tv));
		assertEquals(49, progress(root, R.id.drawer_xingfu_fenshu_bar));
	}

	@Test
	public void unreadableHeartDataCountsNoAbnormalPulse() throws Exception {
		loginSeedAccount();
		// 心率为空的记录读不出来：不算异常次数，幸福 26 + 9 + (1 + 30 + 1 - 0) / 2 = 51
		app().newlyData.heartData = new ArrayList<>(List.of(Map.of("pulse", "", "time", "20261216230000")));
		// With the pulse record unreadable, the abnormal count falls from 3 to 0, so the halved
		// term goes from (32 - 3) / 2 = 14 to 32 / 2 = 16, and 49 becomes 51.
		View root = start(EvaluationActivity.class).getWindow().getDecorView();
		waitFor(() -> progress(root, R.id.xingfu_fenshu_bar) == 51);
	}
}
