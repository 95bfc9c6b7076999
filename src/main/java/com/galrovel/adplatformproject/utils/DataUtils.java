/*
 * Supplies random numbers in two fixed ranges and lists of drawable ids for item views. Each
 * method builds a new Random or ArrayList on every call, so nothing is shared between calls.
 */
package com.galrovel.adplatformproject.utils;

import com.galrovel.adplatformproject.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DataUtils {

    /**
     * 生成随机数
     *
     * @return
     */
    public static int getRandomNumber() {
        Random random = new Random();
        // nextInt(61) yields 0..60, so the result lies in 60..120 inclusive; a draw of 0 gives 60
        // and a draw of 60 gives 120.
        return 60 + random.nextInt(61);
    }

    public static int getRandomNumberByKs() {
        Random random = new Random();
        // The bound is 10000 - 100 + 1 = 9901, giving offsets 0..9900, so results span 100..10000
        // inclusive.
        return 100 + random.nextInt(10000 - 100 + 1);
    }

    /**
     * 图标id
     *
     * @return
     */
    public static List<Integer> getItemDrawableId() {
        List<Integer> list = new ArrayList<>();
        Integer icon = R.mipmap.item_icon;
        // The same id is added six times, so the list always has six identical entries.
        list.add(icon);
        list.add(icon);
        list.add(icon);
        list.add(icon);
        list.add(icon);
        list.add(icon);
        return list;
    }

    public static List<Integer> getItemCaiMiId() {
        List<Integer> list = new ArrayList<>();
        // Ten ids, c1 through c10 in that order, so callers indexing it must stay within 0..9.
        list.add(R.mipmap.c1);
        list.add(R.mipmap.c2);
        list.add(R.mipmap.c3);
        list.add(R.mipmap.c4);
        list.add(R.mipmap.c5);
        list.add(R.mipmap.c6);
        list.add(R.mipmap.c7);
        list.add(R.mipmap.c8);
        list.add(R.mipmap.c9);
        list.add(R.mipmap.c10);
        return list;
    }
}
