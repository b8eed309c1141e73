package com.velriro.lxq.manager.bean;

import java.io.Serializable;

/**
 * What a map marker carries under "info": its place and name, or the terminal it stands for.
 */
public class MarkerInfo implements Serializable {
	private double latitude;
	private double longitude;
	private String name;
	private Terminal mTerminal;

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Terminal getmTerminal() {
		return mTerminal;
	}
}
