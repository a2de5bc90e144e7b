package astro.engine.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode without cipher padding, keyed by SecretKeys. The text is padded with spaces to a
 * whole number of 16-byte blocks instead, so the receiver trims them after decrypting.
 */
public class MCrypt
{
	private static final int BLOCK_SIZE = 16;
	private static final char[] HEX = "0123456789abcdef".toCharArray();
	
	private IvParameterSpec ivspec;
	private SecretKeySpec keyspec;
	private Cipher cipher;
	
	public MCrypt ()
	{
		ivspec = new IvParameterSpec(SecretKeys.getIV().getBytes());
		keyspec = new SecretKeySpec(SecretKeys.getSecretKey().getBytes(), "AES");
		
		try
		{
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
		}
		catch (Exception ex)
		{
			throw new RuntimeException (ex);
		}
	}
	
	/**
	 * An empty string gives an empty array. Any failure is rethrown unchecked.
	 */
	public byte[] encrypt (String text)
	{
		try
		{
			byte[] bytes = text.getBytes("UTF-8");
			int length = (bytes.length + BLOCK_SIZE - 1) / BLOCK_SIZE * BLOCK_SIZE;
			byte[] padded = new byte[length];
			
			java.util.Arrays.fill(padded, (byte) ' ');
			System.arraycopy(bytes, 0, padded, 0, bytes.length);
			
			cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
			return cipher.doFinal(padded);
		}
		catch (Exception ex)
		{
			throw new RuntimeException (ex);
		}
	}
	
	/**
	 * Two lower-case hex digits per byte, e.g. {0x0f, 0xa0} gives "0fa0".
	 */
	public static String bytesToHex (byte[] data)
	{
		char[] chars = new char[data.length * 2];
		
		for (int i = 0; i < data.length; i++)
		{
			chars[i * 2] = HEX[(data[i] >> 4) & 0x0f];
			chars[i * 2 + 1] = HEX[data[i] & 0x0f];
		}
		
		return new String(chars);
	}
}
