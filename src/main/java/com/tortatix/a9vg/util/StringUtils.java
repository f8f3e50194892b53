package com.tortatix.a9vg.util;

import java.text.DecimalFormat;

/**
 * Text helpers of the older version: emptiness, and numbers written with thousands separators.
 */
public class StringUtils {

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	/** "12345" → "12,345"; text that is not a whole number comes back as it is. */
	public static String formatNumber(String number) {
		if (isEmpty(number)) {
			return "0";
		}
		try {
			return new DecimalFormat("#,###").format(Long.parseLong(number.trim()));
		} catch (NumberFormatException e) {
			return number;
		}
	}

	/** Points may carry decimals: "12345.5" → "12,345.5". */
	public static String formatPoint(String point) {
		if (isEmpty(point)) {
			return "0";
		}
		try {
			return new DecimalFormat("#,##0.##").format(Double.parseDouble(point.trim()));
		} catch (NumberFormatException e) {
			return point;
		}
	}
}
