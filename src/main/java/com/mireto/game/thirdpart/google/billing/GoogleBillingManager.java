/*
 * Wraps IabHelper in static methods so a game can buy products by integer index. init creates the
 * shared helper and starts setup. If setup succeeds, the setup listener queries the inventory, and
 * the inventory listener reports each owned product registered with addPayInfo as paid and
 * consumes it. doPay maps an index to a product code and launches the purchase flow. Its result
 * must come back through handleResult from the activity's onActivityResult, after which the
 * purchase listener reports success or failure and consumes successful purchases. All listeners
 * share the static helper and the index-to-code map.
 */
package com.mireto.game.thirdpart.google.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.mireto.game.thirdpart.google.billing.utils.IabHelper;
import com.mireto.game.thirdpart.google.billing.utils.IabResult;
import com.mireto.game.thirdpart.google.billing.utils.Inventory;
import com.mireto.game.thirdpart.google.billing.utils.Purchase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

@SuppressLint("UseSparseArrays")
public class GoogleBillingManager {
	/**
	 * Maps pay index to product code, and a repeated index overwrites the earlier code. The
	 * startup inventory pass reads this map when it finishes, so entries should be added before
	 * init.
	 */
	private static HashMap<Integer, String> productInfos = new HashMap<Integer, String>();

	/**
	 * Shared by every method and listener. It is null until init runs and is replaced by each
	 * later init call.
	 */
	private static IabHelper mHelper = null;

	public static void init(Activity activity, String key,
			boolean isEnableLogging, GoogleBillingListener listener) {
		mHelper = new IabHelper(activity, key);
		mHelper.enableDebugLogging(isEnableLogging);
		mHelper.startSetup(new MyIabSetupFinishedListener(activity, listener));
	}

	public static void addPayInfo(int payIndex, String payCode) {
		productInfos.put(payIndex, payCode);
	}

	public static void doPay(GoogleBillingListener listener, Activity activity,
			int payIndex) {
		String payCode = productInfos.get(payIndex);
		try {
			// 1000 is the request code given to the helper, and the matching activity result must
			// reach handleResult. Any exception here, including one from calling before init, ends
			// in a toast with no listener call.
			mHelper.launchPurchaseFlow(activity, payCode, 1000,
					new MyOnIabPurchaseFinishedListener(listener, activity,
							payIndex));
		} catch (Exception e) {
			Toast.makeText(activity, "google billing is not avaliable", Toast.LENGTH_SHORT)
					.show();
		}
	}

	public static boolean handleResult(int requestCode, int resultCode,
			Intent data) {
		// Returns whether the helper took the result, so the caller knows when to fall back to its
		// own handling.
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	static class MyOnIabPurchaseFinishedListener implements
			IabHelper.OnIabPurchaseFinishedListener {
		private Activity activity;
		private GoogleBillingListener listener;
		private int payIndex;

		public MyOnIabPurchaseFinishedListener(GoogleBillingListener listener,
				Activity activity, int payIndex) {
			this.listener = listener;
			this.activity = activity;
			this.payIndex = payIndex;
		}

		public void onIabPurchaseFinished(IabResult result, Purchase info) {
			// A successful purchase is reported first and then consumed with no listener, so the
			// same product can be bought again.
			if (result.isSuccess()) {
				listener.onPayFinish(true, payIndex);
				mHelper.consumeAsync(info, null);
			} else {
				listener.onPayFinish(false, payIndex);
			}
		}
	}

	static class MyIabSetupFinishedListener implements
			IabHelper.OnIabSetupFinishedListener {
		private Activity activity;
		private GoogleBillingListener listener;

		public MyIabSetupFinishedListener(Activity activity,
				GoogleBillingListener listener) {
			this.activity = activity;
			this.listener = listener;
		}

		public void onIabSetupFinished(IabResult result) {
			if (!result.isSuccess())
				Toast.makeText(activity, "google billing is not avaliable", Toast.LENGTH_SHORT)
						.show();
			else
				mHelper.queryInventoryAsync(new MyQueryInventoryFinishedListener(
						activity, listener));
		}
	}

	static class MyOnConsumeFinishedListener implements
			IabHelper.OnConsumeFinishedListener {
		private Activity activity;

		public MyOnConsumeFinishedListener(Activity activity) {
			this.activity = activity;
		}

		public void onConsumeFinished(Purchase info, IabResult result) {
			if (result.isSuccess())
				Toast.makeText(activity, "Product Replacement success", Toast.LENGTH_SHORT)
						.show();
			else
				Toast.makeText(activity,
						"Product replacement fails, open network and re-open the game",
						Toast.LENGTH_SHORT).show();
		}
	}

	static class MyQueryInventoryFinishedListener implements
			IabHelper.QueryInventoryFinishedListener {
		private Activity activity;
		private GoogleBillingListener listener;

		public MyQueryInventoryFinishedListener(Activity activity,
				GoogleBillingListener listener) {
			this.activity = activity;
			this.listener = listener;
		}

		public void onQueryInventoryFinished(IabResult result, Inventory inv) {
			if (!result.isSuccess())
				Toast.makeText(activity, "google billing is not avaliable", Toast.LENGTH_SHORT)
						.show();
			else {
				// Every registered product found in the inventory is reported as paid and
				// consumed, with a toast for the consume result. The order follows the HashMap, so
				// it is unspecified. For example, with index 1 mapped to paycode1 and paycode1
				// owned, onPayFinish(true, 1) fires before the consume completes.
				Set<Integer> set = productInfos.keySet();
				Iterator<Integer> iter = set.iterator();
				while (iter.hasNext()) {
					int payIndex = iter.next();
					String payCode = productInfos.get(payIndex);
					Purchase info = inv.getPurchase(payCode);
					if (info != null) {
						listener.onPayFinish(true, payIndex);
						mHelper.consumeAsync(info,
								new MyOnConsumeFinishedListener(activity));
					}
				}
			}
		}
	}
}
