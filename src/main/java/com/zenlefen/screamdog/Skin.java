/*
 * Holds one global int, type, that any code can read or set.
 */
package com.zenlefen.screamdog;

public class Skin {
    public static int type;
}
