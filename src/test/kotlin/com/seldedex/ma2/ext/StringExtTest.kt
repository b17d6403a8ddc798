/*
 * Checks the string helpers for SHA-1 hashing, money formats, full-width conversion, URLs and
 * product names, each against fixed inputs and outputs.
 */
package com.seldedex.ma2.ext

import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * 文字列の整形（SHA-1、金額、全角変換、URL）
 */
class StringExtTest {

    @Test
    fun sha1OfKnownInputs() {
        // The expected digests are 40 lowercase hex characters, so toSha1 must give lowercase hex
        // with no separators.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", "abc".toSha1())
        assertEquals("da39a3ee5e6b4b0d3255bfef95601890afd80709", "".toSha1())
    }

    @Test
    fun moneyFormatting() {
        assertEquals("1,234,567", "1234567".toCommasNumber())
        assertEquals("0", "0".toCommasNumber())
        assertEquals("999", "999".toCommasNumber())
        // Text that is not a number comes back unchanged rather than raising an error.
        assertEquals("abc", "abc".toCommasNumber())
        assertEquals(10000L, fromMoneyFormatToLong(text = "10,000円"))
        // When nothing is left after the commas and the 円 sign are dropped, the result is 0.
        assertEquals(0L, fromMoneyFormatToLong(text = "円"))
    }

    @Test
    fun fullWidthConversion() {
        // Half-width letters, digits, the space and the hyphen all become full-width.
        assertEquals("ＡＢＣ　１２３－４", "ABC 123-4".toFullWidth())
        assertEquals("東京都１－２", "東京都1-2".toFullWidth())
        assertEquals("ab", "a\nb".replaceN())
        // replaceN drops both \n and \r\n, so 1-\r\n2 joins to 1-2 before it is converted.
        assertEquals("１－２", "1-\r\n2".replaceN().toFullWidth())
    }

    @Test
    fun urlHelpers() {
        // addParamUrl starts the query with ? when there is none and appends with & after that.
        assertEquals(
            "https://shop.example/item/1?colorCode=01&utm_source=apuri",
            "https://shop.example/item/1".addParamUrl("colorCode", "01").addParamUrl("utm_source", "apuri")
        )
        assertEquals("app_top", URL("https://shop.example/a?utm_source=apuri&utm_content=app_top").getUtmContent())
        assertNull(URL("https://shop.example/a?utm_source=apuri").getUtmContent())
        // The extension comes from the path alone, ignoring query and fragment; a path ending in /
        // gives an empty string.
        assertEquals("pdf", "https://shop.example/docs/terms.pdf?v=2#p1".getFileExtensionFromUrl())
        assertEquals("", "https://shop.example/docs/".getFileExtensionFromUrl())
    }

    @Test
    fun productNames() {
        // A leading 【…】 tag is dropped, and a trailing （…） is dropped from purchase-history names.
        assertEquals("ウールスーツ", convertItemName("【WEB限定】ウールスーツ"))
        assertEquals("ウールスーツ", "ウールスーツ（ネイビー）".replaceBracketInPurchaseHistoryProductName())
    }
}
