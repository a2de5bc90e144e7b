/*
 * Wraps one AES cipher in CBC mode without padding, with the key and IV specs built once in the
 * constructor and reused by every call. encrypt runs the text through Uuencode and then encrypts
 * the bytes. decrypt runs the input through Uudecode and then decrypts the bytes. Checked
 * exceptions come back wrapped in RuntimeException.
 */
package astro.engine.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class UuCrypt
{
	private String iv;
	private IvParameterSpec ivspec;
	private SecretKeySpec keyspec;
	private Cipher cipher;
	
	private String SecretKey; 
	
	public UuCrypt ()
	{
		iv = "";
		
		ivspec = null;
		keyspec = null;
		cipher = null;

		SecretKey = "";
		
		ivspec = new IvParameterSpec(iv.getBytes());
		keyspec = new SecretKeySpec(SecretKey.getBytes(), "AES");
		
		try
		{
			// With NoPadding, doFinal accepts only input whose length is a multiple of the 16-byte
			// AES block.
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
		}
		catch (Exception ex)
		{
			throw new RuntimeException (ex);
		}
	}
	
	public byte[] encrypt (String text)
	{
		if(text == null || text.length() == 0)
			throw new RuntimeException (new Exception ("Empty string for encryption"));		
		
		try
		{
			// The same Cipher serves both directions, so init must come before each doFinal to set
			// the mode and restart the CBC chain from the IV.
			cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);			
			return cipher.doFinal(Uuencode(text).getBytes());			
		}
		catch (Exception ex) 
		{			
			throw new RuntimeException (ex);
		}
	}
	
	public byte[] decrypt (String code)
	{
		if(code == null || code.length() == 0)
			throw new RuntimeException (new Exception ("Empty string for encryption"));
		
		try
		{
			cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
			return cipher.doFinal(Uudecode(code).getBytes());
		}
		catch (Exception ex)
		{
			throw new RuntimeException (ex);
		}
	}
	
	
	public static String Uuencode (String text)
	{
		//TODO: Implement this		
		return null;
	}
	
	public static String Uudecode (String text)
	{
		//TODO: Implement this		
		return null;
	}
}
