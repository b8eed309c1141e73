package com.velriro.lxq.manager.exteranal.letterview;

/**
 * A row of a letter-indexed list: its group key, an upper-case letter A–Z or another text such
 * as "#" for the rest.
 */
public interface SortKeyProvider {

    String getSortKey();
}
