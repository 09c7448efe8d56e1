package com.jallerex.yunlibrary.tools;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description: 字符串帮助类工具类
 * 该工具类提供了一些常用的字符串处理的方法，
 * 包括判断字符序列是否为 null 或为空、
 * 判断字符串是否为 null 或全空白字符或者等于 "null" 或 ""、
 * 移除字符串中的 html 标签、
 * 将字符串列表转换成 LocalMedia 对象列表、
 * 将字符串列表转换成逗号分隔的字符串、
 * 截取子字符串、
 * 格式化手机号码、优惠券码、身份证号码、
 * 判断两个字符串列表内容是否相同。
 */

public class StringUtils {
    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Judge whether a character sequence is empty.
     *
     * @param s The character sequence.
     * @return {@code true}: The character sequence is empty.<br> {@code false}: The character sequence is not empty.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Judge whether a string is blank.
     *
     * @param s The string.
     * @return {@code true}: The string is blank.<br> {@code false}: The string is not blank.
     */
    public static boolean isSpace(String s) {
        // Also treats the literal text "null" as blank.
        return (s == null) || (s.trim().length() == 0) || s.equals("") || s.equals("null");
    }

    /**
     * Remove the html tag.
     *
     * @param source The character sequence.
     * @return The string without the html tag.
     */
    public static String todelete(String source) {
        // Strips any text from "<" to the next ">", tag or not.
        String regEx = "</?[^>]+>";
        return source.replaceAll(regEx, "");
    }

    /**
     * 字符串集合转成LocalMedia
     */
    public static ArrayList<LocalMedia> stringTolocalMedia(List<String> urls) {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(urls.get(i));
            medias.add(media);
        }
        return medias;
    }

    public static String listToString(List<String> list) {
        // An empty list gives "".
        String findStrs = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                findStrs = list.get(i);//如果是第一个，直接给findStrs赋值
            } else {
                findStrs = findStrs + "," + list.get(i);
            }
        }
        return findStrs;
    }


    /**
     * 截取字符串
     *
     * @param num 截取位数
     * @param str 字符串
     * @return 字符串
     */
    public static String substring(int num, String str) {
        // The result can be num + 3 characters long; a negative num throws.
        return str.length() > num ? str.substring(0, num) + "..." : str;
    }


    /**
     * 手机号显示
     *
     * @param mobile 手机号
     * @return 字符串
     */
    public static String showPhone(String mobile) {
        final int showLength = 7;
        //截取字符串
        String usePhone;
        if (null != mobile) {
            usePhone = mobile;
            // Only numbers longer than 7 are masked: "13812345678" becomes "138****5678". Null
            // gives "".
            if (mobile.length() > showLength) {
                usePhone = new StringBuilder(mobile).replace(3, showLength, "****").toString();
            }
        } else {
            usePhone = "";
        }
        return usePhone;
    }


    /**
     * 优惠券显示
     *
     * @param code 优惠券码
     * @return 字符串
     */
    public static String showCoupon(String code) {
        //截取字符串
        String useCode;
        if (null != code) {
            useCode = code;
            if (code.length() >= 12) {
                StringBuilder stringBuffer = new StringBuilder(code);
                stringBuffer.replace(2, 8, "******");
                // Insert at 8 before 4 so index 8 still points past the masked run, e.g.
                // "ABCDEFGHIJKL" becomes "AB** **** IJKL".
                stringBuffer.insert(8, " ");
                stringBuffer.insert(4, " ");
                useCode = stringBuffer.toString();
            }
        } else {
            useCode = "";
        }
        return useCode;
    }


    /**
     * 身份证显示
     *
     * @param idCard  身份证号码
     * @return 字符串
     */
    public static String showIdCard(String idCard) {
        //身份证显示
        String useIdCard = idCard;
        // Masks indices 6 to 13; an 18-character number keeps its first 6 and last 4. A null
        // idCard throws.
        if (idCard.length() > 14) {
            //截取字符串
            int startIn = 6;
            int endIn = 14;
            useIdCard = new StringBuilder(idCard).replace(startIn, endIn, "********").toString();
        }
        return useIdCard;
    }

    /**
     * 两个字符串集合比较内容是否相同
     *
     * @param list0 待比较的数据1
     * @param list1 待比较的数据2
     * @return 两个字符串集合比较内容是否相同，true：相同
     */
    public static boolean equalsList(List<String> list0, List<String> list1) {
        if ((list0 == null && list1 != null) || (list0 != null && list1 == null)) {
            return false;
        }
        if (list0!=null && list1!=null) {
            if (list0.size() != list1.size()) {
                return false;
            }
            String[] arr0 = list0.toArray(new String[0]);
            String[] arr1 = list1.toArray(new String[0]);
            Arrays.sort(arr0);
            // Order-insensitive but duplicate-sensitive: sorted copies make ["a","b","a"] equal
            // ["a","a","b"] but not ["a","b","b"]. A null element makes the sort throw.
            Arrays.sort(arr1);
            return Arrays.equals(arr0, arr1);
        }
        // Reached only when both lists are null, which counts as equal.
        return true;
    }
}
