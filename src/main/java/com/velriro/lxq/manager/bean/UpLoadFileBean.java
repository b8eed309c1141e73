/*
 * Tracks the upload state of one photo as a row of the UpLoadFile table mapped by xUtils database
 * annotations: the photo ID, its category tag, upload and success flags, maximum, success and file
 * counts, a hint text and a long value in data. It implements Serializable directly rather than
 * extending BaseBean.
 */
package com.velriro.lxq.manager.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "UpLoadFile")
public class UpLoadFileBean implements Serializable {
	/**
	 * A newly constructed bean holds the initialiser values, 0 or null, until a setter or the
	 * database mapping fills the field.
	 */
	@Column(column = "id", defaultValue = "")
	private int id = 0;

	@Column(column = "tag", defaultValue = "")
	private long tag = 0;// 分类tag id 标识

	@Column(column = "fotoId", defaultValue = "")
	private long fotoId = 0; // ShopPhoto里面的图片ID

	@Column(column = "isUpLoad", defaultValue = "")
	private int isUpLoad = 0;

	@Column(column = "isUpLSuccess", defaultValue = "")
	private int isUpLSuccess = 0;

	@Column(column = "upMaxNum", defaultValue = "")
	private int upMaxNum = 0;

	@Column(column = "upSuccessNum", defaultValue = "")
	private int upSuccessNum = 0;

	@Column(column = "upFileNum", defaultValue = "")
	private int upFileNum = 0;

	@Column(column = "txtHint", defaultValue = "")
	private String txtHint = null;

	@Column(column = "data", defaultValue = "")
	private long data = 0;

	public UpLoadFileBean() {
		super();
	}

	/**
	 * Takes fotoId and tag as int and widens them to the long fields; id and the three counters
	 * stay 0 and txtHint stays null.
	 */
	public UpLoadFileBean(int fotoId, int tag, int isUpLoad, int isUpLSuccess,
						  long data) {
		this.fotoId = fotoId;
		this.tag = tag;
		this.isUpLoad = isUpLoad;
		this.isUpLSuccess = isUpLSuccess;
		this.data = data;
	}

	public long getFotoId() {
		return fotoId;
	}

	public void setFotoId(long fotoId) {
		this.fotoId = fotoId;
	}

	public int getIsUpLoad() {
		return isUpLoad;
	}

	public int getIsUpLSuccess() {
		return isUpLSuccess;
	}

	public long getTag() {
		return tag;
	}

	public void setTag(long tag) {
		this.tag = tag;
	}

	/**
	 * Returns the same field as getIsUpLSuccess; both names read isUpLSuccess.
	 */
	public int isUpLSuccess() {
		return isUpLSuccess;
	}

	public void setIsUpLSuccess(int isUpLSuccess) {
		this.isUpLSuccess = isUpLSuccess;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsUpLoad(int isUpLoad) {
		this.isUpLoad = isUpLoad;
	}

	public int getUpMaxNum() {
		return upMaxNum;
	}

	public void setUpMaxNum(int upMaxNum) {
		this.upMaxNum = upMaxNum;
	}

	public int getUpSuccessNum() {
		return upSuccessNum;
	}

	public void setUpSuccessNum(int upSuccessNum) {
		this.upSuccessNum = upSuccessNum;
	}

	public int getUpFileNum() {
		return upFileNum;
	}

	public void setUpFileNum(int upFileNum) {
		this.upFileNum = upFileNum;
	}

	public String getTxtHint() {
		return txtHint;
	}

	public void setTxtHint(String txtHint) {
		this.txtHint = txtHint;
	}

	public long getData() {
		return data;
	}

	public void setData(long data) {
		this.data = data;
	}

}
