/*
 * Pins maskSensitiveText's output case by case. Phone numbers keep the first 3 and last 4 digits,
 * and email local parts and plain text keep leading and trailing characters with stars between.
 * Null and empty input give an empty string.
 */
package com.vivo.sdkplugin.privacy;

import static com.vivo.sdkplugin.privacy.SensitiveDataMasker.maskSensitiveText;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SensitiveDataMaskerTest {

    @Test
    public void masksEmailPhoneAndText() {
        assertEquals("zhan**n@vivo.com", maskSensitiveText("zhangsan@vivo.com"));
        assertEquals("138****5678", maskSensitiveText("13812345678"));
        assertEquals("abc**f", maskSensitiveText("abcdef"));
        assertEquals("a*c", maskSensitiveText("abc"));
        assertEquals("a*", maskSensitiveText("ab"));
        assertEquals("", maskSensitiveText(""));
        assertEquals("", maskSensitiveText(null));
    }

    @Test
    public void otherFormatsAreMaskedAsText() {
        assertEquals("abc@x.com", maskSensitiveText("abc@x.com"));
        // Strings that fail SensitiveFormatChecker fall back to text masking: two '@', a second
        // digit of 2, or only ten digits.
        assertEquals("a@**c", maskSensitiveText("a@b@c"));
        assertEquals("1234**1", maskSensitiveText("12345678901"));
        assertEquals("1381**7", maskSensitiveText("1381234567"));
    }
}
