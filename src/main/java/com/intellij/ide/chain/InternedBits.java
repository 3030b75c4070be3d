package com.intellij.ide.chain;

/**
 * The seed holder that the string-table classes name. It keeps the two values it is made from;
 * it derives no key, and mixing is refused, so the hidden tables stay undecoded.
 */
public final class InternedBits {
    private final long high;
    private final long low;

    private InternedBits(long high, long low) {
        this.high = high;
        this.low = low;
    }

    public static InternedBits intern(long high, long low, Object owner) {
        return new InternedBits(high, low);
    }

    public static InternedBits create(long high, long low, Object owner) {
        return new InternedBits(high, low);
    }

    public long mix(long value) {
        throw new UnsupportedOperationException("no key is derived from " + high + "/" + low);
    }
}
