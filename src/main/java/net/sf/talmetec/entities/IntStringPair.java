/*
 * Plain mutable holder pairing an int with a string.
 */
package net.sf.talmetec.entities;

public final class IntStringPair {
    
    public int number;
    
    public String text;

}
