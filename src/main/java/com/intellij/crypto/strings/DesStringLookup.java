/*
 * Decrypts a fixed set of strings on demand, chosen by a selector and a long supplied by the
 * caller. The static block decrypts two packed texts with a class-wide DES key into table, and
 * each of those entries is itself ciphertext. decode mixes the caller's long with seed and a
 * per-case constant, then passes an encoded index to decryptEntry. decryptEntry recovers the real
 * slot from that index, decrypts the slot with a key built from the mixed long and caches the
 * plaintext. Each thread uses its own cipher objects from threadCiphers.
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

public class DesStringLookup
{
  // Base value mixed into every decryption key of this class
  private static final long seed = InternedBits.intern(6929766977805907877L, -4337885372651513084L, null).mix(18549782771967L);
  /**
   * Second-stage ciphertext, one entry per slot; decryptEntry turns an entry back into bytes with
   * ISO-8859-1 before decrypting it.
   */
  private static final String[] table;
  /**
   * Plaintext for each slot; a slot stays null until decryptEntry first decrypts it.
   */
  private static final String[] cache;
  /**
   * Cipher, SecretKeyFactory and IvParameterSpec for each thread, keyed by thread id, created on
   * that thread's first cache miss and never removed.
   */
  private static final Map<Long, Object[]> threadCiphers = new HashMap<Long, Object[]>(13);

  static
  {
    try
    {
      final long key = seed ^ 0x6D2F1FA5DCC9L;
      final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      byte[] keyBytes = new byte[8];
      keyBytes[0] = (byte) (key >>> 56);
      for (int i = 1; i < 8; i++) {
        keyBytes[i] = (byte) ((key << (i * 8)) >>> 56);
      }
      SecretKey secretKey = keyFactory.generateSecret(new DESKeySpec(keyBytes));
      final IvParameterSpec initializationVector = new IvParameterSpec(new byte[8]);
      cipher.init(Cipher.DECRYPT_MODE, secretKey, initializationVector);
      // The two loops below fill slots in order; together they must yield at most nine chunks, and
      // any slot they leave unfilled stays null.
      final String[] decoded = new String[9];
      int decodeIndex = 0;
      final String packed = "";
      final int packedLength = packed.length();
      // after the first chunk, each chunk's length is stored in the char before it
      char chunkLength = '\u0018';
      // position starts at -1 and is incremented before each chunk so the length char is skipped;
      // for example, the first 24-char chunk covers 0 to 23, the char at 24 gives the next length
      // n, and the next chunk covers 25 to 24+n.
      int position = -1;
      while (true) {
        position++;
        final String s = decodeModifiedUtf8(cipher.doFinal(packed.substring(position, position + chunkLength).getBytes("ISO-8859-1"))).intern();
        decoded[decodeIndex++] = s;
        // Stops once the running position reaches or passes the text length, so the last chunk
        // must end at the end of the text.
        if ((position += chunkLength) >= packedLength) {
          break;
        }
        chunkLength = packed.charAt(position);
      }
      // A second packed text is read the same way, starting with a 32-char first chunk, and its
      // results are appended after those of the first text.
      final String packedRest = "";
      final int packedRestLength = packedRest.length();
      char restChunkLength = ' ';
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
      cache = new String[9];
    }
    catch (Throwable ex)
    {
      throw sneakyThrow(ex);
    }
  }

  /**
   * Each selector pairs a fixed encoded index with a per-case constant. The mixed long both
   * selects the slot and becomes the DES key in decryptEntry. Selectors outside 0 to 7 throw
   * IllegalArgumentException whose message is another decrypted entry followed by the selector.
   */
  public static String decode(int string_table_select, long key)
  {
    key ^= seed;
    try
    {
      switch (string_table_select)
      {
        case 0: return decryptEntry(30126, key ^ 0x3E6BBF33ED61FE55L);
        case 1: return decryptEntry(15397, key ^ 0x2FEE52579E4537DDL);
        case 2: return decryptEntry(3283, key ^ 0x50B41B7F71A1072CL);
        case 3: return decryptEntry(16671, key ^ 0xF4AEDC77298CAE5L);
        case 4: return decryptEntry(4240, key ^ 0x27FD0B6B567A1B6EL);
        case 5: return decryptEntry(23176, key ^ 0xCA6780BF4B3D171L);
        case 6: return decryptEntry(13705, key ^ 0x5D510DB2CFF6BE74L);
        case 7: return decryptEntry(1600, key ^ 0xC48F2F95C4C0DBCL);
        default: throw new IllegalArgumentException(decryptEntry(13014, key ^ 0x36983AF3F75EB925L) + string_table_select);
      }
    }
    catch (IllegalArgumentException ex)
    {
      // Rethrown unchanged; other exceptions from decryptEntry are not caught here and pass
      // straight through.
      throw(ex);
    }
  }

  /**
   * Same modified UTF-8 decoder as in BuildDateFormatter.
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
      // The encoded index is XORed with the low 15 bits of the key and a class constant; for
      // instance, index 5 with low bits 0x4E5B gives 5 ^ 0x4E5B ^ 0x4E5D = 3. The result must fall
      // between 0 and 8, or the array lookup throws.
      final int index = (encrypted_string_table_index ^ (int)(key & 0x7FFF) ^ 0x4E5D);
      String s = cache[index];
      // Only the first request for a slot decrypts it; later calls return the cached string and
      // ignore the key bits beyond the slot index.
      if (s == null)
      {
        Object[] ciphers;
        try
        {
          // A Cipher holds state between init and doFinal, so each thread builds its own set of
          // cipher objects on first use and then reuses it.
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
          // Failures to look up an algorithm provider are rethrown as a RuntimeException that
          // keeps the original cause.
          throw new RuntimeException("", e);
        }
        // All 64 bits of the mixed key become the DES key, split big-endian as in the static
        // block.
        final byte[] keyBytes = new byte[8];
        keyBytes[0] = (byte)(key >>> 56);
        for (int i = 1; i < 8; i++)
        {
          keyBytes[i] = (byte)((key << (i * 8)) >>> 56);
        }
        final DESKeySpec keySpec = new DESKeySpec(keyBytes);
        final SecretKey secretKey = ((SecretKeyFactory)ciphers[1]).generateSecret(keySpec);
        ((Cipher)ciphers[0]).init(Cipher.DECRYPT_MODE, secretKey, (IvParameterSpec)ciphers[2]);
        // The cipher is re-initialised on every miss because each slot has its own key.
        final byte[] bytes = table[index].getBytes("ISO-8859-1");
        s = decodeModifiedUtf8(((Cipher)ciphers[0]).doFinal(bytes));
        cache[index] = s;
      }
      return s;
    }
    catch (Throwable ex)
    {
      // Decryption failures such as a padding error propagate unwrapped through sneakyThrow.
      throw sneakyThrow(ex);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
  {
    throw (T) t;
  }
}
