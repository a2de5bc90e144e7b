/*
 * Contract for text checks that return true when the text is matched.
 */
package astro.engine.utils.filters;

public interface IFilter {

    boolean check(String txt);
}
