/*
 * Whole-string format tests: one '@' with text on both sides, or '1', a digit 3–9, then nine
 * digits.
 */
package com.vivo.sdkplugin.privacy.check;

public class SensitiveFormatChecker {

    public static boolean isEmail(String value) {
        return value != null && value.matches("[^@]+@[^@]+");
    }

    // An 11-digit mobile number.
    public static boolean isPhoneNumber(String value) {
        return value != null && value.matches("1[3-9]\\d{9}");
    }
}
