package com.selverel.facelift.free;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
