/*
 * Pairs a string key with an integer count; holds no behaviour.
 */
package net.sf.talmetec.task;

public final class KeyCount {
    String key;
    Integer count;

    public KeyCount(String key, Integer count) {
        this.key = key;
        this.count = count;
    }
}
