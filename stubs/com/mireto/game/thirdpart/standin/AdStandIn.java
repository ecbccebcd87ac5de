package com.mireto.game.thirdpart.standin;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shared by the ad network stand-ins (Mogo, Domob, PunchBox), whose ad services are not rebuilt
 * here: a plain placeholder with the word "Ad" takes the place of each ad.
 */
public class AdStandIn {
	public static final String BANNER = "banner ad";
	public static final String FULL = "full-screen ad";

	public static void showBanner(Activity activity) {
		if (find(activity, BANNER) == null) {
			activity.addContentView(placeholder(activity, BANNER, Color.rgb(0, 70, 140)), new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
	}

	public static void destroyBanner(Activity activity) {
		remove(find(activity, BANNER));
	}

	/** A tap on the full-screen ad closes it. */
	public static void showFull(Activity activity) {
		final View full = placeholder(activity, FULL, Color.rgb(60, 60, 60));
		full.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				remove(full);
			}
		});
		activity.addContentView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private static View placeholder(Activity activity, String tag, int color) {
		TextView view = new TextView(activity);
		view.setText("Ad");
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(color);
		view.setGravity(Gravity.CENTER);
		view.setTag(tag);
		return view;
	}

	private static View find(Activity activity, String tag) {
		return activity.getWindow().getDecorView().findViewWithTag(tag);
	}

	private static void remove(View view) {
		if (view != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
