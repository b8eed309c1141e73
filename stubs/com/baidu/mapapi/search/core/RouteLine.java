// Plain stand-in for the Baidu map search SDK: no search service behind it.
package com.baidu.mapapi.search.core;

/** A route found by a route search. The stand-in search finds none, so none is ever made. */
public class RouteLine {
    protected RouteLine() {
    }
}
