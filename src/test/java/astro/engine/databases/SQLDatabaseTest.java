package astro.engine.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import astro.engine.components.enums.DBDataType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SQLDatabaseTest
{
	static class ScoreTable extends DatabaseTable
	{
		int upgradedFrom = -1;

		ScoreTable(int version)
		{
			super("Scores", "test.Scores", version);
			add(new DatabaseColumn("Id", true, true, DBDataType.INTEGER));
			add(new DatabaseColumn("Name"));
			add(new DatabaseColumn("Points", DBDataType.INTEGER));
		}

		public void onCreate(SQLiteDatabase db) { }

		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			upgradedFrom = oldVersion;
			db.execSQL("ALTER TABLE Scores ADD COLUMN Level INTEGER DEFAULT 1");
		}
	}

	static class RankTable extends DatabaseTable
	{
		RankTable()
		{
			super("Ranks", "test.Ranks", 1);
			add(new DatabaseColumn("Title"));
		}

		public void onCreate(SQLiteDatabase db)
		{
			ContentValues values = new ContentValues();
			values.put("Title", "Rookie");
			db.insert("Ranks", null, values);
		}

		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
	}

	@Test
	public void createsWritesReadsAndUpgrades()
	{
		Context context = RuntimeEnvironment.getApplication();
		SQLDatabase.create(context, "game.db", new ScoreTable(1));
		DatabaseHelper helper = DatabaseHelper.getInstance();
		DatabaseWriter writer = new DatabaseWriter(helper.getDatabase());
		ContentValues values = new ContentValues();
		values.put("Name", "O'Brien");
		values.put("Points", 10);
		assertTrue(writer.insert("Scores", values) > 0);
		values.put("Name", "Ann");
		values.put("Points", 5);
		writer.insert("Scores", values);
		ContentValues points = new ContentValues();
		points.put("Points", 7);
		assertEquals(1, writer.update("Scores", points, "Name = ?", new String[] { "Ann" }));
		writer.close();
		assertEquals(10, helper.select("SELECT * FROM Scores WHERE Name = ?", new String[] { "O'Brien" }).get(0).getInt("Points"));

		ScoreTable scores = new ScoreTable(2);
		SQLDatabase.create(context, "game.db", scores, new RankTable());
		DatabaseReader reader = new DatabaseReader(helper.getDatabase());
		assertEquals(1, scores.upgradedFrom);
		DataTable table = reader.select("Scores", null, null, null, null, null, "Points DESC");
		assertEquals(2, table.size());
		int total = 0;
		for (DataRow row : table)
			total += row.getInt("Points");
		assertEquals(17, total);
		assertEquals("O'Brien", table.get(0).getString("Name"));
		assertEquals(1, table.get(1).getInt("Level"));
		assertEquals("Rookie", reader.select("SELECT Title FROM Ranks").get(0).getString("Title"));
		assertEquals(2, reader.select("SELECT * FROM DatabaseTableVersion WHERE DatabaseTag = ?", new String[] { "test.Scores" }).get(0).getInt("Version"));
		reader.close();

		helper.delete("Scores", "Name = ?", new String[] { "Ann" });
		assertEquals(1, helper.select("Scores", null, null, null, null, null, null).size());
		helper.deleteAll("Scores");
		assertFalse(helper.rowExists("SELECT * FROM Scores"));
		assertTrue(helper.dropDatabase(context, "game.db"));
	}
}
