package com.quatatec.tour.merchant.tools;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

/**
 * Keeps the generic type Map<String, Object> so that fastjson parses JSON objects into
 * string-keyed maps.
 */
final class MapTypeReference
  extends TypeReference<Map<String, Object>> {}
