/*
 * Declares an empty public class that has no fields or methods.
 */
package astro.engine.utils.tools.csv;

public class CSVBuilder {
}
