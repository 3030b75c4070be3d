/*
 * Converts a Date to an int using a date pattern that is decrypted once, when the class loads. The
 * static block builds an eight-byte DES key from seed, decrypts the packed text in CBC mode with a
 * zero IV, decodes the bytes as modified UTF-8 and interns the result as dateFormat. toDateCode
 * formats the date with that pattern in the US locale and parses the text as an int. setDateTag
 * and getDateTag store and read one shared static string, which the static block sets before
 * decrypting.
 */
package com.intellij.crypto.strings;

import com.intellij.ide.chain.InternedBits;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class BuildDateFormatter
{
  private static String dateTag;
  // Base value mixed into the decryption key of this class
  private static final long seed = InternedBits.intern(-6619910612918215472L, -4557549490901592827L, null).mix(211858105474815L);
  private static final String dateFormat;

  static
  {
    try
    {
      // The DES key is seed with a fixed constant XORed in, so changing either value breaks
      // decryption of the packed text.
      final long key = seed ^ 0x24D61FE3121L;
      BuildDateFormatter.setDateTag("");
      final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      byte[] keyBytes = new byte[8];
      // Splits the long big-endian: keyBytes[0] is the top byte and keyBytes[7] the lowest, since
      // shifting left by 8i and then right by 56 isolates byte i.
      keyBytes[0] = (byte) (key >>> 56);
      for (int i = 1; i < 8; i++) {
        keyBytes[i] = (byte) ((key << (i * 8)) >>> 56);
      }
      SecretKey secretKey = keyFactory.generateSecret(new DESKeySpec(keyBytes));
      // With a zero IV, the first block decrypts as in ECB; the text must have been encrypted with
      // the same IV.
      final IvParameterSpec initializationVector = new IvParameterSpec(new byte[8]);
      cipher.init(Cipher.DECRYPT_MODE, secretKey, initializationVector);
      final String packed = "";
      // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the string carries the raw
      // ciphertext bytes.
      dateFormat = decodeModifiedUtf8(cipher.doFinal(packed.getBytes("ISO-8859-1"))).intern();
    }
    catch (Throwable ex)
    {
      // Rethrows the original throwable unwrapped; the JVM then reports a non-Error as
      // ExceptionInInitializerError.
      throw sneakyThrow(ex);
    }
  }

  public static int toDateCode(long key, Date date)
  {
    key ^= seed;
    // A new SimpleDateFormat per call means no formatter instance is shared between threads;
    // Integer.valueOf throws NumberFormatException if the formatted text is not an integer.
    return Integer.valueOf(new SimpleDateFormat(dateFormat, Locale.US).format(date));
  }

  public static void setDateTag(String tag)
  {
    dateTag = tag;
  }

  public static String getDateTag()
  {
    return dateTag;
  }

  /**
   * Decodes one-, two- and three-byte sequences chosen by the lead byte; for example, bytes C3 A9
   * give ((0xC3 & 0x1F) << 6) | (0xA9 & 0x3F) = 0xE9. buff is sized to the byte count because each
   * char uses at least one byte.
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

  /**
   * The unchecked cast to T lets a checked Throwable escape without being declared. The
   * RuntimeException return type lets callers write throw sneakyThrow(ex).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
  {
    throw (T) t;
  }
}
