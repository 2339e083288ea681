package com.quatatec.tour.merchant.tools;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public final class JsonUtil
{
  /**
   * Returns the top-level value for key as text, or empty when absent or null.
   */
  public static String getJsonValue(String key, String json)
  {
    Map<String, Object> map = JSON.parseObject(json, new MapTypeReference());
    if (map == null || !map.containsKey(key)) {
      return "";
    }
    if (map.get(key) != null) {
      return map.get(key).toString();
    }
    return "";
  }
}
