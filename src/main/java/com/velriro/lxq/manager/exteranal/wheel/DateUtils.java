/*
 * String helpers for the date wheels. padDate normalizes a "y-m-d" or "y-m-d h:m:s" string by
 * left-padding each one-character field with a zero. isLeapYear decides between 29 and 28 days
 * wherever the day wheel's range is built.
 */
package com.velriro.lxq.manager.exteranal.wheel;

public final class DateUtils {

    /**
     * 修整日期格式 如2015-2-1 ---> 2015-02-01 补充占位符后的时间格式：yyyy-mm-dd hh:mm:ss
     *
     * @param time 源日期
     * @return null or result
     */
    public static String padDate(String time) {
        // Null comes back for null or blank input and when an exception is caught; otherwise the
        // builder's text is returned.
        String result = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            if (time == null || time.trim().length() == 0) {
                return result;
            }
            //分割年月日 时分秒
            String[] times = time.split(" ");
            if (times.length > 0) {
                for (String time1 : times) {
                    //date
                    if (time1.indexOf("-") != -1) {
                        String[] times2 = time1.split("-");
                        for (int i = 0; i < times2.length; i++) {
                            stringBuilder.append(padSingleDigit(times2[i]));
                            if (i < times2.length - 1) {
                                stringBuilder.append("-");
                            }
                        }
                    } else if (time1.indexOf(":") != -1) {
                        // The time part always gets a leading space, so a time-only input such as
                        // "9:5" yields " 09:05".
                        stringBuilder.append(" ");
                        String[] times2 = time1.split(":");
                        for (int i = 0; i < times2.length; i++) {
                            stringBuilder.append(padSingleDigit(times2[i]));
                            if (i < times2.length - 1) {
                                stringBuilder.append(":");
                            }
                        }
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        result = stringBuilder.toString();
        return result;
    }

    /**
     * Adds a zero only when the field has zero or one character, so "7" becomes "07", "" becomes
     * "0" and "123" passes through unchanged.
     */
    private static String padSingleDigit(String time) {
        try {
            if (time.length() <= 1) {
                time = "0" + time;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 判断闰年
     *
     * @param year 年份
     * @return 是否闰年
     */
    public static boolean isLeapYear(int year) {
        // Returns true for years divisible by 4, except centuries not divisible by 400. For
        // example, 2024 and 2000 give true, and 2023 and 1900 give false.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }
}
