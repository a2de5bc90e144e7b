/*
 * Holds two untyped values, given together at construction or set one at a time later; both stay
 * null until set, and callers must cast what the getters return.
 */
package astro.engine.graphics.widgets.misc;

public class TwoLineItem 
{
	private Object mObject1 = null;
	private Object mObject2 = null;
	
	public TwoLineItem() {}
	
	public TwoLineItem(Object obj1, Object obj2)
	{
		mObject1 = obj1;
		mObject2 = obj2;
	}
	
	public void setObject1(Object obj)
	{
		mObject1 = obj;
	}
	
	public void setObject2(Object obj)
	{
		mObject2 = obj;
	}
	
	public Object getObject1() { return mObject1; }
	public Object getObject2() { return mObject2; }
}
