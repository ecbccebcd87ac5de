/*
 * Maps each sku to its purchase; adding a second purchase of one sku replaces the first, and
 * getPurchase gives null for an sku not held.
 */
package com.mireto.game.thirdpart.google.billing.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The owned purchases that queryInventoryAsync lists, by sku.
 */
public class Inventory {
	private final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}

	void addPurchase(Purchase purchase) {
		mPurchaseMap.put(purchase.getSku(), purchase);
	}
}
