/*
 * Holds the data of one share as serializable fields, filled in through
 * SharePopup.ShareInfoListener. Two URL lists are built from comma-separated strings, and toString
 * dumps every field for logging.
 */
package com.velriro.lxq.manager.exteranal.sharesdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class InfoItem implements Serializable {
	private static final long serialVersionUID = -4610954981787427943L;
	public int height;
	public int width;
	public String headPath = "";
    public String imageUrl = "";
    public String sourceUrl = "";
    public String userName = "";
    public String content = "";
    public String title = "";
    public String time = "";
    public String keyId = "";
    public String sourceFrom = "";
    private List<String> imageUrlList = new ArrayList<String>();
    public byte[] bitmapImage = null;
    public String thumbnailUrl = "";
    private String linkCount = "";
    private List<String> thumbnailUrlList = new ArrayList<String>();
    public String commentCount = "";
    public int bannerType = 0;
    /**
     * Read together with imageType when a resource image is used; 0 means no resource is set.
     */
    int imageResId = 0;
    String note = "";
    public int imageType = 0;
    // 0~~~字符串
  	// 1~~~文件路径
  	// 2~~~byte图像
  	// 3~~~图片资源id
  	// 4~~~文件路径 微信
	public InfoItem(){
		
	}

	/**
	 * Appends each non-empty piece of a comma-separated string, so "a,,b" adds "a" and "b". A null
	 * or empty input adds nothing. Repeated calls keep adding and never remove duplicates.
	 */
	public final void addImageUrls(String ids) {
		if (ids != null && ids.length() > 0) {
			try {
				String[] temps = ids.split(",");
				for (String temp : temps) {
					if (temp.length() > 0)
						imageUrlList.add(temp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same splitting rule as addImageUrls, applied to the thumbnail list: empty pieces are skipped
	 * and null or empty input is ignored.
	 */
	public final void addThumbnailUrls(String path) {
		if (path != null && path.length() > 0) {
			try {
				String[] paths = path.split(",");
				for (String temp : paths) {
					if (temp.length() > 0)
						thumbnailUrlList.add(temp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final String toString() {
		return "InfoItem [mBannerType=" + bannerType + ", mKeyID=" + keyId
				+ ", mTitle=" + title + ", mContent=" + content + ", mTime="
				+ time + ", mCommentCount=" + commentCount + ", mLinkCount="
				+ linkCount + ", mUserName=" + userName + ", mSourceFrom="
				+ sourceFrom + ", mSourceUrl=" + sourceUrl + ", mHeadPath="
				+ headPath + ", mImageURL_STRING=" + imageUrl
				+ ", mThumbnaiURL_STRING=" + thumbnailUrl + ", mBitmapImg="
				+ bitmapImage + ", mImageUrlList=" + imageUrlList
				+ ", mThumbnaiURLList=" + thumbnailUrlList + "]";
	}

}
