package astro.engine.core.misc;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import astro.engine.databases.DatabaseHelper;
import astro.engine.databases.SQLDatabase;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StatisticsInfoBaseTest
{
	@Test
	public void statisticsTableNumbersItsRows()
	{
		SQLDatabase.create(RuntimeEnvironment.getApplication(), "stats.db", new StatisticsInfoBase());
		ContentValues values = new ContentValues();
		values.put(StatisticsInfoBase.COLUMN_STAMINA, 12);
		values.put(StatisticsInfoBase.COLUMN_ATTACKPOWER, 30);
		assertEquals(1, DatabaseHelper.getInstance().insert(StatisticsInfoBase.TABLE_NAME, values));
		assertEquals(2, DatabaseHelper.getInstance().insert(StatisticsInfoBase.TABLE_NAME, values));
		assertEquals("30", DatabaseHelper.getInstance()
				.select("SELECT * FROM StatisticsInfo WHERE StatisticsInfoId = 2").get(0).getString(StatisticsInfoBase.COLUMN_ATTACKPOWER));
	}
}
