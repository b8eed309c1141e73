// Plain stand-in for the Baidu map search SDK: no search service behind it.
package com.baidu.mapapi.search.core;

/** Base of every search result; error tells whether the search found anything. */
public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        NOT_SUPPORT_BUS,
        NOT_SUPPORT_BUS_2CITY,
        ST_EN_TOO_NEAR
    }

    public ERRORNO error;
}
