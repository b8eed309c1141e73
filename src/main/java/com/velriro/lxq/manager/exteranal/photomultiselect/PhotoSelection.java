/*
 * Pairs a photo with a tag and a position. Equality and hashing use only the photo and the
 * position, so two selections that differ only by tag are equal.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

public final class PhotoSelection {
    PhotoItem photo;
    String tag = "";
    int position =0;

    public PhotoSelection(String tag, PhotoItem photo, int position) {
        this.tag = tag;
        this.photo = photo;
        this.position= position;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhotoSelection that = (PhotoSelection) o;

        if (position != that.position) return false;
        // photo must not be null here or in hashCode, since both call methods on it.
        return photo.equals(that.photo);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode() {
        int result = photo.hashCode();
        result = 31 * result + position;
        return result;
    }
}
