package com.galsanix.xiaoxinbao;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
