/*
 * Builds form parameters from an object by calling each declared field's public getter through
 * reflection; File values become file parts, other values strings.
 */
package com.quatatec.tour.merchant.AsyncHttp;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ModelUtil {

	/**
	 * 从对象中获取字段转换成表单形式
	 * 
	 * @param object
	 * @return
	 */
	public static RequestParams getRequestParamsFromObject(Object object) {
		RequestParams params = new RequestParams();
		if (object == null) {
			return params;
		}
		Class<? extends Object> c = object.getClass();
		// Only the runtime class's own fields are read; inherited fields are not.
		Field[] fields = c.getDeclaredFields();
		if (fields == null) {
			return params;
		}
		for (Field field : fields) {
			String fieldName = field.getName();
			// A field "goodsId" maps to getter "getGoodsId".
			String parseFieldName = fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
			String methodName = "get" + parseFieldName;
			
			try {
				Method method = null;
				try {
					method = c.getMethod(methodName); // 获取字段方法
				} catch (NoSuchMethodException e) {
					// A field without a public no-argument getter is skipped.
					continue;
				}
				Object result = method.invoke(object);// 调用字段的get方法
				if (result instanceof File) {
					// 判断集合中是否为文件
					try {
						params.put(fieldName, (File) result);
					} catch (FileNotFoundException e) {
						// If the file cannot be opened, it is logged and left out.
						e.printStackTrace();
					}
				} else {
					params.put(fieldName, result == null ? null : String.valueOf(result));// 不是文件则将字段及内容放到集合中
				}
			} catch (IllegalArgumentException e2) {
				e2.printStackTrace();
			} catch (IllegalAccessException e2) {
				e2.printStackTrace();
			} catch (InvocationTargetException e2) {
				e2.printStackTrace();
			}
		}
		return params;

	}


}
