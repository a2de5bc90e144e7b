/*
 * Describes the SQLite table that holds SMS records: its name, schema version, database tag and
 * ten typed columns, registered in the constructor through the DatabaseTable base. Callers use the
 * COLUMN_ constants to name columns, so changing one changes both the string given to
 * DatabaseColumn and every reference to it.
 */
package astro.engine.messaging.sms;

import android.database.sqlite.SQLiteDatabase;

import astro.engine.components.enums.DBDataType;
import astro.engine.databases.DatabaseColumn;
import astro.engine.databases.DatabaseTable;

public class SmsTable extends DatabaseTable
{
	//****************************************************************************************************
	//Public Constants
	//****************************************************************************************************
	public static final String DATABASE_TAG = "astro.engine.messaging.Sms";
	/**
	 * TABLE_NAME, DATABASE_TAG and VERSION are the only values passed to the base constructor. The
	 * column constants are used only to build columns.
	 */
	public static final String TABLE_NAME = "SMS";
	public static final int VERSION = 1;
	public static final String COLUMN_SMS_ID = "Id";
	public static final String COLUMN_ADDRESS = "Address";
	public static final String COLUMN_NAME = "Name";
	public static final String COLUMN_DATE = "Date";
	public static final String COLUMN_READ = "Read";
	public static final String COLUMN_STATUS = "Status";
	public static final String COLUMN_IS_EMAIL = "IsEmail";
	public static final String COLUMN_MESSAGE = "Message";
	public static final String COLUMN_TRANSLATED_MESSAGE = "TranslatedMessage";
	public static final String COLUMN_IS_TRANSLATED = "IsTranslated";
	
	//*****************************************************************************************************
	//Class Members
	//****************************************************************************************************
	public SmsTable()
	{
		super(TABLE_NAME, DATABASE_TAG, VERSION);
		
		// Columns are added in this order, with Id first. Only Id uses the DatabaseColumn
		// constructor with the two extra boolean flags. Every other column passes just a name and
		// a DBDataType.
		this.add(new DatabaseColumn(COLUMN_SMS_ID, true, true, DBDataType.INTEGER));
		this.add(new DatabaseColumn(COLUMN_ADDRESS, DBDataType.STRING));
		this.add(new DatabaseColumn(COLUMN_NAME, DBDataType.STRING));
		// Date is stored as DATETIME, and Read, IsEmail and IsTranslated as BOOLEAN. Status is a
		// plain INTEGER, so the meaning of its values rests with the code that writes it.
		this.add(new DatabaseColumn(COLUMN_DATE, DBDataType.DATETIME));
		this.add(new DatabaseColumn(COLUMN_READ, DBDataType.BOOLEAN));
		this.add(new DatabaseColumn(COLUMN_STATUS, DBDataType.INTEGER));
		this.add(new DatabaseColumn(COLUMN_IS_EMAIL, DBDataType.BOOLEAN));
		this.add(new DatabaseColumn(COLUMN_MESSAGE, DBDataType.STRING));
		this.add(new DatabaseColumn(COLUMN_TRANSLATED_MESSAGE, DBDataType.STRING));
		this.add(new DatabaseColumn(COLUMN_IS_TRANSLATED, DBDataType.BOOLEAN));
	}

	//****************************************************************************************************
	//Overridden Public Members
	//****************************************************************************************************
	@Override
	public void onCreate(SQLiteDatabase database)
	{
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		
	}
}
