/*
 * Checks that init registers one broadcast receiver and destroy removes it, and how analytics
 * calls are routed: with YouMeng they reach the MobclickAgent log tag, with no analysis type only
 * GamePlugin_Android logs.
 */
package com.mireto.game.thirdpart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.mireto.game.activitys.QkGameActivity;
import com.mireto.game.thirdpart.youmeng.YouMengManager;
import com.mireto.game.utils.MetaDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GamePluginTest {

	@After
	public void tearDown() {
		// Config and plugin state are static and carry over between tests, so both are reset.
		GamePluginConfig.setAnalysisType(GamePluginConfig.AnalysisType.Analysis_None);
		GamePlugin.destroy();
	}

	@Test
	public void initSetsUpAndDestroyDropsTheNetworkReceiver() {
		Application app = RuntimeEnvironment.getApplication();
		GamePlugin.init(app, false);
		assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
		// The meta-data value 7kgid is expected to read as 1001.
		assertEquals("1001", MetaDataUtil.getStringByKey("7kgid"));

		GamePlugin.destroy();
		assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void youMengAnalyticsReachesMobclickAgent() {
		GamePlugin.init(RuntimeEnvironment.getApplication(), false);
		YouMengManager.init(RuntimeEnvironment.getApplication());
		GamePluginConfig.setAnalysisType(GamePluginConfig.AnalysisType.Analysis_YouMeng);

		// Setting up and pausing the activity produces the onResume and onPause entries.
		Robolectric.buildActivity(QkGameActivity.class).setup().pause();
		GamePlugin.analysis_OnEvent("level", "up");
		GamePlugin.analysis_OnEventDuration("level", "up", 300);

		// Each event entry names the call, then its arguments joined by -->.
		assertEquals(List.of("onResume:" + QkGameActivity.class.getName(), "onPause:" + QkGameActivity.class.getName(),
				"onEvent:level-->up", "onEventDuration:level-->up-->300"), logged("MobclickAgent"));
	}

	@Test
	public void withNoAnalysisItOnlyLogs() {
		Robolectric.buildActivity(QkGameActivity.class).setup().pause();
		GamePlugin.analysis_OnEvent("level", "up");
		GamePlugin.analysis_OnEventDuration("level", "up", 300);

		assertTrue(logged("MobclickAgent").isEmpty());
		// Four lines: resume, pause and the two events.
		assertEquals(4, logged("GamePlugin_Android").size());
	}

	/**
	 * Collects the messages logged under one tag; the other test classes import it.
	 */
	public static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
