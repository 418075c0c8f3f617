package com.fensanix.config.api;

/**
 * Per-platform tokens of the config.
 */
public final class ConfigTokens {
  public Token stripe = new Token();
  public Token clientId = new Token();

  /**
   * One token, by platform.
   */
  public static final class Token {
    public String android;
  }
}
