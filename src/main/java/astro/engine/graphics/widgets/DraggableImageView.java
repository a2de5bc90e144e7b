/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package astro.engine.graphics.widgets;

public class DraggableImageView
{
}
