/*
 * Shadow classes that override nothing, so that when a test registers them Robolectric runs the
 * real Android code of the tab and activity-group classes instead of its own shadows; one more
 * shadow replaces a single static sandbox check with a fixed answer.
 */
package com.galsanix.xiaoxinbao;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric 默认的 TabActivity、ActivityGroup、TabHost、TabSpec 影子不启动子页面；
 * 换成这些空影子，让框架的真实代码运行。
 */
public class RealTabShadows {

	/**
	 * Each shadow extends the shadow of its class's parent type, so the parent's shadow behaviour
	 * still applies while this type adds no override.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** 否则 ActivityThread.performLaunchActivity 在 Robolectric 下出错 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
