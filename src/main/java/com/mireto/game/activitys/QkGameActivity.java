/*
 * Base activity that passes each resume and pause to GamePlugin's analysis hooks, after the
 * framework's own lifecycle handling.
 */
package com.mireto.game.activitys;

import android.app.Activity;

import com.mireto.game.thirdpart.GamePlugin;

public class QkGameActivity extends Activity {

	protected void onResume() {
		super.onResume();
		GamePlugin.analysis_OnResume(this);
	}

	protected void onPause() {
		super.onPause();
		GamePlugin.analysis_OnPause(this);
	}
}
