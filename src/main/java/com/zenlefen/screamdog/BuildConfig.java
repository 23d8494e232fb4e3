package com.zenlefen.screamdog;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
