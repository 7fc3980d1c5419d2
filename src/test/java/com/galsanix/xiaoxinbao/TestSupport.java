/*
 * Shared test setup: starts one test-server process per JVM and writes its address to the
 * xat.server system property. It drives the login and loading screens and waits for work done on
 * background threads. The login helpers rely on waitFor and nextStarted, which run the main looper
 * until a condition holds or an intent appears. useServer has to run before login so the property
 * is set.
 */
package com.galsanix.xiaoxinbao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galsanix.xiaoxinbao.activity.LoadingActivity;
import com.galsanix.xiaoxinbao.activity.LoginActivity;
import com.galsanix.xiaoxinbao.map.XatApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * 测试公用：启动后台替身，登录，等待后台线程
 */
public class TestSupport {

	public static final String USER = "zhangsan";
	public static final String PASSWORD = "123456";

	/** 启动后台替身（每个 JVM 一次，端口由系统分配），并把 xat.server 指向它 */
	public static synchronized void useServer() throws Exception {
		// xat.test.server caches the address of a process already started, so later calls reuse it
		// and only reset xat.server, which stopServer may have changed.
		String address = System.getProperty("xat.test.server");
		if (address == null) {
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			Process server = new ProcessBuilder(java, "stubs/server/XatServer.java", "0", "stubs/server/seed.txt")
					.redirectErrorStream(true).start();
			// Ends the server process when the test JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			address = "http://127.0.0.1:" + line.substring(line.lastIndexOf(':') + 1) + "/";
			System.setProperty("xat.test.server", address);
		}
		System.setProperty("xat.server", address);
	}

	/** 把 xat.server 指向一个没有服务的端口，相当于服务器停止 */
	public static void stopServer() throws Exception {
		// The socket binds a free port only to learn its number and closes when the block ends, so
		// nothing in this JVM listens there.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("xat.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
		}
	}

	public static XatApplication app() {
		return (XatApplication) RuntimeEnvironment.getApplication();
	}

	/** 一边运行主线程的消息，一边等待条件成立（最多 15 秒） */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling first delivers messages posted from background threads, so the condition sees
			// their effect; once 15 seconds pass the assertion fails with "timed out".
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** 等待下一个被启动的页面 */
	public static Intent nextStarted() {
		// The one-element array lets the lambda hand the intent back; getNextStartedActivity
		// removes it from the queue, so each intent is returned only once.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** 在登录页输入用户名和密码并点登录 */
	public static LoginActivity typeAndLogin(String user, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.txtUsername)).setText(user);
		((EditText) login.findViewById(R.id.txtPassword)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		return login;
	}

	/** 从登录页登录，运行加载页，返回加载完成后启动的页面 */
	public static Intent login(String user, String password) {
		typeAndLogin(user, password);
		// The first intent started is the loading screen; building it with that intent runs its
		// loading, and the intent it then starts is returned.
		Intent loading = nextStarted();
		Robolectric.buildActivity(LoadingActivity.class, loading).setup();
		return nextStarted();
	}

	/** 用种子账号登录并加载全部数据 */
	public static void loginSeedAccount() throws Exception {
		useServer();
		login(USER, PASSWORD);
	}

	public static <T extends Activity> T start(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}
}
