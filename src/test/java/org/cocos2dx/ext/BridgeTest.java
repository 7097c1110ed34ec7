/*
 * Base class for the bridge tests. Before each test it resets the statics that the bridge classes
 * and the channel stub keep, then launches IdleGame through the package's own launch intent, so
 * onCreate runs as it would on a device. Subclasses read what reached the native layer or a stub
 * through logs, and run posted UI work with idle.
 */
package org.cocos2dx.ext;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.shy.idlegame.IdleGame;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the launcher activity as Android would, with the bridge's statics reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTest {
	static final String NATIVE = "IdleGameNative";
	static final String CHANNEL = "SFOnlineHelper";
	Intent launch;
	IdleGame game;

	@Before
	public void startGame() {
		// Statics outlive a test in the shared JVM, so an overlay, an analytics account, a
		// signed-in user or a paying flag left by one test would change the next one.
		JavaForYJSDK.m_single = null;
		JavaForSdkInfo.m_viewWeb = null;
		JavaForTalkingData.mAccount = null;
		// With nobody signed in and paying off, every login fails and every pay fails until a test
		// turns them on.
		SFOnlineHelper.signIn(null);
		SFOnlineHelper.setPaying(false);
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		// setup() drives the activity through create, start and resume, so onCreate has already
		// called the bridge when a test begins.
		game = Robolectric.buildActivity(IdleGame.class, launch).setup().get();
	}

	static List<String> logs(String tag) {
		List<String> lines = new ArrayList<>();
		// Items come back in the order they were logged, and only the message text is kept, so
		// tests can compare exact ordered lists.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/**
	 * Runs the tasks queued on the main looper so far, such as runOnUiThread work posted from the
	 * bridge, before a test checks what they did.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
