// Plain stand-in for ShareSDK: no share service behind it; a share completes (see Platform).
package cn.sharesdk.framework;

import java.util.HashMap;

/** Result of a platform action such as a share. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
