/*
 * Splits a whole number into crore, lakh, thousand, hundred and a last part below a hundred, names
 * each non-zero part and joins them with single spaces.
 */
package com.velvivan.imepaymerchant.views.utils;

/**
 * Whole amounts in English words, grouped the Nepali way (crore, lakh, thousand, hundred):
 * 150500 gives "One Lakh Fifty Thousand Five Hundred".
 */
public class ConvertNumToWord {

    private static final String[] UNITS = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight",
            "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen",
            "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy",
            "Eighty", "Ninety"};

    /**
     * Trace of 12345678: crore 1, lakh 23, thousand 45, hundred 6, rest 78, giving "One Crore
     * Twenty Three Lakh Forty Five Thousand Six Hundred Seventy Eight".
     */
    public static String convertNumber(int number) {
        if (number == 0) return "Zero";
        if (number < 0) return "Minus " + convertNumber(-number);
        StringBuilder words = new StringBuilder();
        int crore = number / 10000000;
        number %= 10000000;
        int lakh = number / 100000;
        number %= 100000;
        int thousand = number / 1000;
        number %= 1000;
        int hundred = number / 100;
        number %= 100;
        // Crore can exceed 99, so it recurses; after the modulo steps lakh and thousand are always
        // below 100, so belowHundred covers them.
        if (crore > 0) append(words, convertNumber(crore) + " Crore");
        if (lakh > 0) append(words, belowHundred(lakh) + " Lakh");
        if (thousand > 0) append(words, belowHundred(thousand) + " Thousand");
        if (hundred > 0) append(words, UNITS[hundred] + " Hundred");
        if (number > 0) append(words, belowHundred(number));
        return words.toString();
    }

    private static String belowHundred(int number) {
        if (number < 20) return UNITS[number];
        // trim drops the trailing space left by round tens, so 40 gives "Forty", not "Forty ".
        return (TENS[number / 10] + " " + UNITS[number % 10]).trim();
    }

    private static void append(StringBuilder words, String part) {
        if (words.length() > 0) words.append(' ');
        words.append(part);
    }
}
