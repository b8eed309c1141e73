package com.velriro.lxq.manager.exteranal.photomultiselect;

import com.velriro.lxq.manager.bean.BaseBean;

public final class PhotoItem extends BaseBean {
    private static final long serialVersionUID = -901471444131821222L;
    public String uri;            // 图片路径，统一以file://开头
    public long timestamp;        // 图片的时间戳
    public int width;            // 图片宽度
    public int height;            // 图片高度
    public PhotoItem(String photoUri) {
        this.uri = toFileUri(photoUri);
    }
    public static String toFileUri(String photoUri) {
        if (photoUri == null) {
            photoUri = "";
        }
        if (!photoUri.startsWith("file://")) {
            photoUri = "file://"+photoUri;
        }
        return photoUri;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhotoItem photoItem = (PhotoItem) o;

        if (timestamp != photoItem.timestamp) return false;
        if (width != photoItem.width) return false;
        if (height != photoItem.height) return false;
        return !(uri != null ? !uri.equals(photoItem.uri) : photoItem.uri != null);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode() {
        int result = uri != null ? uri.hashCode() : 0;
        // Folds the long timestamp into an int by XORing its high and low 32 bits.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }
}
