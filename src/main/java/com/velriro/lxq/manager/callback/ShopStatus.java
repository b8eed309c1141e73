/*
 * Pairs each shop review state with a display name and an int code. The codes 0, 1, 2, 3, 4 and -1
 * are all different, and since there is no lookup method, callers find a state by scanning
 * values().
 */
package com.velriro.lxq.manager.callback;

/**
 * 餐厅审核时的状态枚举
 *
 */
public enum ShopStatus {


    PENDING("餐厅待审核", 0),

    OK("餐厅审核通过", 1),

    STOP("餐厅已暂停", 2),


    /**
     * The -1 code stands apart from the 0 to 4 range.
     */
    UNKONWSHOP("餐厅状态未知", -1),


    NOADDSHOP("暂无餐厅，请点击创建",3),


    FAILSHOP("餐厅审核失败",4);
    private String statusName;// 名称

    private int statusCode;// 编号

    private ShopStatus(String name, int statusCode) {
        this.statusName = name;
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final String getStatusName() {
        return this.statusName;
    }

}
