package com.quatatec.tour.merchant.tools;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public final class JsonUtil
{
  /**
   * Returns the top-level value for key paramString1 as text, or empty when absent or null.
   */
  public static String getJsonValue(String paramString1, String paramString2)
  {
    Map<String, Object> localMap = JSON.parseObject(paramString2, new MapTypeReference());
    if (localMap == null || !localMap.containsKey(paramString1)) {
      return "";
    }
    if (localMap.get(paramString1) != null) {
      return localMap.get(paramString1).toString();
    }
    return "";
  }
}
