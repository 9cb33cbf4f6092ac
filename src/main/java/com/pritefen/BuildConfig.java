package com.pritefen;

/**
 * The build's version, as the Android build would generate it (pom.xml version 1.0).
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;

    private BuildConfig() {
    }
}
