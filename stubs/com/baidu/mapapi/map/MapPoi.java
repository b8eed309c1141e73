// Plain stand-in for the Baidu map SDK: no map service behind it.
package com.baidu.mapapi.map;

/** A point of interest tapped on the map. No map tiles exist here, so none is ever tapped. */
public final class MapPoi {
}
