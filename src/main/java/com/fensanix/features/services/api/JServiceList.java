package com.fensanix.features.services.api;

import java.util.Map;

/**
 * The JSON:API resource of a services category list, as sent.
 */
public final class JServiceList {
  public String type;
  public String id;
  public Map<String, Object> attributes;
  public Map<String, Object> relationships;
}
