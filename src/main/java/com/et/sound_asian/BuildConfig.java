package com.et.sound_asian;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
