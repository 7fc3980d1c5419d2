/*
 * Drives MainActivity's bottom tab bar with the RealTabShadows set installed. Each button must
 * show its tab's activity and give only its own button the pressed background. Back must ask
 * before exiting, and confirming must finish the child activity too. BUTTONS, LAYOUTS and TABS are
 * parallel arrays indexed by tab position 0–5, in the same order as DataDefine.NavigatorButton and
 * NavigatorButtonPress.
 */
package com.galsanix.xiaoxinbao;

import static com.galsanix.xiaoxinbao.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Button;

import com.galsanix.xiaoxinbao.activity.EvaluationActivity;
import com.galsanix.xiaoxinbao.activity.GPSActivity;
import com.galsanix.xiaoxinbao.activity.HeartActivity;
import com.galsanix.xiaoxinbao.activity.MainActivity;
import com.galsanix.xiaoxinbao.activity.SettingActivity;
import com.galsanix.xiaoxinbao.activity.SportActivity;
import com.galsanix.xiaoxinbao.activity.WorkAndRestActivity;
import com.galsanix.xiaoxinbao.util.DataDefine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabShadows.RealTabActivity.class, RealTabShadows.RealActivityGroup.class,
		RealTabShadows.RealTabHost.class, RealTabShadows.RealTabSpec.class, RealTabShadows.NoSdkSandbox.class })
public class MainTabsTest {

	// The order of these arrays must match the tab indices: entry i of each belongs to tab i.
	static final int[] BUTTONS = { R.id.btnDesktop, R.id.btnSleep, R.id.btnHeart, R.id.btnSport, R.id.btnGps,
			R.id.btnSetting };
	static final int[] LAYOUTS = { R.id.lltLogo, R.id.lltSleep, R.id.lltHeart, R.id.lltSport, R.id.lltGps,
			R.id.lltSystemSetting };
	static final Class<?>[] TABS = { EvaluationActivity.class, WorkAndRestActivity.class, HeartActivity.class,
			SportActivity.class, GPSActivity.class, SettingActivity.class };

	static void assertOnTab(MainActivity main, int index) {
		waitFor(() -> true);
		assertEquals(index, MainActivity.tabHost.getCurrentTab());
		assertEquals(TABS[index], main.getLocalActivityManager().getCurrentActivity().getClass());
		for (int i = 0; i < BUTTONS.length; i++) {
			Button button = (Button) main.findViewById(BUTTONS[i]);
			// The selected tab's button must come from the pressed background list and every other
			// button from the normal list, compared by the drawable's source resource id.
			int expected = i == index ? DataDefine.NavigatorButtonPress.get(i) : DataDefine.NavigatorButton.get(i);
			assertEquals("button " + i, expected, shadowOf(button.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void eachButtonShowsItsTabAndHighlightsOnlyItself() throws Exception {
		loginSeedAccount();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		try {
			assertOnTab(main, 0);
			// Clicking in reverse from tab 5 makes every click a real change, ending with a return
			// to tab 0, where the activity started.
			for (int i = BUTTONS.length - 1; i >= 0; i--) {
				main.findViewById(BUTTONS[i]).performClick();
				assertOnTab(main, i);
			}
			// The surrounding layout of a button also switches tabs, not only the button itself.
			main.findViewById(LAYOUTS[4]).performClick();
			assertOnTab(main, 4);
		} finally {
			controller.destroy();
		}
	}

	@Test
	public void backAsksThenExitFinishesEveryActivity() throws Exception {
		loginSeedAccount();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		try {
			// Keys other than back are not consumed.
			assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
					new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
			assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			// The evaluation page is captured as the current child so its finishing can be checked
			// after the main activity exits.
			Activity evaluation = main.getLocalActivityManager().getCurrentActivity();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			waitFor(() -> true);
			assertFalse(main.isFinishing());
			assertFalse(evaluation.isFinishing());

			main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Confirming finishes the main activity and also the child tab activity.
			waitFor(() -> main.isFinishing());
			assertTrue(evaluation.isFinishing());
		} finally {
			controller.destroy();
		}
	}
}
