/*
 * Lists the review states and actions for a dish. Each entry holds a display name, a status code,
 * a dialog code, a confirmation prompt and a handler code. Status codes are unique within this
 * enum but do not follow declaration order, so use getStatusCode rather than ordinal(). For
 * example, FAILED has code 2 but ordinal 4.
 */
package com.velriro.lxq.manager.callback;

/**
 * 菜品审核时的状态枚举
 *
 */
public enum AuditAction {


    UP("上架", 1, 101,"是否确定上架",5005),

    DOWN("下架", -1, 102,"是否确定下架",5006),

    DELETE("删除", -2, 103,"是否确定删除",5002),

    /**
     * PENDING and FAILED are states only: they have -1 dialog and handler codes and a null prompt,
     * so a caller of getDialogHintMsg must handle null.
     */
    PENDING("待审核", 0, -1,null,-1),

    FAILED("未通过", 2,-1,null,-1),


    TOP("置顶", -3, 104,"是否确定置顶",5004),

    /**
     * The EDT prompt contains "\n" and shows as two lines.
     */
    EDT("编辑", -4, 105,"改菜品已过期\n请重新编辑菜品的有效期",12);
    private String statusName;// 名称

    private int statusCode;// 编号

    private int dialogCode;

    private String dialogHintMsg;// 操作时提示信息

    private int handlerCode;// 操作编号

    private AuditAction(String name, int statusCode, int dialogCode,String dialogHintMsg, int handlerCode) {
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
     * An enum constant is a single shared instance, so any setter call changes that value for
     * every later reader in the process.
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
