package com.fensanix.features.services.api;

import java.util.List;
import java.util.Map;

/**
 * A JSON:API services document: the category list in data, related resources in included.
 */
public final class JServiceListDocument {
  public JServiceList data;
  public List<Map<String, Object>> included;
}
