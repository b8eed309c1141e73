/*
 * Lazily creates one shared Logger using double-checked locking on a volatile field, and resets
 * its tag to "Util-library" on every call.
 */
package com.velriro.lxq.manager.utils;

public class LibraryProvider {

    private static volatile Logger library = null;

    public static Logger getUtilLibrary() {
        if (library == null) {
            synchronized (LibraryProvider.class) {
                if (library == null) {
                    library = new Logger();
                }
            }
        }
        library.tag = "Util-library";

        return library;
    }
}
