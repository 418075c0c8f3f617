package com.fensanix.config.api;

/**
 * One experiment of the config, off unless enabled.
 */
public final class ConfigExperiment {
  public boolean enabled;
}
