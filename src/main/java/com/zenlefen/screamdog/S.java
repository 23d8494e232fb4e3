package com.zenlefen.screamdog;

/**
 * a freq domain sample
 */
public class S
{
    /**
     * Plain public fields with no range checks. Callers set and read mag and freq directly.
     */
    public double mag;
    public double freq;
}
