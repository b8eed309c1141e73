/*
 * Lists the actions on a coupon, with status codes 1, -1, -2, -3 and -4 and no state-only entries.
 * The dialog codes 101 to 105 and the handler codes 5005, 5006, 5002, 5004 and 12 match the same
 * actions in AuditAction, ListingAction and MenuAction; only the status codes differ between the
 * enums.
 */
package com.velriro.lxq.manager.callback;

public enum CouponAction {
    UP("上架", 1, 101,"是否确定上架",5005),

    DOWN("下架", -1, 102,"是否确定下架",5006),

    DELETE("删除", -2, 103,"是否确定删除",5002),

    TOP("置顶", -3, 104,"是否确定置顶",5004),

    /**
     * EDT is the only entry whose handler code falls outside the 5000 range, and its prompt is two
     * lines.
     */
    EDT("编辑", -4, 105,"该优惠券已过期\n请重新编辑优惠券的有效期",12);

    private String statusName;// 名称

    private int statusCode;// 编号

    private int dialogCode;

    private String dialogHintMsg;// 操作时提示信息


    private int handlerCode;// 操作编号

    private CouponAction(String name, int statusCode, int dialogCode,String dialogHintMsg, int handlerCode) {
        this.statusName = name;
        this.statusCode = statusCode;
        this.dialogCode = dialogCode;
        this.dialogHintMsg=dialogHintMsg;
        this.handlerCode = handlerCode;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final String getStatusName() {
        return this.statusName;
    }

    public final int getDialogCode() {
        return this.dialogCode;
    }

    /**
     * Setters change the shared constant for every user of it.
     */
    public final void setDialogCode(int dialogCode) {
        this.dialogCode = dialogCode;
    }

    public final int getHandlerCode() {
        return this.handlerCode;
    }

    public final void setHandlerCode(int handlerCode) {
        this.handlerCode = handlerCode;
    }

    public final String getDialogHintMsg() {
        return dialogHintMsg;
    }

    public final void setDialogHintMsg(String dialogHintMsg) {
        this.dialogHintMsg = dialogHintMsg;
    }

    public final void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
