/*
 * Bundles a list of picked photos with the crop aspect ratio they should be cut to. The only
 * constructor takes all three values, so there is no no-argument constructor.
 */
package com.velriro.lxq.manager.bean;

import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoItem;

import java.util.List;

/**
 * @Description:图片裁剪bean
 */
public class CropBaen extends BaseBean {

	private List<PhotoItem> mData = null;
	private int rationX = 0;
	private int rationY = 0;

	/**
	 * Stores the list reference and both ratio parts exactly as given, with no check for null,
	 * zero or negative values.
	 */
	public CropBaen(List<PhotoItem> mData, int rationX, int rationY) {
		super();
		this.mData = mData;
		this.rationX = rationX;
		this.rationY = rationY;
	}

	public List<PhotoItem> getmData() {
		return mData;
	}

	public void setmData(List<PhotoItem> mData) {
		this.mData = mData;
	}

	public int getRationX() {
		return rationX;
	}

	public void setRationX(int rationX) {
		this.rationX = rationX;
	}

	public int getRationY() {
		return rationY;
	}

	public void setRationY(int rationY) {
		this.rationY = rationY;
	}

}
