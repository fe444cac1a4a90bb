package com.welvetra.mquran;

// Int constants standing for an enumeration; only one value exists.
public final class StateFlags
{

    /**
     * Fixed at 1 in the static block and the sole entry of values.
     */
    public static final int DEFAULT_VALUE;

    private static final int values[];

    static
    {
        DEFAULT_VALUE = 1;
        values = new int[] {
            DEFAULT_VALUE
        };
    }

    protected StateFlags()
    {
    }
}
