package com.mireto.game.thirdpart;

import static com.mireto.game.thirdpart.GamePluginTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.mireto.game.Idle;
import com.mireto.game.activitys.QkGameActivity;
import com.mireto.game.common.CollectServer;
import com.mireto.game.thirdpart.inter.DopayListener;
import com.mireto.game.thirdpart.inter.SocialListener;
import com.mireto.game.thirdpart.standin.AdStandIn;
import com.mireto.game.thirdpart.standin.PayStandIn;
import com.mireto.game.thirdpart.standin.SocialStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
	/**
	 * An account JSON whose four fields the tests expect to find in GamePlugin.loginInfo.
	 */
	static final String ACCOUNT = "{\"uid\":\"u1\",\"sid\":\"s1\",\"userName\":\"Ann\",\"avatarUrl\":\"http://a/1.png\"}";

	private final List<String> heard = new ArrayList<String>();
	private final SocialListener socialListener = (result, info) -> heard.add(result + ":" + info);
	private final DopayListener payListener = (success, payIndex) -> heard.add(success + ":" + payIndex);
	/**
	 * JUnit makes a new instance for each test, so each test gets its own activity and heard list.
	 */
	private final Activity activity = Robolectric.buildActivity(QkGameActivity.class).setup().get();

	@After
	public void tearDown() {
		GamePluginConfig.setAnalysisType(GamePluginConfig.AnalysisType.Analysis_None);
		GamePluginConfig.setSocialType(GamePluginConfig.SocialType.Social_None);
		GamePluginConfig.setAdsType(GamePluginConfig.AdsType.Ads_None);
		SocialStandIn.setAccount(null);
		PayStandIn.setPaid(false);
		GamePlugin.loginInfo = null;
		GamePlugin.destroy();
	}

	@Test
	public void baiduAnalyticsLogsWhatWasGiven() {
		GamePluginConfig.setAnalysisType(GamePluginConfig.AnalysisType.Analysis_Baidu);
		// Setting up and pausing the activity logs onResume and onPause before the two events.
		Robolectric.buildActivity(QkGameActivity.class).setup().pause();
		GamePlugin.analysis_OnEvent("level", "up");
		GamePlugin.analysis_OnEventDuration("level", "up", 300);

		List<String> log = logged("BaiduManager");
		// Only a prefix is checked, since the logged activity string ends with its hash after @.
		assertTrue(log.get(0).startsWith("onResume:[" + QkGameActivity.class.getName() + "@"));
		assertTrue(log.get(1).startsWith("onPause:[" + QkGameActivity.class.getName() + "@"));
		assertEquals(List.of("onEvent:[level, up]", "onEventDuration:[level, up, 300]"), log.subList(2, 4));
	}

	@Test
	public void qihooLoginKeepsTheAccountAndFailureOrLogoutClearsIt() {
		GamePluginConfig.setSocialType(GamePluginConfig.SocialType.Social_Qihoo);
		SocialStandIn.setAccount(ACCOUNT);
		GamePlugin.social_Login(socialListener, activity);
		// The listener gets the account JSON as it was given.
		assertEquals(List.of("true:" + ACCOUNT), heard);
		assertEquals("u1", GamePlugin.loginInfo.getUid());
		assertEquals("s1", GamePlugin.loginInfo.getSid());
		assertEquals("Ann", GamePlugin.loginInfo.getUserName());
		assertEquals("http://a/1.png", GamePlugin.loginInfo.getAvatarUrl());

		GamePlugin.social_Logout(socialListener, activity);
		assertNull(GamePlugin.loginInfo);

		GamePlugin.social_SwitchAccount(socialListener, activity);
		SocialStandIn.setAccount(null);
		GamePlugin.social_Login(socialListener, activity);
		// Index 3: login, logout and switch account answered first, then the failed login.
		assertTrue(heard.get(3).startsWith("false:"));
		assertNull(GamePlugin.loginInfo);
	}

	@Test
	public void qihooShareInviteAndRankAnswer() {
		GamePluginConfig.setSocialType(GamePluginConfig.SocialType.Social_Qihoo);
		GamePlugin.social_Share(socialListener, activity, "hello");
		GamePlugin.social_InviteFriends(socialListener, activity, "come");
		GamePlugin.social_Rank(socialListener, activity, 1, 100, 2);
		// Rank arguments come back joined by commas.
		assertEquals(List.of("true:hello", "true:come", "true:1,100,2"), heard);
	}

	@Test
	public void tencentWeiboLoginAndShareAnswerAndSwitchAccountIsNotSupported() {
		GamePluginConfig.setSocialType(GamePluginConfig.SocialType.Social_Tencent_Weibo);
		SocialStandIn.setAccount(ACCOUNT);
		GamePlugin.social_Login(socialListener, activity);
		GamePlugin.social_Share(socialListener, activity, "hello");
		// Switching account is not supported here, so it adds nothing to heard and only logs not
		// support.
		GamePlugin.social_SwitchAccount(socialListener, activity);
		assertEquals(List.of("true:" + ACCOUNT, "true:hello"), heard);
		assertEquals("u1", GamePlugin.loginInfo.getUid());
		assertTrue(logged("GamePlugin_Android").contains("not support"));
	}

	@Test
	public void cmccPayAnswersUnpaidAndPaidSendsACpsMessage() throws Exception {
		// CPS is on, so only a paid pay should reach the collect server.
		GamePlugin.init(activity, true);
		try (CollectServer server = new CollectServer("{\"status\":1,\"msg\":\"ok\"}")) {
			// With paid still false, this pay answers false:3 and sends nothing.
			GamePlugin.pay_DoPay(payListener, activity, 3, GamePluginConfig.PayType.Pay_Cmcc);
			PayStandIn.setPaid(true);
			GamePlugin.pay_DoPay(payListener, activity, 3, GamePluginConfig.PayType.Pay_Cmcc);
			// Waits until the send has a cps log entry.
			Idle.until(() -> !logged("cps").isEmpty());

			assertEquals(List.of("false:3", "true:3"), heard);
			assertEquals(1, server.queries.size());
			// Pay index 3 appears as coid, and pid is 1.
			assertTrue(server.queries.get(0).contains("&coid=3&") && server.queries.get(0).contains("&pid=1&"));
		}
	}

	@Test
	public void payAutoPicksCmccForChinaMobileOperatorsElseIAppPay() {
		GamePlugin.init(activity, false);
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The test expects 46002 to route to CmccManager and 46001 to IAppPayManager.
		shadowOf(telephony).setSimOperator("46002");
		GamePlugin.pay_DoPay(payListener, activity, 4, GamePluginConfig.PayType.Pay_Auto);
		shadowOf(telephony).setSimOperator("46001");
		GamePlugin.pay_DoPay(payListener, activity, 5, GamePluginConfig.PayType.Pay_Auto);

		assertEquals(List.of("doPay:4"), logged("CmccManager"));
		assertEquals(List.of("doPay:5"), logged("IAppPayManager"));
		assertEquals(List.of("false:4", "false:5"), heard);
	}

	@Test
	public void mogoBannerShowsAndGoesAndAFullAdClosesOnTap() {
		GamePluginConfig.setAdsType(GamePluginConfig.AdsType.Ads_Mogo);
		View decor = activity.getWindow().getDecorView();
		GamePlugin.ads_ShowBannerAd(activity);
		// The banner is found by its AdStandIn tag in the decor view.
		assertTrue(decor.findViewWithTag(AdStandIn.BANNER).isShown());
		GamePlugin.ads_DestroyBannerAd(activity);
		assertNull(decor.findViewWithTag(AdStandIn.BANNER));

		GamePlugin.ads_ShowFullAd(activity);
		assertTrue(decor.findViewWithTag(AdStandIn.FULL).isShown());
		// A tap on the full ad is expected to remove it.
		decor.findViewWithTag(AdStandIn.FULL).performClick();
		assertNull(decor.findViewWithTag(AdStandIn.FULL));
	}
}
