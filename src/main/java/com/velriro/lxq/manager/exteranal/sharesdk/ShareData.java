/*
 * Holds one share request as a map from field key to value, plus the local image path.
 * ShareDispatcher refills it for each platform and sends it to ShareActivity as the serializable
 * "bean" extra.
 */
package com.velriro.lxq.manager.exteranal.sharesdk;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

public final class ShareData implements Serializable {
    private static final long serialVersionUID = -2927491270188903278L;
    HashMap<String, Object> values = new HashMap<String, Object>();
    InfoItem params;
    String localImagePath = null;

    /**
     * Clears only the map and the local path and leaves params alone, because
     * ShareDispatcher.attachImage assigns params again on every share.
     */
    public final void reset() {
        this.values.clear();
        this.localImagePath = null;
    }

    public final void setTitle(String paramString) {
        this.values.put("title", paramString);
    }

    public final void setTitleUrl(String paramString) {
        this.values.put("titleUrl", paramString);
    }

    public final void setText(String paramString) {
        this.values.put("text", paramString);
    }

    /**
     * Null or empty paths are skipped, so an image that is not in the disk cache adds no
     * "imagePath" key.
     */
    public final void setImagePath(String path) {
        if (!TextUtils.isEmpty(path)) {
            this.values.put("imagePath", path);
        }
    }

    public final void setUrl(String paramString) {
        this.values.put("url", paramString);
    }

    public final void setPlatform(String paramString) {
        this.values.put("platform", paramString);
    }
}
