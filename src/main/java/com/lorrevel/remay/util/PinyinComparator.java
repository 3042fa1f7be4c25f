/*
 * Orders BrandModel items by sort letter: equal letters tie, "热门" sorts before every other value,
 * "#" sorts after every other value, and the rest compare as Strings. The sort letters must be
 * non-null.
 */
package com.lorrevel.remay.util;

import com.lorrevel.remay.net.model.response.BrandModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<BrandModel> {

    @Override
    public int compare(BrandModel o1, BrandModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("热门") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("热门")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }

    }
}
