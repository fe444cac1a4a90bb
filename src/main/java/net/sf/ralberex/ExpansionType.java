/*
 * Int codes telling a main expansion file from a patch file.
 */
package net.sf.ralberex;

/**
 * Kinds of expansion file: main.<version>.<package>.obb and patch.<version>.<package>.obb.
 */
public final class ExpansionType
{
    public static final int MAIN = 1;
    public static final int PATCH = 2;
}
