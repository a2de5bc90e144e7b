package astro.engine.utils;

/**
 * Objects of this class designed for only reading or representing data that cannot be changed
 * once a value is assigned however the value can be retrieved multiple times with no side effects
 */
public class ReadOnly<T> 
{
    private final T value;

    public ReadOnly(T value) 
    {
        this.value = value;
    }                   
    
    /**
     * Final, so subclasses cannot override it. The wrapped object is referenced, not copied.
     */
    public final T get() 
    {
        return value;
    }        
}
