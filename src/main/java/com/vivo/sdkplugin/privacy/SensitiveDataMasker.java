package com.vivo.sdkplugin.privacy;

import android.text.TextUtils;

public class SensitiveDataMasker {

    public static String maskSensitiveText(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (com.vivo.sdkplugin.privacy.check.SensitiveFormatChecker.isEmail(value)) {
            // Masks the local part and keeps the domain.
            String[] split = value.split("@");
            int length = split[0].length();
            if (length <= 3) {
                return value;
            }
            int i = length - 3 > 4 ? 4 : length - 3;
            int length2 = split[0].length();
            return split[0].substring(0, i) + "**" + split[0].substring(length2 - 1) + "@"
                    + split[1];
        }
        if (com.vivo.sdkplugin.privacy.check.SensitiveFormatChecker.isPhoneNumber(value)) {
            // Hides the four digits after the first three.
            return value.substring(0, 3) + "****" + value.substring(7);
        }
        int length3 = value.length();
        if (length3 > 3) {
            int i2 = length3 - 3 > 4 ? 4 : length3 - 3;
            int length4 = value.length();
            value = value.substring(0, i2) + "**" + value.substring(length4 - 1);
        } else if (length3 == 3) {
            int length5 = value.length();
            value = value.substring(0, 1) + "*" + value.substring(length5 - 1);
        } else if (length3 == 2) {
            value = value.substring(0, 1) + "*";
        }
        return value;
    }
}
