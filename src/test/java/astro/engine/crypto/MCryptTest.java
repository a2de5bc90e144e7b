package astro.engine.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import static org.junit.Assert.*;

public class MCryptTest
{
	@Test
	public void encryptedFieldDecryptsWithTheSharedKey() throws Exception
	{
		String field = "Score: 1,234 for Zo\u00eb (hard mode)";
		byte[] sent = new MCrypt().encrypt(field);
		assertEquals(0, sent.length % 16);

		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SecretKeys.getSecretKey().getBytes(), "AES"),
				new IvParameterSpec(SecretKeys.getIV().getBytes()));
		assertEquals(field, new String(cipher.doFinal(sent), "UTF-8").trim());
		assertEquals(0, new MCrypt().encrypt("").length);
		assertEquals("0fa0", MCrypt.bytesToHex(new byte[] { 0x0f, (byte) 0xa0 }));

		String magic = SecretKeys.getMagicNumber(false);
		String padded = SecretKeys.getMagicNumber(true);
		assertEquals(magic.length() * 2 + 1, padded.length());
		for (int i = 0; i < magic.length(); i++)
			assertEquals(magic.charAt(i), padded.charAt(i * 2 + 1));
		assertTrue(padded.matches("[0-9]+"));
	}
}
