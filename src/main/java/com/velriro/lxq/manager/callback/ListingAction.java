/*
 * Lists the dish listing states and actions, with the same dialog and handler codes as the other
 * action enums. Here UP is 2, DOWN is 3 and the state-only PENDING is 1, whereas AuditAction uses
 * 1 for UP. A status code is therefore meaningful only within its own enum.
 */
package com.velriro.lxq.manager.callback;

/**
 * 菜品审核时的状态枚举
 */
public enum ListingAction {


    UP("上架", 2, 101,"是否确定上架",5005),

    DOWN("下架", 3, 102,"是否确定下架",5006),

    DELETE("删除", -1, 103,"是否确定删除",5002),



    /**
     * As the only state-only entry, PENDING has -1 dialog and handler codes and a null prompt.
     */
    PENDING("待上线", 1, -1,null,-1),

    TOP("置顶", -2, 104,"是否确定置顶",5004),

    EDT("编辑", -3, 105,"改菜品已过期\n请重新编辑菜品的有效期",12);

    private String statusName;// 名称

    private int statusCode;// 编号

    private int dialogCode;

    private String dialogHintMsg;// 操作时提示信息


    private int handlerCode;// 操作编号

    private ListingAction(String name, int statusCode, int dialogCode,String dialogHintMsg, int handlerCode) {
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
     * Setters change the shared constant, so any new value is seen everywhere for the rest of the
     * process.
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
