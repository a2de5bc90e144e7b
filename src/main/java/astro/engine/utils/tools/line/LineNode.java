/*
 * Stores one record as a map from header name to text. Its typed getters parse the text on every
 * call and return a default when the header is absent.
 */
package astro.engine.utils.tools.line;

import astro.engine.core.time.DateTime;

import java.util.HashMap;
import java.util.Set;

public class LineNode {
	private HashMap<String,String> mNode = null;
	
	public LineNode() {
		mNode = new HashMap<String,String>();
	}
	
	/**
	 * Copies the entries into a new map, so later changes to the argument do not reach this node.
	 */
	public LineNode(HashMap<String,String> map) {
		mNode = new HashMap<String,String>();
		mNode.putAll(map);
	}
	
	public String getText(String header) {
		return (mNode.containsKey(header) ? mNode.get(header) : null);
	}
	
	public int getInt(String header) {
		// An absent header gives -1, which cannot be told apart from a stored "-1". Non-numeric
		// text throws NumberFormatException.
		return (mNode.containsKey(header) ? Integer.parseInt(mNode.get(header)) : -1);
	}
	
	public DateTime getDateTime(String header) {
		return (mNode.containsKey(header) ? DateTime.parse(mNode.get(header)) : null);
	}
	
	public boolean getBoolean(String header) {
		// Only "true", in any letter case, parses as true.
		return (mNode.containsKey(header) ? Boolean.parseBoolean(mNode.get(header)) : false);
	}
	
	public void add(String key, String value) {
		mNode.put(key, value);
	}
	
	public int size() {
		return mNode.size();
	}
	
	public Set<String> getHeaders()
	{
		// Returns the map's live key view, so removing a key through it changes the node.
		return mNode.keySet();
	}
	
	public boolean contains(String header) {
		return mNode.containsKey(header);
	}
	
	public void clear() {
		mNode.clear();
	}
	
	@Override
	public LineNode clone()
	{
		return new LineNode(mNode);
	}
}
