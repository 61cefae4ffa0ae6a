/*
 * Checks that a digest beginning with a zero byte keeps its leading zeros.
 */
package com.sx.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5UtilTest {

    @Test
    public void keepsLeadingZeroByte() {
        assertEquals("006404a8bd8b56c24f8b503811d5b119", Md5Util.encodeMd5("param10"));
    }
}
