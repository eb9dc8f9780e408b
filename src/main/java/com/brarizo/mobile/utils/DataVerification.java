/*
 * Rejects text that is mostly one repeated character. It counts how often each character occurs
 * and compares the count of all other characters with the largest count.
 */
package com.brarizo.mobile.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DataVerification {

    /**
     * 数据验证
     * (除出现次数最多的字符外，其余字符不超过两个的数据视为无效数据)
     */
    public static boolean isEffective(String text) {
        try {
            if (text == null || "".equals(text))
                return false;
            char[] chs = text.toCharArray();
            // prev is the first character of the unsorted text and is seeded with count 0; when
            // its run is reached in sorted order, the else branch resets it to 1, so the counts
            // come out right.
            char prev = chs[0];
            // Sorting makes equal characters adjacent, so prev holds the previous character and
            // each run is counted once.
            Arrays.sort(chs);
            Map<Character, Integer> nums = new HashMap<>();
            nums.put(prev, 0);
            for (int i = 0; i < chs.length; i++) {
                if (prev == chs[i]) {
                    int v = nums.get(prev);
                    nums.put(prev, ++v);
                } else {
                    nums.put(chs[i], 1);
                }
                prev = chs[i];
            }
            //获得最大重复次数
            Iterator<Character> it = nums.keySet().iterator();
            int maxNumber = 0;
            while (it.hasNext()) {
                char key = it.next();
                int value = nums.get(key);
                if (value > maxNumber) {
                    maxNumber = value;
                }
            }
            //除出现最多的字符外，其余字符多于两个
            if (chs.length - maxNumber > 2)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
