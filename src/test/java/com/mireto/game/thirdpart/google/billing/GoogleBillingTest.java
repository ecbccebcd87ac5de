package com.mireto.game.thirdpart.google.billing;

import static com.mireto.game.thirdpart.GamePluginTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.android.vending.billing.InAppBillingServiceStandIn;
import com.mireto.game.Idle;
import com.mireto.game.thirdpart.GamePlugin;
import com.mireto.game.thirdpart.GamePluginConfig;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoogleBillingTest {
	/**
	 * Purchase JSON for sku paycode1 with token token1; the same text is signed and verified.
	 */
	static final String DATA = "{\"productId\":\"paycode1\",\"purchaseToken\":\"token1\"}";

	private InAppBillingServiceStandIn store;
	private KeyPair keys;

	@Before
	public void setUp() throws Exception {
		store = new InAppBillingServiceStandIn(RuntimeEnvironment.getApplication());
		keys = newKeys();
	}

	@Test
	public void demoStartsAndWithoutBillingServiceSaysNotAvailable() {
		// No store is registered, so the bind finds no service and setup fails.
		MainActivity activity = startDemo();
		Button button = activity.findViewById(R.id.button1);
		assertEquals("Pay", button.getText().toString());
		assertEquals("google billing is not avaliable", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		button.performClick();
		// Clicking Pay without a working setup shows the same message.
		assertEquals("google billing is not avaliable", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unpaidClickFinishesFalse() {
		// The store is registered but holds no purchase, so the click ends unpaid for index 1.
		registerStore();
		MainActivity activity = startDemo();
		activity.findViewById(R.id.button1).performClick();
		assertTrue(ShadowToast.showedToast("false==>1"));
	}

	@Test
	public void purchaseSignedWithGivenKeyIsDeliveredAndConsumed() throws Exception {
		MainActivity activity = demoWithTestKey();
		store.setPurchase("paycode1", DATA, sign(DATA, keys));
		activity.findViewById(R.id.button1).performClick();
		// The demo starts the buy intent with request code 1000.
		assertEquals(1000, shadowOf(activity).getLastIntentSenderRequest().requestCode);

		shadowOf(activity).callOnActivityResult(1000, Activity.RESULT_OK, storeAnswer(sign(DATA, keys)));
		assertTrue(ShadowToast.showedToast("true==>1"));
		Idle.until(() -> ownedPurchases().isEmpty());
		assertTrue(ownedPurchases().isEmpty());
	}

	@Test
	public void purchaseSignedWithAnotherKeyFails() throws Exception {
		MainActivity activity = demoWithTestKey();
		// Signed with a second key pair, so verification against the test's public key fails.
		String forged = sign(DATA, newKeys());
		store.setPurchase("paycode1", DATA, forged);
		activity.findViewById(R.id.button1).performClick();

		shadowOf(activity).callOnActivityResult(1000, Activity.RESULT_OK, storeAnswer(forged));
		assertTrue(ShadowToast.showedToast("false==>1"));
		// A purchase that fails verification is not consumed and stays owned.
		assertEquals(1, ownedPurchases().size());
	}

	@Test
	public void ownedPurchaseIsDeliveredAndConsumedAfterSetup() throws Exception {
		registerStore();
		MainActivity activity = startDemo();
		store.setPurchase("paycode1", DATA, sign(DATA, keys));
		// The purchase is owned before this setup, so its inventory query finds it, delivers it
		// and consumes it.
		GoogleBillingManager.init(activity, publicKey(), true, activity);

		Idle.until(() -> ShadowToast.showedToast("Product Replacement success"));
		assertTrue(ShadowToast.showedToast("true==>1"));
		assertTrue(ShadowToast.showedToast("Product Replacement success"));
		assertTrue(ownedPurchases().isEmpty());
	}

	@Test
	public void resultForAnotherRequestCodeIsLeftToTheActivity() throws Exception {
		MainActivity activity = demoWithTestKey();
		store.setPurchase("paycode1", DATA, sign(DATA, keys));
		activity.findViewById(R.id.button1).performClick();

		// Code 7 matches no open flow, so the result is left unhandled and no toast appears.
		assertFalse(GoogleBillingManager.handleResult(7, Activity.RESULT_OK, storeAnswer(sign(DATA, keys))));
		assertFalse(ShadowToast.showedToast("true==>1"));
		// The open flow used 1000, so this result finishes it.
		assertTrue(GoogleBillingManager.handleResult(1000, Activity.RESULT_OK, storeAnswer(sign(DATA, keys))));
		assertTrue(ShadowToast.showedToast("true==>1"));
	}

	@Test
	public void payDoPayWithGoogleBillingReachesTheGamesListener() throws Exception {
		MainActivity activity = demoWithTestKey();
		store.setPurchase("paycode1", DATA, sign(DATA, keys));
		final List<String> heard = new ArrayList<String>();
		GamePlugin.pay_DoPay((success, payIndex) -> heard.add(success + ":" + payIndex), activity, 1,
				GamePluginConfig.PayType.Pay_GoogleBilling);
		// Idles the main looper before the store's answer is fed in.
		idle();

		shadowOf(activity).callOnActivityResult(1000, Activity.RESULT_OK, storeAnswer(sign(DATA, keys)));
		assertEquals(List.of("true:1"), heard);
	}

	private void registerStore() {
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), store);
	}

	private MainActivity startDemo() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idles so setup's callbacks on the main looper run before the test goes on.
		idle();
		return activity;
	}

	/** The demo, set up again with the public key of the test's key pair. */
	private MainActivity demoWithTestKey() throws Exception {
		registerStore();
		MainActivity activity = startDemo();
		// A second setup, this time with the test key pair's public key.
		GoogleBillingManager.init(activity, publicKey(), true, activity);
		// both set-ups' inventory queries are over before the test's purchase is set
		Idle.until(() -> logged("IabHelper").stream().filter(m -> m.startsWith("Inventory query finished")).count() == 2);
		return activity;
	}

	private Intent storeAnswer(String signature) {
		// The answer the store's buy activity would return: response 0, the purchase data and the
		// given signature.
		return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", DATA)
				.putExtra("INAPP_DATA_SIGNATURE", signature);
	}

	private List<String> ownedPurchases() {
		return store.getPurchases(3, "com.mireto.game", "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST");
	}

	private String publicKey() {
		// X.509 encoding of the public key, the form IabHelper decodes with X509EncodedKeySpec.
		return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
	}

	static KeyPair newKeys() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		return generator.generateKeyPair();
	}

	static String sign(String data, KeyPair keys) throws Exception {
		// Same algorithm and UTF-8 bytes as IabHelper.verifyPurchase, so only the key decides the
		// outcome.
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(keys.getPrivate());
		signature.update(data.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(signature.sign());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
