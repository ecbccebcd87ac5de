/*
 * Talks to the Play Store billing service through an IInAppBillingService binder that startSetup
 * obtains by binding, and setup counts as done only when the service answers isBillingSupported
 * with 0. A purchase goes in two halves: launchPurchaseFlow stores the request code and listener
 * and starts the store's buy intent, then handleActivityResult, fed from the activity's
 * onActivityResult, matches that code, checks the signature and hands back a Purchase.
 * consumeAsync and queryInventoryAsync each call through mService on a new thread and post their
 * answer to the main looper, so they need a connected service first.
 */
package com.mireto.game.thirdpart.google.billing.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Client of the Play Store's in-app billing service (version 3): binds to it, buys an item
 * through the store's buy intent, checks each purchase's signature with the app's public key,
 * lists owned purchases and consumes them.
 */
public class IabHelper {
	static final String TAG = "IabHelper";

	static final int BILLING_RESPONSE_RESULT_OK = 0;
	static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	static final int BILLING_RESPONSE_RESULT_ERROR = 6;
	/**
	 * The helper's own code for a failed signature check; like any code other than 0,
	 * IabResult.isSuccess reports it as a failure.
	 */
	static final int IABHELPER_VERIFICATION_FAILED = -1003;

	static final int API_VERSION = 3;
	/**
	 * The support check, the buy intent and the owned-purchase listing all use this one item type.
	 */
	static final String ITEM_TYPE_INAPP = "inapp";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase info, IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	/**
	 * Application context, used for binding and for the package name passed with each service
	 * call.
	 */
	private final Context mContext;
	/**
	 * Base64 of an X.509-encoded RSA public key, decoded again on every verifyPurchase call.
	 */
	private final String mPublicKey;
	/**
	 * Bound to the main looper, so the listeners of the two async methods run on the main thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mDebugLog = false;
	/**
	 * Set only in onServiceConnected when the support check returns 0 and cleared on disconnect;
	 * launchPurchaseFlow is the only method that checks it.
	 */
	private boolean mSetupDone = false;
	private IInAppBillingService mService;
	/**
	 * Request code and listener of the open purchase flow; a non-null listener marks a flow as
	 * open, and handleActivityResult clears it.
	 */
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx.getApplicationContext();
		mPublicKey = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	/**
	 * The listener is told at once if the bind fails, otherwise later from onServiceConnected on
	 * the main thread, which can run again after a reconnect.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		logDebug("Starting in-app billing setup.");
		ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				mService = IInAppBillingService.Stub.asInterface(service);
				// asInterface gives null for a null binder; this is reported as billing
				// unavailable (3) and setup stays not done.
				if (mService == null) {
					listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
							"Billing service unavailable on device."));
					return;
				}
				int response;
				try {
					response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
				} catch (RemoteException e) {
					response = BILLING_RESPONSE_RESULT_ERROR;
				}
				// Example: a response of 3 from the check leaves mSetupDone false, so a later
				// launchPurchaseFlow throws IllegalStateException.
				mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
				logDebug("In-app billing setup finished: " + response);
				listener.onIabSetupFinished(new IabResult(response, "Setup finished."));
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				logDebug("Billing service disconnected.");
				// After a disconnect, launchPurchaseFlow throws again until the service connects
				// anew.
				mService = null;
				mSetupDone = false;
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		// bindService returns false when no service matches; the listener then hears code 3 before
		// startSetup returns.
		if (!mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
		}
	}

	/** Throws IllegalStateException until a setup has succeeded. */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		if (!mSetupDone) {
			throw new IllegalStateException("IAB helper is not set up. Can't buy " + sku);
		}
		logDebug("Buying " + sku);
		try {
			Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku,
					ITEM_TYPE_INAPP, "");
			// A bundle without RESPONSE_CODE is read as 0, success.
			int response = buyIntentBundle.getInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				logDebug("Unable to buy " + sku + ": " + response);
				listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			// Code and listener are stored before the intent sender starts, so the result can be
			// matched when it comes back.
			mRequestCode = requestCode;
			mPurchaseListener = listener;
			// The store's result arrives in act's onActivityResult with this request code; the
			// activity must pass it to handleActivityResult to finish the flow.
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (RemoteException | IntentSender.SendIntentException e) {
			mPurchaseListener = null;
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, e.toString()), null);
		}
	}

	/** Returns false when the result is not the answer to a purchase flow in progress. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Example: with a flow started under 1000, a result with code 7 returns false and keeps
		// the listener, so the result for 1000 can still finish the flow.
		if (requestCode != mRequestCode || mPurchaseListener == null) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// Cleared before any callback, so each flow answers once; a second result with the same
		// code returns false.
		mPurchaseListener = null;
		// No data counts as error 6; data without RESPONSE_CODE counts as 0.
		int response = data == null ? BILLING_RESPONSE_RESULT_ERROR
				: data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
		if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
			logDebug("Purchase failed: result " + resultCode + ", response " + response);
			listener.onIabPurchaseFinished(new IabResult(response, "Purchase failed."), null);
			return true;
		}
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		try {
			// A signature that does not check out, or missing purchase data or signature, gives
			// -1003 and no purchase.
			if (!verifyPurchase(purchaseData, signature)) {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
						"Signature verification failed."), null);
				return true;
			}
			// Throws JSONException when the data is not a JSON object; missing fields become empty
			// strings through optString.
			Purchase purchase = new Purchase(purchaseData);
			logDebug("Purchase successful: " + purchase.getSku());
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
		} catch (JSONException e) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Bad purchase data."),
					null);
		}
		return true;
	}

	/** Consumes off the main thread and answers on it; listener may be null. */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int response;
				try {
					response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
				} catch (RemoteException e) {
					response = BILLING_RESPONSE_RESULT_ERROR;
				}
				logDebug("Consumed " + purchase.getSku() + ": " + response);
				final IabResult result = new IabResult(response, "Consume finished.");
				if (listener != null) {
					// Posted to the main-looper handler so the listener runs on the main thread.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onConsumeFinished(purchase, result);
						}
					});
				}
			}
		}).start();
	}

	/** Lists the owned purchases whose signature checks out, off the main thread. */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Created before the try, so the listener always gets an inventory: empty after a
				// service error, and holding the purchases added so far if parsing fails midway.
				final Inventory inv = new Inventory();
				int response;
				try {
					Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP,
							null);
					response = owned.getInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
					if (response == BILLING_RESPONSE_RESULT_OK) {
						ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
						ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
						// The two lists are read by the same index: the signature at i belongs to
						// the data at i.
						for (int i = 0; i < data.size(); i++) {
							// A purchase with a bad signature is left out, while the query as a
							// whole still reports its response code.
							if (verifyPurchase(data.get(i), signatures.get(i))) {
								inv.addPurchase(new Purchase(data.get(i)));
							} else {
								logDebug("Owned purchase with a bad signature skipped.");
							}
						}
					}
				} catch (RemoteException | JSONException e) {
					response = BILLING_RESPONSE_RESULT_ERROR;
				}
				logDebug("Inventory query finished: " + response);
				final IabResult result = new IabResult(response, "Inventory query finished.");
				// Posted whatever the outcome, so the listener answers once per call.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onQueryInventoryFinished(result, inv);
					}
				});
			}
		}).start();
	}

	/** SHA1withRSA over the purchase data, checked with the base64 public key. */
	private boolean verifyPurchase(String purchaseData, String signature) {
		try {
			// A malformed key throws here and ends in false below.
			PublicKey key = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(mPublicKey, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			// The JSON string is hashed as UTF-8 exactly as the store sent it, so any change to
			// the text breaks the check.
			sig.update(purchaseData.getBytes(StandardCharsets.UTF_8));
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			Log.e(TAG, "Signature verification failed: " + e);
			return false;
		}
	}

	private void logDebug(String msg) {
		if (mDebugLog) {
			Log.d(TAG, msg);
		}
	}
}
