/*
 * Holds one splash screen record: its code, Android picture, version number, status and time
 * added, plus localPath, which is set separately by the caller and touched by no other accessor.
 */
package com.velriro.lxq.manager.bean;

public class SplashBean extends BaseBean{
	private String code;
	private String androidPic;
	private int version;
	private int status;
	/**
	 * addTime is a long here, whereas ShopCustomStyle, StarPageBean and TimerBean keep it as a
	 * String.
	 */
	private long addTime;
	private String localPath;
	
	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setCode(String code) {
		this.code = code;
	}
	public void setAndroidPic(String androidPic) {
		this.androidPic = androidPic;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}
	public String getCode() {
		return code;
	}
	public String getAndroidPic() {
		return androidPic;
	}
	public int getVersion() {
		return version;
	}
	public int getStatus() {
		return status;
	}
	public long getAddTime() {
		return addTime;
	}
}
