/*
 * Collects app-wide helpers on a single enum instance. They turn timestamps and date strings into
 * display text: relative times such as 分钟前, weekdays, and day or hour gaps. They also check and
 * mask phone numbers, emails and picture paths, multiply decimals through BigDecimal, and build
 * picture, share and preview URLs. Several date formatters are shared instance fields, so getData
 * setting GMT+08:00 on dateFormater2 also changes the zone that getNowDate2Long later uses. Share
 * links are built as a relative path on the mobile host, which ShareUrl then wraps in a linkEntry
 * address.
 */
package com.velriro.lxq.manager.utils;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public enum CommonUtils {

	/**
	 * The only constant, so every caller reaches these helpers and the shared formatter fields
	 * through this one instance.
	 */
	mUtils;

	/**
	 * getData sets GMT+08:00 on this shared instance, and that zone stays in force for
	 * getNowDate2Long and any other later use of it.
	 */
	public final SimpleDateFormat dateFormater2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

	public final SimpleDateFormat dateFormater4 = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.getDefault());
	public final SimpleDateFormat dateFormater5 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
	public final SimpleDateFormat dateFormater6 = new SimpleDateFormat("yyyy-MM-dd\nHH:mm", Locale.getDefault());
	public final SimpleDateFormat mDateFormat_yMd_Hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	public final SimpleDateFormat mDateFormat_Hm = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * At least one integer digit and exactly two decimals, so 5 prints as 5.00 and 0.456 prints as
     * 0.46.
     */
    public final DecimalFormat    fnum                = new DecimalFormat("##0.00");

	// 正则表达式
	private static final Pattern       PHONE_PATTERN  = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern       EMAIL_PATTERN  = Pattern.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");

	/**
	 * Returns 0 for an empty or "null" input and for any text that fails to parse, so callers
	 * cannot tell a failure from the epoch.
	 */
	public final long stringToLong(String strTime, Format formatType) {
		long l = 0L;
		try {
			if (!isEmptys(strTime)) {
				// Any "-" sends the text to the date parser, so even "-5" is parsed as a date;
				// formatType must be a DateFormat, or the cast throws ClassCastException.
				l = strTime.contains("-") ? ((DateFormat) formatType).parse(strTime).getTime() : Long.parseLong(strTime);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (NumberFormatException ignored) {
		}
		return l;
	}

	public final String getData(java.util.Date time) {
		dateFormater2.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		return dateFormater2.format(time);
	}

	/**
	 * Like getData, this changes the zone on the shared dateFormater4 before formatting.
	 */
	public final String getCodeName(long time) {
		dateFormater4.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		return dateFormater4.format(time);
	}

	public final String getData(long time) {
		dateFormater2.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		return dateFormater2.format(time);
	}

	/**
	 * Text with a "-" counts as already formatted and is returned as is; digit text is read as
	 * epoch millis and formatted; anything else, such as "abc", comes back unchanged.
	 */
	public final String getData(Format formatType, String time) {
		if (isEmptys(time)) {
			return null;
		}
		try {
			if (!time.contains("-")) {
				time = formatType.format(Long.parseLong(time));
			}
		} catch (NumberFormatException ignored) {
		}
		return time;
	}

	public final String getData(Format formatType, long time) {
		// Only negative values give null; 0 is formatted as the epoch.
		if (time < 0) {
			return null;
		}
		return formatType.format(time);
	}

	public final String getData(String time) {
		if (isEmptys(time)) {
			return null;
		}
		try {
			if (!time.contains("-")) {
				// Goes through getData(long), so numeric text is rendered as yyyy-MM-dd in
				// GMT+08:00.
				time = getData(Long.parseLong(time));
			}
		} catch (NumberFormatException ignored) {
		}
		return time;
	}


	public final String phonetoHid(String phone) {
		// Keeps the first and last three digits of an 11-digit run, so 13812345678 becomes
		// 138*****678.
		String re = "(\\d{3})\\d{5}(\\d{3})";
		return phone.replaceAll(re, "$1*****$2");
	}

	public final String isPhoneNumber(String phone) {
		// Only an 11-character, all-digit string is masked; anything else comes back untouched.
		if (!isEmptys(phone) && phone.length() == 11 && phone.matches("[0-9]+")) {
			return phonetoHid(phone);
		}
		return phone;
	}


	public final boolean isURL(String url) {
		return !(url == null || url.trim().length() == 0) && (url.startsWith("http://") || url.startsWith("https://"));
	}


	public final boolean isPhone(String phone) {
		if (phone == null || phone.trim().length() == 0) {
			return false;
		}
		return PHONE_PATTERN.matcher(phone).matches();
	}

	public final boolean checkPhone(String mPhone) {
		// 去除特殊字符
		mPhone = mPhone.trim().replaceAll("\\s*", "");

		if (isEmptys(mPhone)) {
			return false;
		}
		if (mPhone.length() == 11 || mPhone.length() == 13) {
			return PHONE_PATTERN.matcher(mPhone).matches();
		}
		return false;
	}

	public final boolean checkEmail(String mail) {
		// 去除特殊字符
		mail = mail.trim().replaceAll("\\s*", "");

		if (isEmptys(mail)) {
			return false;
		}
		return EMAIL_PATTERN.matcher(mail).matches();
	}

	public final String sub(String pic1) {
		// Keeps everything up to and including the last slash, so "a/b/c.jpg" gives "a/b/", and a
		// path with no slash gives "".
		int idx = pic1.lastIndexOf("/");
		return pic1.substring(0, idx + 1);
	}

	public final boolean isPicture(String filePath) {
		if (filePath == null || filePath.equals("")) {
			return false;
		}
		String end;
		if (filePath.contains(".")) {
			// The extension match is case-sensitive, so "x.JPG" returns false.
			end = filePath.substring(filePath.lastIndexOf('.'));
		} else {
			return false;
		}
		return end.equals(".jpg") || end.equals(".jpeg") || end.equals(".gif") || end.equals(".png");

	}

	public final boolean isEmptys(String str) {
		// Treats null, blank text and the word "null" in any case, with or without surrounding
		// spaces, as empty.
		if (TextUtils.isEmpty(str) ||
				"".equalsIgnoreCase(str.trim()) ||
				"null".equalsIgnoreCase(str.trim()) ||
				str.trim().length() <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 提供精确的乘法运算。
	 *
	 * @param v1 被乘数
	 * @param v2 乘数
	 * @return 两个参数的积
	 */
	public final double mul(String v1, String v2) {
		// Both strings must be valid decimal numbers, or BigDecimal throws NumberFormatException;
		// the product is exact until the final doubleValue.
		BigDecimal b1 = new BigDecimal(v1);
		BigDecimal b2 = new BigDecimal(v2);
		return b1.multiply(b2).doubleValue();
	}


	/**
	 * 提供（相对）精确的乘法运算。
	 *
	 * @param v1 被乘数
	 * @param v2 乘数
	 * @return 两个参数的积
	 */
	public final double mul(double v1, double v2) {
		// Double.toString gives the shortest decimal form, so 0.1 and 3 multiply as 0.1 × 3.0 =
		// 0.30 and return 0.3, not 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}


	/**
	 * list是否有值
	 */
	public final boolean isEmpty(List<?> list) {
		return list != null && list.size() > 0;
	}

	/**
	 * 当天零点的时间戳
	 */
	public final long getNowDate2Long() {
		Date d1 = new Date();
		// Formatting to yyyy-MM-dd and parsing it back drops the time of day, giving midnight in
		// whatever zone dateFormater2 holds at that moment.
		String t1 = dateFormater2.format(d1);

		ParsePosition pos = new ParsePosition(0);
		d1 = dateFormater2.parse(t1, pos);

		return d1.getTime();
	}


	/**
	 * One formatter per thread, used by both friendly_time methods to test whether the date falls
	 * on today.
	 */
	private final ThreadLocal<SimpleDateFormat> localDateFormater = new DayFormatThreadLocal(this);
	public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

	/**
	 * One yyyy-MM-dd HH:mm:ss formatter per thread, used by friendly_time for dates more than five
	 * days old.
	 */
	public final ThreadLocal<SimpleDateFormat> dateFormater = new DateFormatThreadLocal(this);

	public final String friendly_time(long time) {

		String ftime = "Unknown";
		Date date = toDate(time);
		if (date == null) {
			return ftime;
		}
		Calendar cal = Calendar.getInstance();

		// A same-day match returns early with minutes or hours; 30 seconds ago shows as 1分钟前
		// because of the Math.max floor, and 3.5 hours ago shows as 3小时前.
		if (localDateFormater.get().format(cal.getTime()).equals(localDateFormater.get().format(date))) {
			int i = (int) ((cal.getTimeInMillis() - date.getTime()) / 3600000);
			if (i == 0) {
				return Math.max((cal.getTimeInMillis() - date.getTime()) / 60000, 1) + "分钟前";
			} else {
				return i + "小时前";
			}

		}

		// Day numbers come from whole UTC days since the epoch, so the gap counts UTC midnights
		// crossed rather than local calendar days.
		long lt = date.getTime() / 86400000;
		long ct = cal.getTimeInMillis() / 86400000;
		int days = (int) (ct - lt);
		if (days == 0) {
			int hours = (int) ((cal.getTimeInMillis() - date.getTime()) / 3600000);
			if (hours == 0) {
				ftime = Math.max((cal.getTimeInMillis() - date.getTime()) / 60000, 1) + "分钟前";
			} else {
				ftime = hours + "小时前";
			}
		} else if (days == 1) {
			ftime = "昨天";
		} else if (days == 2) {
			ftime = "前天";
		} else if (days > 2 && days <= 5) {
			ftime = days + "天前";
		} else if (days > 5) {
			// Dates six or more days back are shown in full, to the second.
			ftime = dateFormater.get().format(date);
		} else {
			// Only a negative gap, meaning a date later than now on another day, reaches this
			// branch and gives an empty string.
			ftime = "";
		}
		return ftime;
	}

	/**
	 * Same as friendly_time, except that dates over five days old are formatted with
	 * localDateFormater instead of dateFormater.
	 */
	public final String friendly_time2(long time) {

		String ftime = "Unknown";
		Date date = toDate(time);
		if (date == null) {
			return ftime;
		}
		Calendar cal = Calendar.getInstance();

		if (localDateFormater.get().format(cal.getTime()).equals(localDateFormater.get().format(date))) {
			int i = (int) ((cal.getTimeInMillis() - date.getTime()) / 3600000);
			if (i == 0) {
				return Math.max((cal.getTimeInMillis() - date.getTime()) / 60000, 1) + "分钟前";
			} else {
				return i + "小时前";
			}

		}

		long lt = date.getTime() / 86400000;
		long ct = cal.getTimeInMillis() / 86400000;
		int days = (int) (ct - lt);
		if (days == 0) {
			int hours = (int) ((cal.getTimeInMillis() - date.getTime()) / 3600000);
			if (hours == 0) {
				ftime = Math.max((cal.getTimeInMillis() - date.getTime()) / 60000, 1) + "分钟前";
			} else {
				ftime = hours + "小时前";
			}
		} else if (days == 1) {
			ftime = "昨天";
		} else if (days == 2) {
			ftime = "前天";
		} else if (days > 2 && days <= 5) {
			ftime = days + "天前";
		} else if (days > 5) {
			ftime = localDateFormater.get().format(date);
		} else {
			ftime = "";
		}
		return ftime;
	}

	public final Date toDate(long timestamp) {
		return new Date(timestamp);
	}


	public final String getSex(String sex) {
		String str = null;
		// An empty value gives 未知, "m" or "f" in any case gives 男 or 女, and any other value
		// returns null.
		if (TextUtils.isEmpty(sex)) {
			str = "未知";
		} else {
			if (sex.equalsIgnoreCase("m")) {
				str = "男";
			} else if (sex.equalsIgnoreCase("f")) {
				str = "女";
			}
		}
		return str;
	}

	/**
	 * 1月12日
	 */
	public final String getStringDate() {
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the +1.
		return String.valueOf(c.get(Calendar.MONTH) + 1) + "月" + String.valueOf(c.get(Calendar.DAY_OF_MONTH)) + "日";
	}

	/**
	 * 星期二
	 */
	public final String getStringWeek() {
		String week;
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so 1 maps to 天 and the result
		// reads 星期天.
		week = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
		if ("1".equals(week)) {
			week = "天";
		} else if ("2".equals(week)) {
			week = "一";
		} else if ("3".equals(week)) {
			week = "二";
		} else if ("4".equals(week)) {
			week = "三";
		} else if ("5".equals(week)) {
			week = "四";
		} else if ("6".equals(week)) {
			week = "五";
		} else if ("7".equals(week)) {
			week = "六";
		}
		return "星期" + week;
	}

	/**
	 * 获取两个时间差多少天
	 */
	public final int getGapCount(long startTime, long endTime) {
		// Both times are cut to local midnight before subtracting, so 23:59 on one day to 00:01 on
		// the next counts as 1 day, not 0.
		Calendar startDate = Calendar.getInstance();
		startDate.setTimeInMillis(startTime);
		startDate.set(Calendar.HOUR_OF_DAY, 0);
		startDate.set(Calendar.MINUTE, 0);
		startDate.set(Calendar.SECOND, 0);
		startDate.set(Calendar.MILLISECOND, 0);


		Calendar endDate = Calendar.getInstance();
		endDate.setTimeInMillis(endTime);
		endDate.set(Calendar.HOUR_OF_DAY, 0);
		endDate.set(Calendar.MINUTE, 0);
		endDate.set(Calendar.SECOND, 0);
		endDate.set(Calendar.MILLISECOND, 0);

		Date startTime1 = startDate.getTime();
		Date endTime1 = endDate.getTime();
		return (int) ((endTime1.getTime() - startTime1.getTime()) / (1000 * 60 * 60 * 24));
	}

	/**
	 * 获取两个时间差多少小时
	 */
	public final int getHourCount(long startTime, long endTime) {
		// The raw gap between the two times is divided, so 09:00 to 17:00 on the same day
		// gives 8.
		return (int) ((endTime - startTime) / (1000 * 60 * 60));
	}

	/**
	 * 计算两个时间差，type 为 day 相差的天数、hour 相差的小时数、min 相差的分钟数、sec 相差的秒数
	 *
	 * @param date1     格式化后的时间1
	 * @param date2     格式化后的时间2
	 * @param dateStyle 格式化样式
	 */
	@SuppressLint("SimpleDateFormat")
	public final String dateDiff(String date1, String date2, String dateStyle, String type) {
		// The pattern comes from the caller and uses the default locale; if either string fails to
		// parse, the stack trace is printed and null is returned.
		SimpleDateFormat sdf = new SimpleDateFormat(dateStyle);
		String datetime = null;
		try {
			Date mdate1, mdate2;
			mdate1 = sdf.parse(date1);
			mdate2 = sdf.parse(date2);
			long date1Mms = mdate1.getTime();
			long date2Mms = mdate2.getTime();
			datetime = dateDiff(date1Mms, date2Mms, type);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return datetime;
	}

	/**
	 * 计算两个时间差，type 为 day 相差的天数、hour 相差的小时数、min 相差的分钟数、sec 相差的秒数
	 *
	 * @param date1 格式化后的时间1 毫秒
	 * @param date2 格式化后的时间2 毫秒
	 */
	@SuppressLint("SimpleDateFormat")
	public final String dateDiff(long date1, long date2, String type) {
		// day, hour and min are running totals (hour adds 24 per day, min adds 60 per hour of
		// that total), while sec is only the 0-59 remainder. For a diff of 90061000 ms (1d 1h
		// 1m 1s) this gives day 1, hour 25, min 1501, sec 1. type must not be null, and an unknown
		// type returns null.
		long diff = date2 - date1;
		long day = diff / (24 * 60 * 60 * 1000);
		long hour = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000) + (24L * day);
		long min = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000) + (hour * 60L);
		long sec = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000;
		String back = null;
		if (type.equalsIgnoreCase("day")) {
			back = String.valueOf(day);
		} else if (type.equalsIgnoreCase("hour")) {
			back = String.valueOf(hour);
		} else if (type.equalsIgnoreCase("min")) {
			back = String.valueOf(min);
		} else if (type.equalsIgnoreCase("sec")) {
			back = String.valueOf(sec);
		} else if (type.equalsIgnoreCase("all")) {
			// Subtracting the whole days and hours again leaves the remainders, so 90061000 ms prints
			// 1天1小时1分钟.
			back = day + "天" + (hour - day * 24) + "小时" + (min - hour * 60) + "分钟";
		} else if (type.equalsIgnoreCase("hourAndmin")) {

			// Reduces hour to the 0–23 part and min to the 0–59 part, then rounds any leftover
			// seconds up. For 3661000 ms (1h 1m 1s) this gives 1小时2分钟, and 90 s gives 2分钟.
			hour = hour - day * 24;
			min = min - (day * 24 + hour) * 60;

			if (sec > 0) {
				min = min + 1;
			}
			if (hour <= 0) {
				back = min + "分钟";
			} else {
				back = hour + "小时" + min + "分钟";
			}
		}

		return back;
	}

	public final String getWeek(String date) {
		if (isEmptys(date)) return null;
		// date must be digit text, or Long.parseLong throws NumberFormatException.
		return getWeek(toDate(Long.parseLong(date)));
	}

	public final String getWeek(long date) {
		// Zero and negative times give null rather than a weekday.
		if (date <= 0) return null;
		return getWeek(toDate(date));
	}

	public final String getWeek(Date date) {
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		calendar.setTime(date);
		String week;
		switch (Integer.valueOf(calendar
				.get(java.util.Calendar.DAY_OF_WEEK))) {
			case 1:
				week = "星期日";
				break;
			case 2:
				week = "星期一";
				break;
			case 3:
				week = "星期二";
				break;
			case 4:
				week = "星期三";
				break;
			case 5:
				week = "星期四";
				break;
			case 6:
				week = "星期五";
				break;
			case 7:
				week = "星期六";
				break;
			default:
				week = "未知";
				break;
		}
		return week;
	}


	/**
	 * Each picture helper appends the given name to a fixed folder on the picture host, with no
	 * encoding and no check for a leading slash.
	 */
	public final String getLXQ_STAR_PAGE(String name) {
		return "http://pic.merchant.example/shopdress/shopstart/" + name;
	}

	public final String getLXQ_H5_STYLE_PIC(String name) {
		return "http://pic.merchant.example/shopdress/shopstyle/" + name;
	}

	public final String getLXQ_H5_CUSTOM_STYLE_PIC(String name) {
		return "http://pic.merchant.example/h5pic/" + name;
	}

	public final String getLXQ_H5_INDUSTRY_STYLE_PIC(String name) {
		return "http://pic.merchant.example/shopdress/industry/" + name;
	}

	public final String getOSS_Pic_Add_Style(String url, int width, int height) {
		return url + getOSSPicStyle(width, height);
	}

	public final String getOSSPicStyle(int width, int height) {
		return String.format(Locale.getDefault(), "@1e_%1$dw_%2$dh_1c_0i_2o_90Q_1x.png", width, height);
	}

	public final String getOSSPicStyle(int width, int height, String subfix) {
		return String.format(Locale.getDefault(), "@1e_%1$dw_%2$dh_1c_0i_2o_90Q_1x.%3$s", width, height, subfix);
	}

	public final String getOSSPicStyle(int width, int height, int quality) {
		// The overloads change only the output extension, the Q number or the x number; the width
		// and height slots stay the same.
		return String.format(Locale.getDefault(), "@1e_%1$dw_%2$dh_1c_0i_2o_%3$dQ_1x.png", width, height, quality);
	}

	public final String getOSSPicStyle(int width, int height, int quality, int scale) {
		return String.format(Locale.getDefault(), "@1e_%1$dw_%2$dh_1c_0i_2o_%3$dQ_%4$dx.png", width, height, quality, scale);
	}


	public final String getLXQ_SJURL(String url, int id) {
		// The id goes into a shop_ folder, so url "a.jpg" with id 7 gives ".../shop_7/a.jpg".
		return "http://pic.merchant.example/" + "shop_" + id + "/" + url;
	}

	public final String getLXQ_MESSAGE_SCHOOL_PIC(String url) {
		return "http://pic.merchant.example/shopschool/" + url;
	}

	public final String getLXQ_SJURL(String url, String id) {
		return "http://pic.merchant.example/" + "shop_" + id + "/" + url;
	}

	public final String getLXQ_HDURL(String url) {
		return "http://pic.merchant.example/event/" + url;
	}

	public final String getLXQ_VIPCard(String url) {
		return "http://pic.merchant.example/shopcardtemplate/" + url;
	}

	public final String getLXQ_YHJURL(String url, int shopid) {
		return "http://pic.merchant.example/shop_" + shopid + "/" + url;
	}

	public final String getLXQ_YHJURL(String url, String shopid) {
		return "http://pic.merchant.example/shop_" + shopid + "/" + url;
	}

	public final String getLXQ_JFURL(String url) {
		return "http://pic.merchant.example/creditgoods/" + url;
	}

	public final String getLXQ_ZTHD_URL(String url) {
		return "http://pic.merchant.example/cms/thematicactivities/" + url;
	}

	public final String getHTTP_LXQ_HEAD_PIC_URL(String head_url) {
		return "http://pic.merchant.example/avatar/" + head_url;
	}


	public final String getHTTP_LXQ_Share_shop(int shopId) {
		return getHTTP_LXQ_Share_shop(String.valueOf(shopId));
	}

	public final String getHTTP_LXQ_Share_shop(String shopId) {
		// serverHost:port/wap/shop/shopId          H5商铺主页
		String url = "http://m.merchant.example/wap/shop/" + shopId;
		if (url.contains("http://m.merchant.example")) {
			// Removing the host leaves a relative path such as "/wap/shop/42", which ShareUrl
			// wraps in the linkEntry address.
			String s = url.replace("http://m.merchant.example", "");
			return ShareUrl(s);
		}
		return null;
	}

	public final String getHTTP_LXQ_Share_sp(int goodsId, int shopId) {
		return getHTTP_LXQ_Share_sp(String.valueOf(goodsId),
				String.valueOf(shopId));
	}

	public final String getHTTP_LXQ_Share_sp(String goodsId, String shopId) {
		// serverHost:port/wap/shop/goodsdetail?shopId=xx&goodsId=xx
		// 商品详情URL
		String url = "http://m.merchant.example/wap/shop/goodsdetail?shopId=" + shopId
				+ "&goodsId=" + goodsId;

		if (url.contains("http://m.merchant.example")) {
			String s = url.replace("http://m.merchant.example", "");
			return ShareUrl(s);
		}
		return null;
	}

	public final String getHTTP_LXQ_Share_yhq(int ticketId, int shopId) {
		return getHTTP_LXQ_Share_yhq(String.valueOf(ticketId),
				String.valueOf(shopId));
	}

	public final String getHTTP_LXQ_Share_yhq(String ticketId, String shopId) {
		// serverHost:port/wap/shop/ticketdetail?shopId=xx&ticketId=xx
		// 优惠券详情URL
		String url = "http://m.merchant.example/wap/shop/ticketdetail?shopId=" + shopId
				+ "&ticketId=" + ticketId;
		if (url.contains("http://m.merchant.example")) {
			String s = url.replace("http://m.merchant.example", "");
			return ShareUrl(s);
		}
		return null;
	}

	public final String getHTTP_LXQ_Share_Limit_yhq(String saleBatchId, String shopId) {

		// Uses the method-and-param form of ShareUrl instead of a relative path.
		return ShareUrl("limitDetail",
				new String[]{"shopId", "saleBatchId"},
				new String[]{shopId, saleBatchId});
	}

	public final String getHTTP_LXQ_Share_xxhd(String eventId, String shopId) {

		// serverHost:port/wap/shop/eventdetail?shopId=xx&eventId=xx
		// 活动详情URL
		String url = "http://m.merchant.example/wap/shop/eventdetail?shopId=" + shopId
				+ "&eventId=" + eventId;

		if (url.contains("http://m.merchant.example")) {
			String s = url.replace("http://m.merchant.example", "");
			return ShareUrl(s);
		}
		return null;
	}

	public final String getHTTP_LXQ_Share_zthd(String url) {

		String url2 = "http://m.merchant.example/wap/game/thematic/index/" + url;
		if (url2.contains("http://m.merchant.example")) {
			String s = url2.replace("http://m.merchant.example", "");
			return ShareUrl(s);
		}
		return null;
	}

	public final String getHTTP_LXQ_Share_sjzx(String articleId, String shopId) {

		// serverHost:port/wap/shop/articledetail?shopId=xx&articleId=xx
		// 文章详情URL
		String url = "http://m.merchant.example/wap/shop/articledetail?shopId=" + shopId
				+ "&articleId=" + articleId;

		if (url.contains("http://m.merchant.example")) {
			String s = url.replace("http://m.merchant.example", "");
			return ShareUrl(s);
		}
		return null;
	}

	public final String ShareUrl(String url) {
		String SHARE = null;
		if (!TextUtils.isEmpty(url)) {
			// & 需双重编码后放入 url 参数
			url = url.replace("&", "%2526");
			if (!TextUtils.isEmpty(url)) {
				SHARE = String.format(
						("http://m.merchant.example/linkEntry?url=%1$s"), url);
			}
		}
		return SHARE;
	}

	@NonNull
	public final String ShareUrl(String method, String[] keys, String[] values) {
		StringBuilder sb = new StringBuilder();
		sb.append("http://m.merchant.example/linkEntry?method=");
		sb.append(method);
		sb.append("&param=");
		for (int i = 0, z = keys.length; i < z; i++) {
			if (i != 0) {
				sb.append(":");
			}
			sb.append(keys[i]);
			sb.append("=");
			sb.append(values[i]);
		}
		return sb.toString();
	}

	public final String ShareUrl2(String param) {
		// param is appended as given, so it must already be a complete query string.
		return TextUtils.isEmpty(param) ? null : "http://m.merchant.example/linkEntry?" + param;
	}

	public final String getHTTP_LXQ_Menu_(String shopId) {
		return "http://m.merchant.example/wap/shop/menulist/" + shopId;
	}

	public final String getHTTP_LXQ_HELP_PREVIEW(String help) {
		return "http://m.merchant.example/app/" + help;
	}

	/**
	 * 跳转H5预览
	 *
	 * @param method H5 预览的 method 参数
	 * @param key    需要跳转H5参数的key
	 * @param value  需要跳转H5参数的value
	 */
	public final String getHTTP_LXQ_Preview_(String method, String[] key,
											 String... value) {
		// checkCode is computed from the same method and param strings that go into the URL, so
		// both must stay byte-for-byte identical.
		String param = getPreviewParam(key, value);
		return "http://m.merchant.example/wap/shop/shopAppLogin?method=" + method + "&param=" + param + "&checkCode=" + previewMd5(method, param);
	}

	/**
	 * Same key=value:key=value layout as ShareUrl(method, keys, values). value needs at least as
	 * many entries as key, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public final String getPreviewParam(String[] key, String... value) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0, z = key.length; i < z; i++) {
			if (i != 0) {
				sb.append(":");
			}
			sb.append(key[i]);
			sb.append("=");
			sb.append(value[i]);
		}
		return sb.toString();
	}

	public final String previewMd5(String method, String param) {
		// The key is appended after method and param before the string is passed to
		// EncryptUtils.encrypt, whose result becomes the checkCode.
		String decrypt = "method=" + method + "&param=" + param
				+ "&secretKey=YOUR_SECRET_KEY";
		return EncryptUtils.encrypt(decrypt);
	}

    public final String setNumBer(String num) {
        // Rounds to two decimals with fnum, so "3.456" gives "3.46"; non-numeric text throws
        // NumberFormatException.
        return isEmptys(num) ? null : fnum.format(Double.parseDouble(num));
    }

	/**
	 * 拼接html字段
	 *
	 * @param text  需要拼接的字串数组
	 * @param color 需要拼接需要显示的颜色
	 */
	public final Spanned getHtmlText(String[] text, String... color) {
		// color needs at least as many entries as text, and an empty text array returns null
		// rather than an empty Spanned.
		StringBuilder sb = new StringBuilder();
		for (int i = 0, z = text.length; i < z; i++) {
			sb.append("<font color='");
			sb.append(color[i]);
			sb.append("'>");
			sb.append(text[i]);
			sb.append("</font>");
		}
		if (sb.length() > 0) {
			return Html.fromHtml(sb.toString());
		}
		return null;
	}

    public final int getMaothLastDay() {
        Calendar instance = Calendar.getInstance();
        // Day 0 rolls the lenient Calendar back to the last day of the previous month, and that
        // day number is what gets returned.
        instance.set(Calendar.DAY_OF_MONTH, 0);
        String day = new SimpleDateFormat("dd", Locale.getDefault()).format(instance.getTime());
        return isEmptys(day) ? 30 : Integer.parseInt(day);
    }

    public final int getMaothCurrentDay() {
        Calendar instance = Calendar.getInstance();
        // Moving to the month's actual maximum makes the result the number of days in the current
        // month, for example 29 in a leap-year February.
        int maximum = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
        instance.set(Calendar.DAY_OF_MONTH, maximum);
        String day = new SimpleDateFormat("dd", Locale.getDefault()).format(instance.getTime());
        return isEmptys(day) ? 30 : Integer.parseInt(day);
    }

	public final String[] ListtoStringArray(List<String> list) {
		String[] t = new String[list.size()];
		list.toArray(t);
		return t;
	}

	public final SpannableString changTVsize(String price1) {
		if (mUtils.isEmptys(price1)) {
			return new SpannableString("");
		}
		SpannableString s = new SpannableString(price1);
		if (price1.contains(".")) {
			// Shrinks the part from the decimal point to the end to 70% size, so in "12.50" only
			// ".50" is drawn smaller.
			s.setSpan(new RelativeSizeSpan(0.7f), price1.indexOf("."), price1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return s;
	}


	/**
	 * null stays null and an empty array returns the shared EMPTY_BYTE_ARRAY; a null element
	 * throws NullPointerException when it is unboxed.
	 */
	public static byte[] toPrimitive(Byte[] oBytes) {
		byte[] bytes;
		if (oBytes == null) {
			bytes = null;
		} else if (oBytes.length == 0) {
			bytes = EMPTY_BYTE_ARRAY;
		} else {
			bytes = new byte[oBytes.length];
			for (int i = 0; i < oBytes.length; i++) {
				bytes[i] = oBytes[i];
			}
		}
		return bytes;
	}
}
