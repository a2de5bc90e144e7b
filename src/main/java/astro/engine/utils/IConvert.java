/*
 * Contract for types that expose both a text form and an int form.
 */
package astro.engine.utils;

public interface IConvert
{
	public String toString();
	public int toInt();
}
