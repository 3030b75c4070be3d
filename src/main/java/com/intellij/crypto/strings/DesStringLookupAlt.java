/*
 * Runs the same two-stage string lookup as DesStringLookup but with its own seed, constants and
 * ten slots. The static block decrypts two packed texts into table. decode turns a selector and
 * the caller's long into an encoded index and a DES key, which decryptEntry uses to pick, decrypt
 * and cache one slot. In this class the key comes first in decode's parameters, and the valid
 * selectors are 1 and 4 through 11. threadCiphers keeps one set of cipher objects per thread,
 * created on first use.
 */
package com.intellij.crypto.strings;

import com.intellij.ide.chain.InternedBits;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesStringLookupAlt
{
  // Base value mixed into every decryption key of this class
  private static final long seed = InternedBits.intern(4740685208359595517L, 2765899849956572838L, null).mix(11705069707986L);
  /**
   * Second-stage ciphertext for each of the ten slots, filled in order by the static block.
   */
  private static final String[] table;
  /**
   * Plaintext for each slot; a slot stays null until decryptEntry first decrypts it.
   */
  private static final String[] cache;
  /**
   * Per-thread cipher objects, keyed by thread id and never removed.
   */
  private static final Map<Long, Object[]> threadCiphers = new HashMap<Long, Object[]>(13);

  static
  {
    try
    {
      // Class-wide key: seed XORed with a fixed constant; changing either value breaks both packed
      // texts.
      final long key = seed ^ 0x749176D298ACL;
      final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      final byte[] keyBytes = new byte[8];
      keyBytes[0] = (byte) (key >>> 56);
      for (int i = 1; i < 8; i++) {
        keyBytes[i] = (byte) ((key << (i * 8)) >>> 56);
      }
      SecretKey secretKey = keyFactory.generateSecret(new DESKeySpec(keyBytes));
      IvParameterSpec initializationVector = new IvParameterSpec(new byte[8]);
      cipher.init(Cipher.DECRYPT_MODE, secretKey, initializationVector);
      // Ten slots; the two loops together must produce no more chunks than this, and any unfilled
      // slot stays null.
      String[] decoded = new String[10];
      int decodeIndex = 0;
      final String packed = "";
      final int packedLength = packed.length();
      // after the first chunk, each chunk's length is stored in the char before it
      char chunkLength = '\u0010';
      // Starts at -1 so the increment skips each length char; for example, the first 16-char chunk
      // covers 0 to 15, the char at 16 gives the next length n, and the next chunk covers 17 to
      // 16+n.
      int position = -1;
      while (true) {
        position++;
        final String s = decodeModifiedUtf8(cipher.doFinal(packed.substring(position, position + chunkLength).getBytes("ISO-8859-1"))).intern();
        decoded[decodeIndex++] = s;
        // Ends once the running position reaches or passes the text length, so the final chunk
        // must end exactly at the end of the text.
        if ((position += chunkLength) >= packedLength) {
          break;
        }
        chunkLength = packed.charAt(position);
      }
      // The second packed text is chunked the same way, with a 16-char first chunk, and its
      // results are stored after the first text's.
      final String packedRest = "";
      final int packedRestLength = packedRest.length();
      char restChunkLength = '\u0010';
      int restPosition = -1;
      while (true) {
        restPosition++;
        final String s = decodeModifiedUtf8(cipher.doFinal(packedRest.substring(restPosition, restPosition + restChunkLength).getBytes("ISO-8859-1"))).intern();
        decoded[decodeIndex++] = s;
        if ((restPosition += restChunkLength) >= packedRestLength) {
          break;
        }
        restChunkLength = packedRest.charAt(restPosition);
      }
      table = decoded;
      cache = new String[10];
    }
    catch (Throwable ex)
    {
      throw sneakyThrow(ex);
    }
  }

  /**
   * Each accepted selector has its own encoded index and constant; the mixed long decides both the
   * slot and the DES key. Any other selector throws IllegalArgumentException with a decrypted
   * message followed by the selector.
   */
  public static String decode(long key, int string_table_select)
  {
    key ^= seed;
    try
    {
      switch (string_table_select)
      {
        case 1: return decryptEntry(31939, key ^ 0x5425B4F545B5918CL);
        case 4: return decryptEntry(7873, key ^ 0x30F48B75271B738FL);
        case 5: return decryptEntry(23333, key ^ 0x62A60CD7F1803668L);
        case 6: return decryptEntry(29779, key ^ 0x119442F13854191FL);
        case 7: return decryptEntry(30904, key ^ 0x3B41F974EE3815F3L);
        case 8: return decryptEntry(3258, key ^ 0x37531745311AE1F0L);
        // Shares encoded index 23333 with case 5, but the low 15 bits of the two constants differ
        // by 0x4 (0x3668 versus 0x366C), so the two cases reach slots that differ by XOR 4.
        case 9: return decryptEntry(23333, key ^ 0x471B54DA2332366CL);
        case 10: return decryptEntry(24516, key ^ 0x547A6CB79556328CL);
        case 11: return decryptEntry(14526, key ^ 0x3F61A91358855F9L);
        default: throw new IllegalArgumentException(decryptEntry(24121, key ^ 0x704F6376E2FD337FL) + string_table_select);
      }
    }
    catch (IllegalArgumentException ex)
    {
      // Rethrown as is; nothing else is caught here.
      throw(ex);
    }
  }

  /**
   * Same decoder as the other classes: a lead byte below 0xC0, below 0xE0, or higher selects a
   * one-, two- or three-byte sequence.
   */
  private static String decodeModifiedUtf8(byte[] bytes)
  {
    final int bytesLength = bytes.length;
    int char_index = 0;
    int i = 0;
    final char[] buff = new char[bytesLength];
    while (i < bytesLength)
    {
      int b = bytes[i++] & 0xFF;
      if (b < 0xC0)
      {
        buff[char_index++] = (char) b;
      }
      else if (b < 0xE0)
      {
        buff[char_index++] = (char)(((b & 0x1F) << 6) | (bytes[i++] & 0x3F));
      }
      else if (i < bytesLength - 1)
      {
        buff[char_index++] = (char)(((b & 0x0F) << 12) | ((bytes[i++] & 0x3F) << 6) | (bytes[i++] & 0x3F));
      }
    }
    return new String(buff, 0, char_index);
  }

  private static String decryptEntry(int encrypted_string_table_index, long key)
  {
    try
    {
      // Slot = encoded index ^ low 15 bits of key ^ 0x2716; for instance, index 1 with low bits
      // 0x2710 gives 1 ^ 0x2710 ^ 0x2716 = 7. The result must lie between 0 and 9.
      final int index = (encrypted_string_table_index ^ (int)(key & 0x7FFF) ^ 0x2716);
      String s = cache[index];
      // Decryption happens only on the first request for a slot; later calls return the cached
      // plaintext.
      if (s == null)
      {
        Object[] ciphers;
        try
        {
          // Reusing the same thread's Cipher avoids sharing a stateful Cipher between threads.
          final Long threadId = Thread.currentThread().getId();
          ciphers = threadCiphers.get(threadId);
          if (ciphers == null)
          {
            ciphers = new Object[] {
              Cipher.getInstance("DES/CBC/PKCS5Padding"),
              SecretKeyFactory.getInstance("DES"),
              new IvParameterSpec(new byte[8])
            };
            threadCiphers.put(threadId, ciphers);
          }
        }
        catch (Exception e)
        {
          throw new RuntimeException("", e);
        }
        // Builds the DES key from all 64 bits of the mixed key, highest byte first.
        final byte[] keyBytes = new byte[8];
        keyBytes[0] = (byte)(key >>> 56);
        for (int i = 1; i < 8; i++)
        {
          keyBytes[i] = (byte)((key << (i * 8)) >>> 56);
        }
        final DESKeySpec keySpec = new DESKeySpec(keyBytes);
        final SecretKey secretKey = ((SecretKeyFactory)ciphers[1]).generateSecret(keySpec);
        ((Cipher)ciphers[0]).init(Cipher.DECRYPT_MODE, secretKey, (IvParameterSpec)ciphers[2]);
        // Ciphertext chars map one-to-one to bytes under ISO-8859-1; the cipher is re-initialised
        // for each miss because every slot has its own key.
        final byte[] bytes = table[index].getBytes("ISO-8859-1");
        s = decodeModifiedUtf8(((Cipher)ciphers[0]).doFinal(bytes));
        cache[index] = s;
      }
      return s;
    }
    catch (Throwable ex)
    {
      // Checked crypto exceptions leave unwrapped through sneakyThrow.
      throw sneakyThrow(ex);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
  {
    throw (T) t;
  }
}
