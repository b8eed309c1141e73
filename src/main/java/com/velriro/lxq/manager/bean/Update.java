/*
 * Holds an app update check result: client type, a numeric version number, a version string, a
 * download link, an update flag and a description.
 */
package com.velriro.lxq.manager.bean;

public class Update extends BaseBean {
	private String client_type;
	/**
	 * no is a float and version is a String, so only no can be compared numerically without
	 * parsing.
	 */
	private float no;
	private String version;
	private String linker;
	private int isUpdate;
	private String updateDesc;
	public String getUpdateDesc() {
		return updateDesc;
	}
	public void setUpdateDesc(String updateDesc) {
		this.updateDesc = updateDesc;
	}
	public String getClient_type() {
		return client_type;
	}
	public void setClient_type(String client_type) {
		this.client_type = client_type;
	}
	public float getNo() {
		return no;
	}
	public void setNo(float no) {
		this.no = no;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getLinker() {
		return linker;
	}
	public void setLinker(String linker) {
		this.linker = linker;
	}
	public int getIsUpdate() {
		return isUpdate;
	}
	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}
	
}
