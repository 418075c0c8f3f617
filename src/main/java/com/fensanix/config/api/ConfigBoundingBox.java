package com.fensanix.config.api;

/**
 * The config's bounding box; never read from or written to JSON.
 */
public final class ConfigBoundingBox {
}
