package com.pelretra;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
