package com.dorrevik.util.mac;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

/**
 * Encrypts short strings with AES-GCM under a key made from the SHA-256 digest of a package name.
 * The result is Base64 text of a random IV followed by the sealed bytes, so only the same package
 * name opens it again.
 */
public final class PackageKeyCipher {

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	/**
	 * GCM's usual 12-byte IV; decrypt reads exactly this many bytes back off the front, so both
	 * sides must agree.
	 */
	private static final int IV_LENGTH = 12;
	/**
	 * A 128-bit tag adds 16 bytes to every sealed result.
	 */
	private static final int TAG_BITS = 128;

	private final SecretKeySpec key;

	public PackageKeyCipher(String packageName) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256")
					.digest(packageName.getBytes(StandardCharsets.UTF_8));
			// Only the first 16 of the 32 digest bytes are used, giving AES-128. Changing the
			// slice makes text stored earlier unreadable, and decrypt then returns null.
			key = new SecretKeySpec(digest, 0, 16, "AES");
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public String encrypt(String plain) {
		try {
			byte[] iv = new byte[IV_LENGTH];
			// A fresh IV every call, since reusing an IV under one GCM key gives up the cipher's
			// secrecy.
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
			byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
			// For "aa:bb:cc:dd:ee:ff": 17 plain bytes seal to 33, plus 12 IV bytes gives 45, which
			// is 60 Base64 characters.
			byte[] out = new byte[IV_LENGTH + sealed.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns null for text that was not made under this key, so the caller reads the address
	 * anew.
	 */
	public String decrypt(String encrypted) {
		try {
			byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			// Input shorter than 12 bytes makes GCMParameterSpec throw IllegalArgumentException,
			// and bad Base64 throws the same, so both give null.
			cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
			// A wrong key or altered text fails the tag check here with a
			// GeneralSecurityException, which also gives null.
			byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
			return new String(plain, StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		}
	}
}
