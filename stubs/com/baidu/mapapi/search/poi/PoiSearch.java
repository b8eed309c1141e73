// Plain stand-in for the Baidu map search SDK: no search service behind it.
package com.baidu.mapapi.search.poi;

/** POI search. It holds no resources, so destroy has nothing to release. */
public class PoiSearch {
    public void destroy() {
    }
}
