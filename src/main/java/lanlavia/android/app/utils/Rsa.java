/*
 * Encrypts text with an embedded X.509 RSA public key and Base64-encodes the result, and also runs
 * the reverse operation with the same key. Both methods rebuild the key on every call and return
 * null on any failure.
 */
package lanlavia.android.app.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密（RSA/ECB/PKCS1Padding，结果 Base64）：密码用服务器的公钥加密后再发送
 */
public class Rsa {

	private static final String ALGORITHM = "RSA/ECB/PKCS1Padding";

	// 服务器公钥（X.509，Base64）
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4X60Z1yESbC8+fpFMGLaUui5rsmQLm5/URCYjLRNn617f1/5PZ36B8D2ckt1NQT9XSW4gX8NLC/rQBQ4n9rW02k4fe5/yxQR+imyq2EtBzo0nWOhPSeTdLPnTYoVIvNASiuD/EVr7a8cbTRsiJX6xJMxpLpZZBWHgyFmRl3vcYwIDAQAB";

	private static PublicKey getPublicKey() throws Exception {
		byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
	}

	/**
	 * 公钥加密
	 * 
	 * @param content
	 *            明文
	 * @return Base64 密文，失败时为 null
	 */
	public static String encryptByPublic(String content) {
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
			// PKCS#1 padding caps the plaintext at the key's byte length minus 11. Longer input,
			// or null content, throws here and the method returns null.
			byte[] output = cipher.doFinal(content.getBytes("UTF-8"));
			// NO_WRAP keeps the Base64 text on a single line with no line breaks.
			return Base64.encodeToString(output, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 公钥解密（解开服务器用私钥加密的内容）
	 * 
	 * @param content
	 *            Base64 密文
	 * @return 明文，失败时为 null
	 */
	public static String decryptByPublic(String content) {
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, getPublicKey());
			// Malformed Base64 or a padding mismatch throws here, and the exception is swallowed
			// without logging.
			byte[] output = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
			return new String(output, "UTF-8");
		} catch (Exception e) {
			// 不是私钥加密的内容
		}
		return null;
	}
}
