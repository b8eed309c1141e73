/*
 * Holds one shake event record: when and what happened, the member involved, the target object, a
 * score and a location. Coordinates arrive as text and their setters parse them into doubles. The
 * two setters treat blank or "null" input differently.
 */
package com.velriro.lxq.manager.bean;

/**
 * 摇一摇
 */
public class ShakeBean extends BaseBean {
    /**
     * Fixes the serialization version id used if instances are serialized.
     */
    private static final long serialVersionUID = 1L;
	private long happenTime;
	private int type;
	private int objId;
	private String descr;
	/**
	 * score is kept as a string, unlike the numeric ids.
	 */
	private String score;
	private double latitude, longitude;
	private String memberName,actionDesc;
	private int memberId;
	private String memberPic;
	private String objName;
	
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}

	public int getMemberId() {
		return memberId;
	}
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getObjId() {
		return objId;
	}
	public void setObjId(int objId) {
		this.objId = objId;
	}
	public String getDescr() {
		return descr;
	}
	public void setDescr(String descr) {
		this.descr = descr;
	}
	
	public String getMemberName() {
		return memberName;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public String getMemberPic() {
		return memberPic;
	}
	public void setMemberPic(String memberPic) {
		this.memberPic = memberPic;
	}
	public String getObjName() {
		return objName;
	}
	public void setObjName(String objName) {
		this.objName = objName;
	}
	public String getActionDesc() {
		return actionDesc;
	}
	public void setActionDesc(String actionDesc) {
		this.actionDesc = actionDesc;
	}
	public long getHappenTime() {
		return happenTime;
	}
	public void setHappenTime(long happenTime) {
		this.happenTime = happenTime;
	}
	public double getLongitude() {
		return longitude;
	}
	// the value is checked, then parsed and stored
	public void setLongitude(String longitude) {
		// For null, empty or the text "null", the method returns early and keeps the previous
		// longitude, which is 0.0 on a new object. Any other non-numeric text throws
		// NumberFormatException.
		if(longitude==null || longitude.equals("") || longitude.equals("null"))return;
		this.longitude = Double.parseDouble(longitude);
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		// Unlike setLongitude, blank input is replaced by "0.0", so setLatitude("") overwrites any
		// earlier latitude with 0.0.
		if(latitude==null || latitude.equals("") ||latitude.equals("null"))latitude="0.0";
		this.latitude = Double.parseDouble(latitude);
	}
	@Override
	public String toString() {
		// Lists every field except score, then appends the superclass toString.
		return "ShakeBean [happenTime=" + happenTime + ", type=" + type
				+ ", descr=" + descr + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", memberName=" + memberName
				+ ", memberId=" + memberId + ", memberPic=" + memberPic
				+ ", objName=" + objName + ", objId=" + objId
				+ ", actionDesc=" + actionDesc + ", toString()="
				+ super.toString() + "]";
	}
}
