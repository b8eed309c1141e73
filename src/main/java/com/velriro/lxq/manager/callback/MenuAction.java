/*
 * Lists the actions on a menu item. The status codes run 1, 0, -1, -2 and -3, so DOWN is 0 here,
 * which is the code PENDING uses in AuditAction. The dialog codes 101 to 105 and the handler codes
 * match the other action enums. No entry has a null prompt.
 */
package com.velriro.lxq.manager.callback;

public enum MenuAction {
    UP("上架", 1, 101,"是否确定上架",5005),

    DOWN("下架", 0, 102,"是否确定下架",5006),

    DELETE("删除", -1, 103,"是否确定删除",5002),

    TOP("置顶", -2, 104,"是否确定置顶",5004),

    /**
     * The EDT prompt uses "\n" to show on two lines.
     */
    EDT("编辑", -3, 105,"改菜品已过期\n请重新编辑菜品的有效期",12);

    private String statusName;// 名称

    private int statusCode;// 编号

    private int dialogCode;

    private String dialogHintMsg;// 操作时提示信息


    private int handlerCode;// 操作编号

    private MenuAction(String name, int statusCode, int dialogCode, String dialogHintMsg, int handlerCode) {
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
     * Setter calls change the shared constant for every later reader.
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
