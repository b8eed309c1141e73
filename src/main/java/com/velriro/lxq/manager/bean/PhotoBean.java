/*
 * Holds one picture cell of an edit grid as plain fields with getters and setters, with no logic
 * between them. No setter checks or changes another field, so local, upload and upLoadSuccess can
 * be set in any combination and callers must keep them consistent themselves. All int fields start
 * at 0, all flags at false, and the Strings at null.
 */
package com.velriro.lxq.manager.bean;

/**
 * A picture in an edit grid: one from the server (photoName) or a local file being uploaded
 * (localPhotoName, threadtag names the upload). isAddBtn marks the grid's add button.
 */
public class PhotoBean extends BaseBean {
	private String photoName;
	private String localPhotoName;
	private int threadtag;
	/**
	 * photoId and fotoId are separate fields with their own accessors, so setting one leaves the
	 * other unchanged.
	 */
	private int photoId;
	private int fotoId;
	private int photoType;	// 3主图 1其他展示图 2详情图
	/**
	 * Read through isAddBtn() but written through setIsAddBtn(). It starts false, so a new bean
	 * counts as a picture until it is marked as the add button.
	 */
	private boolean isAddBtn;
	private boolean local;
	/**
	 * upload and upLoadSuccess are separate flags; a finished upload that failed leaves
	 * upLoadSuccess false.
	 */
	private boolean upload;
	private boolean upLoadSuccess;
	/**
	 * title and shopId can only be set; this class has no getter for either.
	 */
	private String title;
	private String shopId;

	public String getPhotoName() {
		return photoName;
	}

	public void setPhotoName(String photoName) {
		this.photoName = photoName;
	}

	public String getLocalPhotoName() {
		return localPhotoName;
	}

	public void setLocalPhotoName(String localPhotoName) {
		this.localPhotoName = localPhotoName;
	}

	public int getThreadtag() {
		return threadtag;
	}

	public void setThreadtag(int threadtag) {
		this.threadtag = threadtag;
	}

	public int getPhotoId() {
		return photoId;
	}

	public void setPhotoId(int photoId) {
		this.photoId = photoId;
	}

	public int getFotoId() {
		return fotoId;
	}

	public void setFotoId(int fotoId) {
		this.fotoId = fotoId;
	}

	public int getPhotoType() {
		return photoType;
	}

	public void setPhotoType(int photoType) {
		this.photoType = photoType;
	}

	public boolean isAddBtn() {
		return isAddBtn;
	}

	public void setIsAddBtn(boolean isAddBtn) {
		this.isAddBtn = isAddBtn;
	}

	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	public boolean isUpload() {
		return upload;
	}

	public void setUpload(boolean upload) {
		this.upload = upload;
	}

	public boolean isUpLoadSuccess() {
		return upLoadSuccess;
	}

	public void setUpLoadSuccess(boolean upLoadSuccess) {
		this.upLoadSuccess = upLoadSuccess;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
