/*
 * Helpers that round a double through a DecimalFormat pattern and test trimmed text for listed
 * punctuation or for CJK ideographs; null text yields false.
 */
package com.quatatec.tour.merchant.tools;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 * 
 * 
 */
public final class StringUtil {
	private static String specialCharPattern = "!|！|@|◎|#|＃|(\\$)|￥|%|％|(\\^)|……|(\\&)|※|(\\*)|×|(\\()|（|(\\))|）|_|——|(\\+)|＋|(\\|)|§ ";
	
	/**
	 * 浮点数截取
	 */
	public static double formatDouble(double val, String formatStr) {
		DecimalFormat   df = new DecimalFormat(formatStr);
		// Formats then parses, so 3.14159 with "0.00" gives 3.14, rounded half-even. Under a
		// locale with a comma decimal separator, parseDouble throws.
		return Double.parseDouble(df.format(val));
	}
	
	/**
     * 是否含有特殊字符
     * 
     * @param url
     *            这里传入连接即可
     */
	public static boolean containsSpecialChar(String url) {
		boolean flg = false;
		if (url != null) {
			String content = url.trim();
			Pattern p = Pattern.compile(specialCharPattern, Pattern.CASE_INSENSITIVE);
			Matcher isNum = p.matcher(content);
			flg = isNum.find();
		}
	
		return flg;
	}
	
	/**
     * 是否含有中文字符
     * 
     * @param url
     *            这里传入连接即可
     */
	public static boolean containsChinese(String url) {
		boolean flg = false;
		if (url != null) {
			String content = url.trim();
			// Matches U+4E00 through U+9FA5; a single hit anywhere returns true.
			Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
			Matcher isNum = p.matcher(content);
			flg = isNum.find();
		}
	
		return flg;
	}
}
