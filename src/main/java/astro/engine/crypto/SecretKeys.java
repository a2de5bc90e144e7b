package astro.engine.crypto;

import astro.engine.maths.Random;

public abstract class SecretKeys
{
	/**
	 * An 16 characters long initialization vector - used by the Advanced Encryption Standard (AES)
	 * @return iv
	 */
	public static String getIV ()
	{
		return "YOUR_IV_16_CHARS";
	}
	
	/**
	 * An 16 characters long, obscured, passphrase
	 * @return secret key
	 */
	public static String getSecretKey ()
	{
		return "YOUR_KEY_16CHARS";
	}

	/**
	 * The magic number
	 * @param padding true if the magic number is to be mixed with random digits, false otherwise
	 * @return magic number
	 */
	public static String getMagicNumber (boolean padding)
	{
		String magic = "00000000000";
		String crypt = "";
		
		if (padding)
		{
			int len = magic.length() + 1;
			
			// Obtain a random number with its length 1 character larger than the magic number
			String pad = Random.getInstance().getRandomNumberString(len);
			
			// Interleave the random digits with the digits of the magic number
			for (int i = 0; i < len - 1; i++)
			{
				crypt += pad.charAt (i);
				crypt += magic.charAt (i);
			}
			
			// Add the final random character
			crypt += pad.charAt (len - 1);
			magic = crypt;
		}
		
		return magic;
	}
}
