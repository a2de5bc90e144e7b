/*
 * Holds shared, stateless Comparator instances for boxed numbers, strings, characters, lists,
 * pathfinder nodes and engine value types, plus a helper that falls back to natural ordering when
 * no comparator is given. The numeric comparators delegate to the wrapper compare methods, so
 * Float and Double place NaN after every other value and -0.0 before 0.0.
 */
package astro.engine.utils;

import astro.engine.ai.pathfinding.IPathfinderNode;
import astro.engine.components.Size;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.geometry.vectors.Vector3d;

import java.util.Comparator;
import java.util.List;

public abstract class Comparators 
{
	public static final Comparator<Integer> INTEGER_COMPARATOR = new Comparator<Integer>() { @Override public int compare(Integer value1, Integer value2) { return Integer.compare(value1, value2); } };
	public static final Comparator<Float> FLOAT_COMPARATOR = new Comparator<Float>() { @Override public int compare(Float value1, Float value2) { return Float.compare(value1, value2); } };
	public static final Comparator<Double> DOUBLE_COMPARATOR = new Comparator<Double>() { @Override public int compare(Double value1, Double value2) { return Double.compare(value1, value2); } };
	public static final Comparator<Long> LONG_COMPARATOR = new Comparator<Long>() { @Override public int compare(Long value1, Long value2) { return Long.compare(value1, value2); } };
	
	/**
	 * Neither string may be null; ordering is by UTF-16 code units, so "Z" sorts before "a".
	 */
	public static final Comparator<String> STRING_COMPARATOR = new Comparator<String>() { @Override public int compare(String string1, String string2) { return string1.compareTo(string2); } };
	public static final Comparator<Character> CHAR_COMPARATOR = new Comparator<Character>() { @Override public int compare(Character char1, Character char2) { return char1.compareTo(char2); } };
	
	/**
	 * Orders lists by element count only, so two lists of equal size compare as 0 whatever they
	 * hold; sizes are never negative, so the subtraction cannot overflow.
	 */
	public static final Comparator<List<Object>> LIST_COMPARATOR = new Comparator<List<Object>>() { @Override public int compare(List<Object> list1, List<Object> list2) { return list1.size() - list2.size(); } };
	/**
	 * Ascending by cost, so a priority queue built with it yields the cheapest node first.
	 */
	public static final Comparator<IPathfinderNode> PATHFINDER_NODE_COMPARATOR = new Comparator<IPathfinderNode>() { @Override public int compare(IPathfinderNode node1, IPathfinderNode node2) { return Float.compare(node1.getCost(), node2.getCost()); } };
	
	/**
	 * Object comparator, allows you to compare objects that implement comparable.
	 */
	public static final Comparator<Object> OBJECT_COMPARATOR = new Comparator<Object>() { @SuppressWarnings("unchecked") @Override public int compare(Object obj1, Object obj2) { return ((Comparable<Object>)obj1).compareTo(obj2); } };
	
	/**
	* Vector2d comparator, this uses the Vector2d.compareTo() method
	*/
	public static final Comparator<Vector2d> VECTOR2D_COMPARATOR = new Comparator<Vector2d>() { @Override public int compare(Vector2d vector1, Vector2d vector2) { return vector1.compareTo(vector2); } };
	
	/**
	* Vector3d comparator, this uses the Vector3d.compareTo() method
	*/
	public static final Comparator<Vector3d> VECTOR3D_COMPARATOR = new Comparator<Vector3d>() { @Override public int compare(Vector3d vector1, Vector3d vector2) { return vector1.compareTo(vector2); } };
	
	/**
	* Size comparator, this uses the Size.compareTo() method
	*/
	public static final Comparator<Size> SIZE_COMPARATOR = new Comparator<Size>() { @Override public int compare(Size size1, Size size2) { return size1.compareTo(size2); } };
	
	/**
	 * With a null comparator both objects must implement Comparable, or the cast inside
	 * OBJECT_COMPARATOR throws ClassCastException; otherwise c alone decides the order.
	 */
	public static<T> int compare(Comparator<? super T> c, T o1, T o2)
	{
		return (c == null ? OBJECT_COMPARATOR.compare(o1, o2) : c.compare(o1, o2));		
	}
}
