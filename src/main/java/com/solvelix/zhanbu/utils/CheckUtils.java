package com.solvelix.zhanbu.utils;

public class CheckUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
