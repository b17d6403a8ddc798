/*
 * Checks the helpers that read API result codes: which code means a changed card, which a new
 * card, and which a successful call. Each is tested both as an extension and as a top-level
 * function taking a nullable code, where null gives false. It also checks isHideDisplaySchool on
 * pairs of flag strings.
 */
package com.seldedex.ma2.ext

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * カード変更・新カード・API成功の判定
 */
class ResponseCodeExtTest {

    @Test
    fun changeCardAndNewCard() {
        assertTrue("AO0006E".isChangeCard())
        assertTrue(isChangeCard("AO0006E"))
        assertFalse("AO0001I".isChangeCard())
        assertFalse(isChangeCard(null))

        assertTrue("AO0001I".isNewCard())
        assertTrue(isNewCard("AO0001I"))
        assertFalse("AO0006E".isNewCard())
        assertFalse(isNewCard(null))
    }

    @Test
    fun successCodes() {
        assertTrue("I0000".isSuccessCallApi())
        assertTrue(isSuccessCallApi("AO0000I"))
        assertFalse(isSuccessCallApi("EA999999"))
        assertFalse(isSuccessCallApi(null))
    }

    @Test
    fun schoolBadge() {
        // Shown for "1" with "2"; hidden when the first value is empty, or for the pair "1" and
        // "0".
        assertFalse("1".isHideDisplaySchool("2"))
        assertTrue("".isHideDisplaySchool("2"))
        assertTrue(isHideDisplaySchool("1", "0"))
    }
}
