// Plain stand-in for ShareSDK: no share service behind it; a share completes (see Platform).
package cn.sharesdk.framework;

/** A platform's stored login data. No one logs in to a platform here, so nothing is stored. */
public class PlatformDb {
    PlatformDb() {
    }

    public String get(String key) {
        return null;
    }
}
