package astro.engine.core.settings;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import astro.engine.components.context.GlobalContext;
import astro.engine.databases.SQLDatabase;
import astro.engine.utils.helpers.PackageHelper;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest
{
	private final Context mContext = RuntimeEnvironment.getApplication();

	@Before
	public void setUp()
	{
		GlobalContext.createInstance(mContext);
		PackageHelper.getInstance().dispose();
		SettingsPreferenceManager.getInstance().dispose();
		GlobalSettings.clear();
	}

	@Test
	public void preferencesAreSavedAndReadBackAfterTheStoreIsReopened()
	{
		SettingsPreferenceManager prefs = SettingsPreferenceManager.getInstance();
		prefs.set("volume", 7);
		prefs.set("sound", true);
		assertTrue(prefs.save());

		// The last activity's finish disposes the stores; the next run opens them again.
		prefs.dispose();
		GlobalSettings.clear();
		SettingsPreferenceManager again = SettingsPreferenceManager.getInstance();
		assertFalse(again.isDisposed());
		assertTrue(again.read());
		assertEquals(7, again.getInt("volume"));
		assertTrue(again.getBool("sound"));
		assertEquals(7, GlobalSettings.getInt("volume"));

		final List<String> changes = new ArrayList<String>();
		again.setOnSettingsChangeListener(new SettingsPreferenceManager.OnSettingsChangeListener()
		{
			@Override
			public void onSettingsChange(String key, Object newValue)
			{
				changes.add(key + "=" + newValue);
			}
		});
		again.set("volume", 3);
		again.save();
		assertEquals("[volume=3]", changes.toString());
		again.clear();
		GlobalSettings.clear();
		assertTrue(again.read());
		assertEquals(0, GlobalSettings.size());
	}

	@Test
	public void fileSettingsAndDefaultsAreSavedAndReadBack()
	{
		SettingsFileManager file = SettingsFileManager.getInstance("settings.tsv");
		file.loadDefaultSettings(new IDefaultSettings()
		{
			@Override
			public Map<String, Object> load()
			{
				Map<String, Object> defaults = new HashMap<String, Object>();
				defaults.put("name", "Al");
				defaults.put("speed", 1.5f);
				return defaults;
			}
		}, mContext, "settings.tsv");
		assertEquals("Al", GlobalSettings.getString("name"));
		assertTrue(file.exists());
		file.set("level", 3);
		assertTrue(file.save());

		GlobalSettings.clear();
		assertTrue(file.read());
		assertEquals("Al", GlobalSettings.getString("name"));
		assertEquals(1.5f, GlobalSettings.getFloat("speed"), 0f);
		assertEquals(3, GlobalSettings.getInt("level"));
		assertEquals(3, GlobalSettings.size());
	}

	@Test
	public void tableSettingsKeepOneRowPerNameAndReadBack()
	{
		SQLDatabase.create(mContext, "settings.db", new SettingTable());
		SettingsTableManager table = SettingsTableManager.getInstance();
		table.set("difficulty", "hard");
		table.set("level", 2);
		assertTrue(table.save());
		table.set("level", 5);
		assertTrue(table.save());
		assertEquals(2, SettingTable.selectAll().size());
		assertEquals("5", SettingTable.select("level").getValue());

		GlobalSettings.clear();
		assertTrue(table.read());
		assertEquals(5, GlobalSettings.getInt("level"));
		assertEquals("hard", GlobalSettings.getString("difficulty"));

		table.clear();
		assertFalse(SettingTable.selectAll().hasRows());
	}
}
