package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Play Store's billing service, which is not rebuilt here. It answers unpaid:
 * nothing is bought and nothing is owned. Only a test's own call to setPurchase makes it report a
 * purchase, which it then lists as owned until it is consumed.
 */
public class InAppBillingServiceStandIn extends IInAppBillingService.Stub {
	private static final int RESULT_OK = 0;
	private static final int RESULT_USER_CANCELED = 1;
	private static final int RESULT_ITEM_NOT_OWNED = 8;

	private final Context context;
	/** sku to { purchase data, signature } */
	private final Map<String, String[]> purchases = new LinkedHashMap<String, String[]>();

	public InAppBillingServiceStandIn(Context context) {
		this.context = context;
	}

	/** For tests only: the item was paid for, with this purchase data and signature. */
	public synchronized void setPurchase(String sku, String purchaseData, String signature) {
		purchases.put(sku, new String[] { purchaseData, signature });
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return RESULT_OK;
	}

	@Override
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Bundle bundle = new Bundle();
		if (!purchases.containsKey(sku)) {
			bundle.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
			return bundle;
		}
		Intent intent = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending");
		bundle.putInt("RESPONSE_CODE", RESULT_OK);
		bundle.putParcelable("BUY_INTENT",
				PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
		return bundle;
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) {
		ArrayList<String> data = new ArrayList<String>();
		ArrayList<String> signatures = new ArrayList<String>();
		for (String[] purchase : purchases.values()) {
			data.add(purchase[0]);
			signatures.add(purchase[1]);
		}
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", RESULT_OK);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return bundle;
	}

	@Override
	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		for (Map.Entry<String, String[]> entry : purchases.entrySet()) {
			try {
				if (new JSONObject(entry.getValue()[0]).optString("purchaseToken").equals(purchaseToken)) {
					purchases.remove(entry.getKey());
					return RESULT_OK;
				}
			} catch (JSONException e) {
				// not a purchase of this token
			}
		}
		return RESULT_ITEM_NOT_OWNED;
	}
}
