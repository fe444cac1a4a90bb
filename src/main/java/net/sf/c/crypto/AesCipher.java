package net.sf.c.crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An <code>Encryptor</code> implementation using 256-bit AES Cipher
 * 
 */
public final class AesCipher implements Encryptor {
	/**
	 * Both ciphers share this IV, so data encrypted by encryptCipher decrypts with decryptCipher.
	 */
	private static final byte[] iv = new byte[] { 0x1c, -0x6b, 0x0a, 0x03, 0x06, 0x05, 0x35, -0x18, 0x43, -0x05, 0x08, -0x45, -0x4e, 0x13, 0x4f, -0x02 };
	
	/**
	 * Two instances are needed because a Cipher holds one mode at a time.
	 */
	private Cipher encryptCipher, decryptCipher;

	/**
	 * Instantiates an AES Encryptor with a key derived from <code>superKey</code> and <code>uuid</code>
	 * 
	 * @param salt
	 *          The salt used to derive the cipher's key.
	 */
	public AesCipher(byte[] salt, String superKey, String uuid) {
		try {
			// A provider must offer this algorithm name. Otherwise construction fails with the
			// RuntimeException below.
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWITHSHAAND256BITAES-CBC-BC");
			// The password is superKey followed by uuid, and a null becomes the text "null". 1024
			// iterations yield a 256-bit key.
			SecretKey derivedKey = factory.generateSecret(new PBEKeySpec((superKey + uuid).toCharArray(), salt, 1024, 256));
			SecretKeySpec secretKey = new SecretKeySpec(derivedKey.getEncoded(), "AES");

			encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
			decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
		} catch (GeneralSecurityException e) {
			throw new RuntimeException("Invalid environment", e);
		}
	}

}
