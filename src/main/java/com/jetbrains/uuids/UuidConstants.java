/*
 * Builds fourteen UUID constants when the class loads, by DES-decrypting packed string blobs and
 * parsing each result. The static initializer derives an 8-byte key from a 64-bit seed and
 * decrypts each chunk in CBC mode with a zero IV. It then decodes each chunk's bytes with the
 * modified-UTF-8 reader, interns the text and parses the values in order into the public fields.
 * Any failure is rethrown unchecked, so class initialization fails.
 */
package com.jetbrains.uuids;

import com.intellij.ide.chain.InternedBits;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class UuidConstants {

	public static UUID uuid0;
	public static UUID uuid1;
	public static UUID uuid2;
	public static UUID uuid3;
	public static UUID uuid4;
	public static UUID uuid5;
	public static UUID uuid6;
	public static UUID uuid7;
	public static UUID uuid8;
	public static UUID uuid9;
	public static UUID uuid10;
	public static UUID uuid11;
	public static UUID uuid12;
	public static UUID uuid13;

	/**
	 * Output never exceeds the input length, because each char uses at least one byte. For
	 * example, bytes C3 A9 give (0x03 << 6) | 0x29 = 0xE9, which is 'é'.
	 */
	private static String fromModifiedUtf8(byte[] bArray) {
		char[] output = new char[bArray.length];
		int offset = 0;
		int len = bArray.length;
		for (int i = 0; i < len; i++) {
			int b = (bArray[i] & 0xFF);
			char ch;
			if (b < 192) { // if this char is 1 byte
				ch = (char)b;
				output[offset++] = ch;
			} else if (b < 224) { // if this char is 2 bytes
				ch = (char)(((char)(b & 0x1F)) << 6);
				ch |= ((char)(bArray[++i] & 0x3F));
				output[offset++] = ch;
			} else { // if this char is 3 bytes
				// A three-byte lead with fewer than two bytes after it is dropped.
				if (i < (len - 2)) {
					ch = (char)(((char)(b & 0x0F)) << 12);
					ch |= (((char)(bArray[++i] & 0x3F)) << 6);
					ch |= ((char)(bArray[++i] & 0x3F));
					output[offset++] = ch;
				}
			}
		}
		return new String(output, 0, offset);
	}

	private static String[] cachedStrings;

	public static void setCachedStrings(String[] input) {
		cachedStrings = input;
	}

	public static String[] getCachedStrings() {
		return cachedStrings;
	}

	static {
		try {
			// The seed computed here is the only input to the DES key below.
			long x = InternedBits.create(5717562575143451881L, 5362712975989228583L, null).mix(183922452068014L) ^ 0x66c347cfd252L;
			if (getCachedStrings() != null) {
				setCachedStrings(new String[3]);
			}

			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
			// DES key: the bytes of the seed, most significant first
			byte[] keyIn = new byte[8];
			// For example, x = 0x0102030405060708 yields key bytes 01 through 08, since each shift
			// moves byte i to the top before >>> 56 extracts it.
			for (int i = 0; i < keyIn.length; i++) {
				long shift = 8L * i;
				long lRsl = x << shift;
				long lRsl2 = lRsl >>> 56;
				keyIn[i] = (byte)lRsl2;
			}
			// doFinal resets the cipher, so every chunk decrypts on its own with the same zero IV.
			cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new DESKeySpec(keyIn)), new IvParameterSpec(new byte[8]));

			// Each blob holds encrypted chunks; the first is 40 chars long, every later
			// chunk's length is given by the char just before it
			String[] values = new String[14];
			int iValues = 0;
			String encoded = "";
			int iArr = "".length();
			char c = '(';
			int i = -1;
			while (true) {
				++i;
				// Tracing: the first chunk spans indexes 0 to 39, i then becomes 40, the char at
				// 40 gives the next length, and that chunk starts at 41.
				String s = encoded.substring(i, i + c);
				// ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so chars carry
				// ciphertext bytes one-to-one.
				byte[] output = cipher.doFinal(s.getBytes("ISO-8859-1"));
				String decoded = fromModifiedUtf8(output).intern();
				values[iValues++] = decoded;
				i += c;
				if (i >= iArr) break;
				c = encoded.charAt(i);
			}
			// This second blob keeps filling values from where the first stopped.
			String encoded2 = "";
			int iArr2 = "".length();
			char c2 = '(';
			int i2 = -1;
			while (true) {
				++i2;
				String s2 = encoded2.substring(i2, i2 + c2);
				byte[] output2 = cipher.doFinal(s2.getBytes("ISO-8859-1"));
				String decoded2 = fromModifiedUtf8(output2).intern();
				values[iValues++] = decoded2;
				i2 += c2;
				if (i2 >= iArr2) break;
				c2 = encoded2.charAt(i2);
			}

			// Position in values decides which field gets which UUID, and fromString throws on
			// malformed text.
			uuid0 = UUID.fromString(values[0]);
			uuid1 = UUID.fromString(values[1]);
			uuid2 = UUID.fromString(values[2]);
			uuid3 = UUID.fromString(values[3]);
			uuid4 = UUID.fromString(values[4]);
			uuid5 = UUID.fromString(values[5]);
			uuid6 = UUID.fromString(values[6]);
			uuid7 = UUID.fromString(values[7]);
			uuid8 = UUID.fromString(values[8]);
			uuid9 = UUID.fromString(values[9]);
			uuid10 = UUID.fromString(values[10]);
			uuid11 = UUID.fromString(values[11]);
			uuid12 = UUID.fromString(values[12]);
			uuid13 = UUID.fromString(values[13]);
		} catch (Throwable t) { throw sneakyThrow(t); }
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erasure removes this cast, so checked throwables pass through, and the return type lets
		// callers write throw.
		throw (T) thrown;
	}
}
