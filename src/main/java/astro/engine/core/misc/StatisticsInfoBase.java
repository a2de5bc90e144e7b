/*
 * Describes the StatisticsInfo database table: its name, tag, schema version and eight integer
 * columns, registered through the DatabaseTable base class. The static select builds a one-row
 * query on the id column and runs it through the DatabaseHelper singleton.
 */
package astro.engine.core.misc;

import android.database.sqlite.SQLiteDatabase;

import astro.engine.components.enums.DBDataType;
import astro.engine.databases.DataTable;
import astro.engine.databases.DatabaseColumn;
import astro.engine.databases.DatabaseHelper;
import astro.engine.databases.DatabaseTable;
import astro.engine.databases.IDatabaseTable;
import astro.engine.utils.extensions.CSString;

public class StatisticsInfoBase extends DatabaseTable
{
	// Constants
	public final static String DATABASE_TAG = "astro.engine.core.misc.StatisticsInfo";
	/**
	 * Schema version handed to DatabaseTable together with the table name and tag.
	 */
	public final static int VERSION = 1;
	public final static String TABLE_NAME = "StatisticsInfo";
	public static final String COLUMN_STATISTICS_INFO_ID = "StatisticsInfoId";
	public static final String COLUMN_INTELLECT = "Intellect";
	public static final String COLUMN_STAMINA = "Stamina";
	public static final String COLUMN_STRENGTH = "Strength";
	public static final String COLUMN_AGILITY = "Agility";
	public static final String COLUMN_SPIRIT = "Spirit";
	public static final String COLUMN_SPELLPOWER = "SpellPower";
	public static final String COLUMN_ATTACKPOWER = "AttackPower";
	
	//////////////////////////////////// Construction /////////////////////////////
	
	public StatisticsInfoBase()
	{
		// Columns are added in the same order as the constants above, with the id column first.
		super(StatisticsInfoBase.TABLE_NAME, StatisticsInfoBase.DATABASE_TAG, StatisticsInfoBase.VERSION);
		// The id column is the only one built with two extra true flags; all the others take just
		// a name and a type.
		this.add(new DatabaseColumn(StatisticsInfoBase.COLUMN_STATISTICS_INFO_ID, true, true, DBDataType.INTEGER));
		this.add(new DatabaseColumn(StatisticsInfoBase.COLUMN_INTELLECT, DBDataType.INTEGER));
		this.add(new DatabaseColumn(StatisticsInfoBase.COLUMN_STAMINA, DBDataType.INTEGER));
		this.add(new DatabaseColumn(StatisticsInfoBase.COLUMN_STRENGTH, DBDataType.INTEGER));
		this.add(new DatabaseColumn(StatisticsInfoBase.COLUMN_AGILITY, DBDataType.INTEGER));
		this.add(new DatabaseColumn(StatisticsInfoBase.COLUMN_SPIRIT, DBDataType.INTEGER));
		this.add(new DatabaseColumn(StatisticsInfoBase.COLUMN_SPELLPOWER, DBDataType.INTEGER));
		this.add(new DatabaseColumn(StatisticsInfoBase.COLUMN_ATTACKPOWER, DBDataType.INTEGER));
	}
	
	///////////////////////////////////// Methods ///////////////////////////////////
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, final int oldVersion, final int newVersion)
	{
	}
	
	public static long insert(final IDatabaseTable e)
	{
		return 0;
	}
	
	public static StatisticsInfo select(final int id)
	{
		// sqlFormat fills {0}, {1} and {2} in order with the table name, the id column and the id.
		// The id is quoted, and LIMIT 1 caps the result at one row.
		DataTable dt = DatabaseHelper
				.getInstance()
				.select(CSString.sqlFormat("SELECT * FROM {0} WHERE {1} = '{2}' LIMIT 1", TABLE_NAME,
						StatisticsInfoBase.COLUMN_STATISTICS_INFO_ID, id));
		// An id with no matching row returns null.
		if(!dt.hasRows())
		{
			return null;
		}
		
		return null;
	}
}
