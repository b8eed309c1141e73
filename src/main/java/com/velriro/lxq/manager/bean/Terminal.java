/*
 * Describes one terminal point: its name, code, address, picture, a map point kept as text, and a
 * Baidu Maps LatLng. The two location fields are set independently, so nothing keeps mappoint and
 * mLatLng in agreement.
 */
package com.velriro.lxq.manager.bean;

import com.baidu.mapapi.model.LatLng;

public class Terminal extends BaseBean {
	private static final long serialVersionUID = -2163458070183366941L;

	private String dianweiname;
	private String dianweicode;
	private String mappoint;
	private String address;
	private String picture;
	
	private LatLng mLatLng;

	/**
	 * Accessor names keep the m prefix of the field, giving getmLatLng and setmLatLng.
	 */
	public LatLng getmLatLng() {
		return mLatLng;
	}

	public void setmLatLng(LatLng mLatLng) {
		this.mLatLng = mLatLng;
	}

	public String getDianweiname() {
		return dianweiname;
	}

	public void setDianweiname(String dianweiname) {
		this.dianweiname = dianweiname;
	}

	public String getDianweicode() {
		return dianweicode;
	}

	public void setDianweicode(String dianweicode) {
		this.dianweicode = dianweicode;
	}

	public String getMappoint() {
		return mappoint;
	}

	public void setMappoint(String mappoint) {
		this.mappoint = mappoint;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	/**
	 * Lists every field of this class, including the LatLng through its own toString, followed by
	 * super.toString().
	 */
	@Override
	public String toString() {
		return "Terminal [dianweiname=" + dianweiname + ", dianweicode="
				+ dianweicode + ", mappoint=" + mappoint + ", address="
				+ address + ", picture=" + picture + ", mLatLng=" + mLatLng
				+ ", toString()=" + super.toString() + "]";
	}
}
