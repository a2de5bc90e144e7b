package astro.engine.testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The SMS ("sms") and contacts ("com.android.contacts") providers of a phone, on an SQLite table
 * each: content://sms/inbox, sent, ... select and set the type column, and with no sort order the
 * newest message comes first, as on a device.
 */
public class TelephonyProvider extends ContentProvider
{
	private static final String[] BOXES = { "", "inbox", "sent", "draft", "outbox", "failed", "queued" };
	private SQLiteDatabase mDb;

	@Override
	public boolean onCreate()
	{
		mDb = SQLiteDatabase.create(null);
		mDb.execSQL("create table sms (_id integer primary key autoincrement, address text, date integer, body text, type integer, status integer default -1, read integer default 0)");
		mDb.execSQL("create table phones (_id integer primary key autoincrement, display_name text, data1 text, data4 text, last_time_contacted integer)");
		return true;
	}

	private static boolean isSms(Uri uri)
	{
		return uri.getAuthority().equals("sms");
	}

	private static int box(Uri uri)
	{
		return isSms(uri) && !uri.getPathSegments().isEmpty() ? java.util.Arrays.asList(BOXES).indexOf(uri.getPathSegments().get(0)) : 0;
	}

	private static String where(Uri uri, String selection)
	{
		if (box(uri) <= 0) return selection;
		return "type = " + box(uri) + (selection == null ? "" : " and (" + selection + ")");
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order)
	{
		return mDb.query(isSms(uri) ? "sms" : "phones", projection, where(uri, selection), args, null, null,
				order == null && isSms(uri) ? "date desc" : order);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		if (box(uri) > 0) values.put("type", box(uri));
		long id = mDb.insert(isSms(uri) ? "sms" : "phones", null, values);
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args)
	{
		return mDb.update(isSms(uri) ? "sms" : "phones", values, where(uri, selection), args);
	}

	@Override
	public int delete(Uri uri, String selection, String[] args)
	{
		return mDb.delete(isSms(uri) ? "sms" : "phones", where(uri, selection), args);
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}
}
