package net.sf.talmetec.task;

/**
 * Pairs a string key with its count. Both fields are package-private.
 */
public final class KeyCount {
    String key;
    int count;

    public KeyCount(String key, int count) {
        this.key = key;
        this.count = count;
    }
}
