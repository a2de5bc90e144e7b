/*
 * Builds a new table definition on each call, each with its own column list, for settings, table
 * versions and SMS.
 */
package astro.engine.databases;

import astro.engine.core.settings.SettingTable;
import astro.engine.messaging.sms.SmsTable;

/**
 * A factory class for creating database tables
 * 
 */
public abstract class DatabaseTableFactory
{
	public static SettingTable getSettingTable ()
	{
		return new SettingTable ();
	}
	
	public static DatabaseTableVersionTable getDatabaseTableVersionTable ()
	{
		return new DatabaseTableVersionTable ();
	}
	
	public static SmsTable getSmsTable ()
	{
		return new SmsTable ();
	}
}
