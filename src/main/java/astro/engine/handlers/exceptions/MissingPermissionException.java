package astro.engine.handlers.exceptions;

/*
 * Thrown when the user does not have permission to access specific pieces of information.
 */
public class MissingPermissionException extends RuntimeException 
{
	private static final long serialVersionUID = 9209238044433819237L;
	
	private String mPermission = "";
	
	public MissingPermissionException(String permission)
	{
		super("Missing permission: " + permission);
		// The raw permission name is kept apart from the message, so callers can read it without
		// parsing the text.
		this.mPermission = permission;
	}
	
	public String getPermission()
	{
		return mPermission;
	}
}
