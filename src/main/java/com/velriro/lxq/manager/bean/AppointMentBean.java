/*
 * Holds one shop appointment schedule and the list of appointment entries under it, all through
 * plain getters and setters with no checks or defaults. Times are kept as text except addTime, and
 * the entry list is stored as given, so a caller that never sets it reads null.
 */
package com.velriro.lxq.manager.bean;

import java.util.List;

public class AppointMentBean extends BaseBean {

    /**
     * Held as a long, whereas beginTime and endTime are kept as strings; nothing here converts
     * between the two forms.
     */
    private long addTime;
    private int shopId;
    private int status;
    private String weeks;
    private String beginTime;
    private String endTime;
    /**
     * The setter stores and the getter returns the same list reference, so changes a caller makes
     * to that list show up in this bean.
     */
    private List<AppointInfoListEntity> appointInfoList;


    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setAppointInfoList(List<AppointInfoListEntity> appointInfoList) {
        this.appointInfoList = appointInfoList;
    }

    public long getAddTime() {
        return addTime;
    }

    public int getShopId() {
        return shopId;
    }

    public int getStatus() {
        return status;
    }

    public String getWeeks() {
        return weeks;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<AppointInfoListEntity> getAppointInfoList() {
        return appointInfoList;
    }

    /**
     * Static nested class, so entries can be built on their own without an enclosing
     * AppointMentBean, unlike ActivityBean.RandomGiftSet; it does not extend BaseBean and keeps
     * its own id field.
     */
    public static class AppointInfoListEntity {
        private int id;
        private int shopAppointId;
        private String name;
        private int num;
        private int status;

        public void setId(int id) {
            this.id = id;
        }

        public void setShopAppointId(int shopAppointId) {
            this.shopAppointId = shopAppointId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public int getShopAppointId() {
            return shopAppointId;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getStatus() {
            return status;
        }
    }
}
