/*
 * Sample activity that registers index 1 and starts billing with logging on. Each button click
 * starts a purchase of index 1, and each pay result appears as a toast such as "true==>1".
 */
package com.mireto.game.thirdpart.google.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

public class MainActivity extends Activity implements View.OnClickListener ,GoogleBillingListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.button1).setOnClickListener(this);
		// Registered before init so the startup inventory pass can map owned products back to
		// index 1.
		initPayInfo();
		GoogleBillingManager.init(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY", true, this);
	}

	private void initPayInfo() {
		GoogleBillingManager.addPayInfo(1, "paycode1");
	}

	@Override
	public void onClick(View v) {
		GoogleBillingManager.doPay(this, this, 1);
	}

	@Override
	public void onPayFinish(boolean isSuccess, int payIndex) {
		Toast.makeText(this, isSuccess+"==>"+payIndex, Toast.LENGTH_SHORT).show();
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Billing results go to the manager first, and only results it does not take reach the
		// default handling.
		if (!GoogleBillingManager.handleResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
