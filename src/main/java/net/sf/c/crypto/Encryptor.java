package net.sf.c.crypto;

/**
 * Marker interface for symmetric cipher implementations.
 * 
 */
public interface Encryptor {

}
