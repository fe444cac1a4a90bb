/*
 * Abstract base for the per-class descriptors that EntityManager maps and returns.
 */
package net.sf.talmetec.entities;

public abstract class Descriptor {
}
