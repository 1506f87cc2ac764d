/*
 * Checks that stringToMap returns null for null or empty text, including mapToString(null)'s empty
 * string, and for JSON arrays and bare words.
 */
package com.vivo.unionsdk;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapUtilTest {

    @Test
    public void stringsThatAreNoMapGiveNull() {
        assertNull(MapUtil.stringToMap(MapUtil.mapToString(null)));
        assertNull(MapUtil.stringToMap(null));
        assertNull(MapUtil.stringToMap("[1]"));
        assertNull(MapUtil.stringToMap("order"));
    }
}
