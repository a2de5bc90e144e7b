/*
 * Keeps the device locale and the chosen UI language as a single instance that depends on the
 * global context. The language comes from a saved "Language=<name>" line in the Locale file if
 * that file exists, otherwise from the system locale's ISO3 code, and English if neither maps. The
 * chosen language is then passed to LocaleFactory.build. setLanguage saves the choice back in the
 * same form, so parseFile reads it on the next start. dispose drops the instance, so the next
 * getInstance builds and reads everything again.
 */
package astro.engine.core.locale;

import android.content.Context;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.FileManager;
import astro.engine.files.FileMode;
import astro.engine.files.IDisposable;
import astro.engine.utils.extensions.CSString;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Singleton class containing the system <class>Locale</class>.  The language is read from the locale file
 * if previously set by the user, otherwise it is inferred from the system locale.
 * **/
public class GlobalLocale implements IDisposable {
	public static final String LOCALE_FILE = "Locale";
	private static GlobalLocale mInstance = null;
	private Locale mLocale = null;
	private boolean mDisposed = false;
	private Language mLanguage = null;
	
	private GlobalLocale() {
		// Without a usable context, nothing is read and the object starts disposed; the getters
		// then fall back to the UK locale, English and empty country strings.
		if (GlobalContext.getInstance() == null || GlobalContext.getInstance().isDisposed())
			mDisposed = true;
		else {
			mLocale = GlobalContext.getInstance().getContext().getResources().getConfiguration().locale;
			
			if (FileManager.exists(GlobalContext.getInstance().getContext(), LOCALE_FILE)) {
				parseFile(GlobalContext.getInstance().getContext());
			}
			else {
				mLanguage = Language.mapOnIso3Code(mLocale.getISO3Language());
			}
			
			// Covers an unrecognised saved name or system language code, so a language is always
			// built.
			if (mLanguage == null)
				mLanguage = Language.ENGLISH;
			LocaleFactory.build(mLanguage);
			mDisposed = false;
		}
	}
	
	public static GlobalLocale getInstance() {
		if (mInstance == null)
			mInstance = new GlobalLocale();
		return mInstance;
	}
	
	@Override
	public void dispose() {
		mDisposed = true;
		// Clearing the static reference makes the next getInstance create a new instance from the
		// current context and file.
		mInstance = null;
		mLocale = null;
	}
	
	@Override
	public boolean isDisposed() {
		return mDisposed;
	}
	
	private void parseFile(Context context) {
		ArrayList<String> lines = FileManager.read(context, LOCALE_FILE);
		String[] pair = null;
		for (int i = 0; i < lines.size(); i++) {
			pair = lines.get(i).split("=");
			// Keys are lower-cased, so "Language" as written by setLanguage matches; if several
			// such lines exist, the last one wins.
			pair[0] = CSString.toLowerCase(pair[0]);
			if (pair[0].equals("language")) {
				mLanguage = Language.mapOnName(pair[1]);
			}
		}
	}
	
	public String getCountry() {
		return (mLocale == null) ? "" : mLocale.getDisplayCountry(Locale.UK);
	}
	
	public String getCountryCode() {
		return (mLocale == null) ? "" : mLocale.getCountry();
	}
	
	public Language getLanguage() {
		return (mLanguage == null) ? Language.ENGLISH : mLanguage;
	}
	
	/**
	 * Reads the given context's current locale directly, ignoring both the saved choice and the
	 * stored locale.
	 */
	public Language getLanguage(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		return Language.mapOnIso3Code(locale.getISO3Language());
	}
	
	public void setLanguage(String language) {
		setLanguage(Language.mapOnName(language));
	}
	
	public void setLanguage(Language language) {
		mLanguage = language;
		LocaleFactory.build(language);
		// Writes the same key=value form that parseFile expects, replacing the whole file
		// contents.
		String content = CSString.format("Language={0}", mLanguage.getName());
		FileManager.write(GlobalContext.getInstance().getContext(), LOCALE_FILE, content, FileMode.OVERWRITE);
	}
	
	public Locale getLocale() {
		return (mLocale == null) ? Locale.UK : mLocale;
	}
}
