/*
 * Shares one clock-seeded Random across the program; seed makes later nextInt results repeatable.
 */
package com.zenlefen.screamdog;

import java.util.Random;

public class RandUtil
{
    private static Random rand = new Random(System.currentTimeMillis());

    public static void seed(long seed)
    {
        rand.setSeed(seed);
    }

    public static int nextInt(int n)
    {
        return rand.nextInt(n);
    }

}
