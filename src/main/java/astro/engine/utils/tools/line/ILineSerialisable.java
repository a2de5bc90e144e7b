/*
 * Declares converting an object to a header-to-text map, and back from a LineNode.
 */
package astro.engine.utils.tools.line;

import java.util.Map;

public interface ILineSerialisable {
	public Map<String,String> toLine();
	public void fromLine(LineNode node);
}
