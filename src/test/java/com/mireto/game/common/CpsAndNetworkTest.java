/*
 * Runs GamePlugin with CPS on or off and checks what reaches a local CollectServer: a paid pay
 * sends one signed GET, a reply other than status 1 keeps the URL in cpsinfo.dat, and a
 * connectivity broadcast resends the kept URLs. A send counts as answered once a new entry appears
 * under the "cps" log tag, which awaitReplies waits for. The last test checks that network
 * listeners hear each broadcast and that only a lost connection shows the toast.
 */
package com.mireto.game.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.mireto.game.Idle;
import com.mireto.game.activitys.QkGameActivity;
import com.mireto.game.thirdpart.GamePlugin;
import com.mireto.game.thirdpart.GamePluginConfig;
import com.mireto.game.thirdpart.inter.NetworkListener;
import com.mireto.game.thirdpart.standin.PayStandIn;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CpsAndNetworkTest {
	/**
	 * A reply with status 1, which the tests treat as delivered.
	 */
	static final String DELIVERED = "{\"status\":1,\"msg\":\"ok\"}";

	private final Application app = RuntimeEnvironment.getApplication();
	private final File saved = new File(app.getFilesDir(), "cpsinfo.dat");

	@Before
	public void setUp() {
		// A fixed ANDROID_ID, so did=device9 appears in the query and in the hashed text.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device9");
	}

	@After
	public void tearDown() {
		PayStandIn.setPaid(false);
		GamePlugin.destroy();
	}

	@Test
	public void paidAnswerSendsOneSignedGet() throws Exception {
		GamePlugin.init(app, true);
		try (CollectServer server = new CollectServer(DELIVERED)) {
			payPaid();
			awaitReplies(1);

			assertEquals(1, server.queries.size());
			Matcher query = Pattern.compile("cid=2002&coid=7&did=device9&gid=1001&paytime=(\\d+)&pid=1&app=(\\w+)")
					.matcher(server.queries.get(0));
			assertTrue(server.queries.get(0), query.matches());
			// The app value must be the MD5 of the key string followed by cid, coid, did, gid,
			// paytime and pid with no separators, the paytime taken from the query itself.
			assertEquals(md5("CPS_MD5_KEY_PLACEHOLDER" + "2002" + "7" + "device9" + "1001" + query.group(1) + "1"),
					query.group(2));
			assertFalse(saved.exists());
		}
	}

	@Test
	public void repliesOtherThanStatusOneKeepTheUrlAndAnUnparseableOneDropsIt() throws Exception {
		GamePlugin.init(app, true);
		// Counts go 1, 2, 3, 3: status 0, an empty reply and no server each keep the URL, while a
		// reply that is not JSON drops it.
		sendWithReply("{\"status\":0,\"msg\":\"no\"}");
		assertEquals(1, savedUrls().size());
		sendWithReply("");
		assertEquals(2, savedUrls().size());
		sendWithReply(null);
		assertEquals(3, savedUrls().size());
		sendWithReply("not json");
		assertEquals(3, savedUrls().size());
		assertTrue(savedUrls().get(0).startsWith("http://collect-server.example/cps/collect.html?cid=2002&coid=7&"));
	}

	@Test
	public void connectionBackResendsSavedUrlsOnce() throws Exception {
		GamePlugin.init(app, true);
		sendWithReply(null);
		sendWithReply(null);
		List<String> urls = savedUrls();

		try (CollectServer server = new CollectServer(DELIVERED)) {
			broadcast(true, false);
			// Four cps entries: two from the failed sends above, two from the resends.
			awaitReplies(4);
			List<String> resent = new ArrayList<String>();
			for (String query : server.queries) {
				resent.add("http://collect-server.example/cps/collect.html?" + query);
			}
			assertEquals(new HashSet<String>(urls), new HashSet<String>(resent));
			assertEquals(2, resent.size());
			assertFalse(saved.exists());
		}

		sendWithReply(null);
		try (CollectServer server = new CollectServer("{\"status\":0}")) {
			// Mobile alone also counts as connected; the status 0 reply makes six entries and
			// keeps the URL.
			broadcast(false, true);
			awaitReplies(6);
			assertEquals(1, server.queries.size());
			assertEquals(1, savedUrls().size());
		}
	}

	@Test
	public void withoutCpsNothingIsSent() throws Exception {
		GamePlugin.init(app, false);
		try (CollectServer server = new CollectServer(DELIVERED)) {
			payPaid();
			// No log entry appears when nothing is sent, so the test waits a fixed time and idles
			// instead.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(server.queries.isEmpty());
		}
	}

	@Test
	public void listenersHearEachBroadcastAndALostConnectionShowsTheToast() {
		GamePlugin.init(app, false);
		final List<Boolean> heard = new ArrayList<Boolean>();
		NetworkListener listener = isConnect -> heard.add(isConnect);
		// Adds null if ever called, so a heard null would show the removal did not take.
		NetworkListener removed = isConnect -> heard.add(null);
		GamePlugin.common_AddNetworkStateListener(listener);
		GamePlugin.common_AddNetworkStateListener(removed);
		GamePlugin.common_RemoveNetworkStateListener(removed);

		broadcast(false, false);
		assertEquals("您的网络连接已中断", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		broadcast(true, false);
		// Mobile alone counts as connected, so this is heard as true with no toast.
		broadcast(false, true);
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(List.of(false, true, true), heard);

		GamePlugin.destroy();
		broadcast(true, false);
		assertEquals(3, heard.size());
	}

	private void payPaid() {
		// With paid set, the Cmcc pay for index 7 answers paid, which sends the CPS message with
		// coid=7.
		PayStandIn.setPaid(true);
		Activity activity = Robolectric.buildActivity(QkGameActivity.class).setup().get();
		GamePlugin.pay_DoPay((success, payIndex) -> {
		}, activity, 7, GamePluginConfig.PayType.Pay_Cmcc);
	}

	/** Sends one CPS record for pay index 7 to a collect server with this reply, or to none. */
	private void sendWithReply(String reply) throws Exception {
		// Entries before the send, so the wait is for exactly one more.
		int replies = ShadowLog.getLogsForTag("cps").size();
		// A null reply means no server is listening, so the send fails.
		CollectServer server = reply == null ? null : new CollectServer(reply);
		// These arguments appear in the query as cid=2002, coid=7, gid=1001 and pid=1.
		CpsManager.sendMessage("2002", "7", "1001", "1", null);
		awaitReplies(replies + 1);
		if (server != null) {
			server.close();
		}
	}

	private void awaitReplies(int count) throws Exception {
		Idle.until(() -> ShadowLog.getLogsForTag("cps").size() >= count);
	}

	private List<String> savedUrls() throws Exception {
		return saved.exists() ? Files.readAllLines(saved.toPath()) : List.of();
	}

	private void broadcast(boolean wifi, boolean mobile) {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(wifi, ConnectivityManager.TYPE_WIFI));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(mobile, ConnectivityManager.TYPE_MOBILE));
		// Both network states are set before the broadcast, and the looper is idled so the
		// receiver runs before returning.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static NetworkInfo info(boolean connected, int type) {
		return ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}
}
