// Plain stand-in for the Gprinter SDK: the result codes of its print service (GpPrintService).
package com.gprinter.command;

/** Result codes of the printer service; a call returns the ordinal of one of them. */
public class GpCom {
    public enum ERROR_CODE {
        SUCCESS,
        FAILED,
        DEVICE_ALREADY_OPEN,
        PORT_IS_NOT_OPEN
    }

    public static String getErrorText(ERROR_CODE code) {
        switch (code) {
            case SUCCESS:
                return "成功";
            case DEVICE_ALREADY_OPEN:
                return "设备已打开";
            case PORT_IS_NOT_OPEN:
                return "打印机端口未打开";
            default:
                return "打印机连接失败";
        }
    }
}
