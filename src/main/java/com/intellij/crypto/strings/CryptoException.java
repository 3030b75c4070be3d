/*
 * A checked exception that adds nothing to Exception and has only the default constructor.
 */
package com.intellij.crypto.strings;

public class CryptoException extends Exception
{
}
