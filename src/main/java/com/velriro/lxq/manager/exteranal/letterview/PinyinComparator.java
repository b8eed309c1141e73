package com.velriro.lxq.manager.exteranal.letterview;

import java.util.Comparator;

/**
 * Orders rows by group key: the letters A–Z first in alphabetical order, then every other key
 * ("#", "热门" or none) after them. Rows with the same key keep their order.
 */
public final class PinyinComparator implements Comparator<SortKeyProvider> {

    @Override
    public int compare(SortKeyProvider lhs, SortKeyProvider rhs) {
        boolean lhsLetter = isLetter(lhs.getSortKey());
        boolean rhsLetter = isLetter(rhs.getSortKey());
        if (lhsLetter != rhsLetter) {
            return lhsLetter ? -1 : 1;
        }
        return lhsLetter ? lhs.getSortKey().compareTo(rhs.getSortKey()) : 0;
    }

    private static boolean isLetter(String key) {
        return key != null && key.matches("[A-Z]");
    }
}
