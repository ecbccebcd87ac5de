/*
 * Runs under Robolectric to check that PreferenceUtil stores and reads back values and that
 * MetaDataUtil reads the app's manifest meta-data, also when that block is absent.
 */
package com.mireto.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import android.app.Application;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void preferencesSaveAndReadBack() {
		PreferenceUtil.init(RuntimeEnvironment.getApplication());
		PreferenceUtil.saveData("name", "player");
		PreferenceUtil.saveData("sound", true);

		assertEquals("player", PreferenceUtil.getStringData("name", null));
		assertTrue(PreferenceUtil.getBooleanData("sound", false));
		// A key that was never saved yields the default passed in.
		assertEquals("none", PreferenceUtil.getStringData("missing", "none"));
	}

	@Test
	public void metaDataComesFromTheManifest() {
		MetaDataUtil.init(RuntimeEnvironment.getApplication());

		// These ids are expected back as strings, not numbers.
		assertEquals("1001", MetaDataUtil.getStringByKey("7kgid"));
		assertEquals("2002", MetaDataUtil.getStringByKey("7kcid"));
		assertFalse(MetaDataUtil.getBooleanByKey("debug"));
		// The same entry reads as false through the boolean getter and as "false" through the
		// string one.
		assertEquals("false", MetaDataUtil.getStringByKey("debug"));
		assertNull(MetaDataUtil.getStringByKey("missing"));
	}

	@Test
	public void metaDataWithoutABlockReadsAsAbsent() {
		Application app = RuntimeEnvironment.getApplication();
		// Clears the meta-data Bundle on Robolectric's package info before init runs, so
		// MetaDataUtil sees no block at all.
		Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
		MetaDataUtil.init(app);

		// With no block, the string getter gives null and the boolean getter gives false instead
		// of throwing.
		assertNull(MetaDataUtil.getStringByKey("7kgid"));
		assertFalse(MetaDataUtil.getBooleanByKey("debug"));
	}
}
