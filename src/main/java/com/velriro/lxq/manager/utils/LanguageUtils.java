package com.velriro.lxq.manager.utils;

/**
 * Writes small numbers (prize levels, 1 to 99) as Chinese numerals: "1" gives 一, "10" gives 十,
 * "21" gives 二十一. Text that is not such a number is returned unchanged.
 */
public final class LanguageUtils {

    public enum Language {
        ChineseSimplified
    }

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private static LanguageUtils instance;

    private final Language language;

    private LanguageUtils(Language language) {
        this.language = language;
    }

    public static synchronized LanguageUtils getInstance(Language language) {
        if (instance == null || instance.language != language) {
            instance = new LanguageUtils(language);
        }
        return instance;
    }

    public String convert(String number) {
        int n;
        try {
            n = Integer.parseInt(number.trim());
        } catch (Exception e) {
            return number;
        }
        if (n < 0 || n > 99) {
            return number;
        }
        if (n < 10) {
            return DIGITS[n];
        }
        int tens = n / 10;
        int ones = n % 10;
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
    }
}
