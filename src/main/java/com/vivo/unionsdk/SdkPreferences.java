/*
 * Persists one order record as a string under a single key in the private "vivounionsdk"
 * preferences file. getInstance builds a new wrapper on each call, but every wrapper uses the same
 * file, so one wrapper sees what another saved.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class SdkPreferences {
    private static final String KEY_CP_ORDER_INFO = "cpOrderInfo";
    private final SharedPreferences preferences;

    private SdkPreferences(Context context) {
        this.preferences = context.getSharedPreferences("vivounionsdk", Context.MODE_PRIVATE);
    }

    public static SdkPreferences getInstance(Context context) {
        return new SdkPreferences(context);
    }

    public void saveCpOrderInfo(String info) {
        // commit writes synchronously, so the value is stored before this method returns.
        this.preferences.edit().putString(KEY_CP_ORDER_INFO, info).commit();
    }

    public String getCpOrderInfo() {
        return this.preferences.getString(KEY_CP_ORDER_INFO, null);
    }

    public void clearCpOrderInfo() {
        this.preferences.edit().remove(KEY_CP_ORDER_INFO).commit();
    }
}
