package com.fensanix.config.api;

/**
 * Feature flags of the config; an absent flag is off.
 */
public final class ConfigFeatures {
  public boolean decommissioned;
  public boolean linesList;
  public boolean servicesList;
  public boolean contactless;
  public boolean rewards;
  public boolean googlePay;
}
