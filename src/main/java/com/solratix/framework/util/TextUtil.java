package com.solratix.framework.util;

/**
 * 字符串判断
 */
public class TextUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
