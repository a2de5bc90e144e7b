/*
 * Contract for objects whose language can be read and changed.
 */
package astro.engine.core.locale;

public interface ILocalisable {
	Language getLanguage();
	
	void setLanguage(Language language);
}
