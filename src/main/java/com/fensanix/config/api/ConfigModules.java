package com.fensanix.config.api;

/**
 * Which app modules the config switches on; an absent module is off.
 */
public final class ConfigModules {
  public boolean events;
  public boolean moose;
  public boolean puffin;
  public boolean user;
}
