package com.fensanix.config.api;

/**
 * The config's "api" section; nothing reads its members yet (a Java class, so Moshi reads it
 * without kotlin-reflect).
 */
public final class ConfigApi {
}
