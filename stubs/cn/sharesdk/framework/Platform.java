// Plain stand-in for ShareSDK: no share service behind it; a share is kept for a reader (a test)
// and completes.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

/**
 * One share platform. No platform client or share service exists here: the client is never
 * valid. A share keeps its values, readable with lastShared(), and reports onComplete to the
 * listener.
 */
public abstract class Platform {
    /** Action code of a share. */
    public static final int ACTION_SHARE = 9;

    /** The values of one share, keyed as the platforms read them (text, imagePath, url ...). */
    public static class ShareParams {
        final HashMap<String, Object> params;

        public ShareParams(HashMap<String, Object> params) {
            this.params = params;
        }
    }

    /** The values of the last share made on any platform. */
    private static HashMap<String, Object> lastShared;

    protected final Context context;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    /** Clears the stored login; none is stored here. */
    public void removeAccount(boolean removeCookie) {
    }

    /** Whether the platform's own app is installed to share through: never here. */
    public boolean isClientValid() {
        return false;
    }

    public void share(ShareParams params) {
        lastShared = new HashMap<String, Object>(params.params);
        PlatformActionListener l = listener;
        if (l != null) {
            l.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** The values of the last share (text, title, url, platform ...), or null before any. */
    public static HashMap<String, Object> lastShared() {
        return lastShared;
    }
}
