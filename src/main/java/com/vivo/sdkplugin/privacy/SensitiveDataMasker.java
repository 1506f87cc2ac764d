/*
 * Masks personal text for display, hiding part of e-mail local parts, phone numbers and other
 * strings while keeping a few characters recognizable.
 */
package com.vivo.sdkplugin.privacy;

import android.text.TextUtils;

import com.vivo.sdkplugin.privacy.check.SensitiveFormatChecker;

public class SensitiveDataMasker {

    public static String maskSensitiveText(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (SensitiveFormatChecker.isEmail(value)) {
            // Masks the local part and keeps the domain.
            String[] split = value.split("@");
            int length = split[0].length();
            if (length <= 3) {
                return value;
            }
            int prefixLength = length - 3 > 4 ? 4 : length - 3;
            return split[0].substring(0, prefixLength) + "**" + split[0].substring(length - 1) + "@"
                    + split[1];
        }
        if (SensitiveFormatChecker.isPhoneNumber(value)) {
            // Hides the four digits after the first three.
            return value.substring(0, 3) + "****" + value.substring(7);
        }
        // Other text follows the same rule: "abcde" gives "ab**e", "abc" gives "a*c", "ab" gives
        // "a*", and a single character is returned unchanged.
        int length = value.length();
        if (length > 3) {
            int prefixLength = length - 3 > 4 ? 4 : length - 3;
            value = value.substring(0, prefixLength) + "**" + value.substring(length - 1);
        } else if (length == 3) {
            value = value.substring(0, 1) + "*" + value.substring(length - 1);
        } else if (length == 2) {
            value = value.substring(0, 1) + "*";
        }
        return value;
    }
}
