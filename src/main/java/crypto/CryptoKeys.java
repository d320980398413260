/*
 * Keeps one per-process set of session keys: a random 256-bit AES master key split into a 16-byte
 * AES key and a 16-byte CBC IV, plus a random request id. getInstance builds the single instance
 * lazily. decryptAes reverses AES/CBC/PKCS5 encryption with that key and IV. encryptKeyWithRsa
 * wraps the whole 32-byte master key under a given RSA public key and caches one Base64 string per
 * key object.
 */
package crypto;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.trace.util.TracedHelpers;

public class CryptoKeys {
	public String requestId;
	public static volatile CryptoKeys instance;
	public byte[] masterKey;
	public byte[] aesKey;
	public byte[] aesIv;

	public CryptoKeys() {
		try {
			// A new object starts with masterKey null, so generation runs; any exception is caught
			// below and only printed, leaving the key fields null.
			if (masterKey == null || masterKey.length == 0) {
				AppMethodBeat.i(16250);
				KeyGenerator generator = KeyGenerator.getInstance("AES");
				// 256 bits yields the 32-byte array that both length checks below require.
				generator.init(256);
				byte[] generated = generator.generateKey().getEncoded();
				AppMethodBeat.o(16250);
				this.masterKey = generated;
				// A UUID string has 36 characters including four dashes, so this leaves 32 hex
				// characters.
				requestId = UUID.randomUUID().toString().replace("-", "");
				// First half of the master key is the AES key.
				AppMethodBeat.i(16286);
				if (masterKey == null || masterKey.length != 32) {
					IllegalArgumentException error = new IllegalArgumentException("");
					AppMethodBeat.o(16286);
					throw error;
				}
				byte[] keyPart = Arrays.copyOfRange(masterKey, 0, 16);
				AppMethodBeat.o(16286);
				aesKey = keyPart;
				// Second half of the master key is the IV.
				AppMethodBeat.i(16293);
				if (masterKey == null || masterKey.length != 32) {
					IllegalArgumentException error = new IllegalArgumentException("");
					AppMethodBeat.o(16293);
					throw error;
				}
				// Bytes 16 to 31 form the IV, so key and IV together are exactly the master key
				// with no overlap.
				byte[] ivPart = Arrays.copyOfRange(masterKey, 16, masterKey.length);
				AppMethodBeat.o(16293);
				aesIv = ivPart;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppMethodBeat.o(16285);
	}

	public static CryptoKeys getInstance() {
		AppMethodBeat.i(16279);
		// The second check under the lock, together with the volatile field, lets only one
		// constructor call happen even when threads race here.
		if (instance == null) {
			synchronized (CryptoKeys.class) {
				if (instance == null) {
					instance = new CryptoKeys();
				}
			}
		}
		CryptoKeys result = instance;
		AppMethodBeat.o(16279);
		return result;
	}

	/**
	 * Decrypts data with AES/CBC using the session key and IV.
	 * 
	 * @param data encrypted data.
	 * @return the decrypted data.
	 * @throws Exception if decryption fails.
	 *
	 */
	public byte[] decryptAes(byte[] data) throws Exception {
		AppMethodBeat.i(16301);
		AppMethodBeat.i(16246);
		SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
		IvParameterSpec ivSpec = new IvParameterSpec(aesIv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// If construction failed, aesKey is null and SecretKeySpec throws here.
		cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
		byte[] bytes = cipher.doFinal(data);
		AppMethodBeat.o(16246);
		AppMethodBeat.o(16301);
		return bytes;
	}

	// Caches the RSA-encrypted master key per public key.
	public ConcurrentHashMap<RSAPublicKey, String> publicKeyCache = TracedHelpers.newTracedConcurrentMap(16285);

	public String encryptKeyWithRsa(RSAPublicKey pem) throws Exception {
		AppMethodBeat.i(16305);
		// RSA with PKCS#1 padding gives different ciphertext on each run, so the cache keeps the
		// returned string stable for a given key object.
		if (!publicKeyCache.containsKey(pem)) {
			AppMethodBeat.i(16256);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, pem);
			byte[] bytes = cipher.doFinal(masterKey);
			AppMethodBeat.o(16256);
			// NO_WRAP keeps the Base64 on a single line without newlines.
			publicKeyCache.put(pem, android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP));
		}
		String result = publicKeyCache.get(pem);
		AppMethodBeat.o(16305);
		return result;
	}
}
