package com.mireto.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void preferencesSaveAndReadBack() {
		PreferenceUtil.init(RuntimeEnvironment.getApplication());
		PreferenceUtil.saveData("name", "player");
		PreferenceUtil.saveData("sound", true);

		assertEquals("player", PreferenceUtil.getStringData("name", null));
		assertTrue(PreferenceUtil.getBooleanData("sound", false));
		assertEquals("none", PreferenceUtil.getStringData("missing", "none"));
	}

	@Test
	public void metaDataComesFromTheManifest() {
		MetaDataUtil.init(RuntimeEnvironment.getApplication());

		assertEquals("1001", MetaDataUtil.getStringByKey("7kgid"));
		assertEquals("2002", MetaDataUtil.getStringByKey("7kcid"));
		assertFalse(MetaDataUtil.getBooleanByKey("debug"));
		assertEquals("false", MetaDataUtil.getStringByKey("debug"));
	}
}
