/*
 * Checks the input validators, which return an Int: VALID_INPUT when the input is accepted,
 * otherwise a string resource id for the error message. assertRefused only demands a positive
 * result, as Android resource ids are positive, so no case depends on which message is picked.
 * Each method tests one field type with accepted and refused inputs at its edges.
 */
package com.seldedex.ma2.ext

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * 入力チェック（VALID_INPUT が正常、それ以外はエラーメッセージの文字列リソースID）
 */
class ValidatorExtTest {

    private fun assertValid(result: Int) = assertEquals(VALID_INPUT, result)
    private fun assertRefused(result: Int) = assertTrue("expected an error id, got $result", result > 0)

    @Test
    fun mailAddress() {
        assertValid("taro.yamada@example.co.jp".isValidMailAddress())
        assertValid("a+b@mail.example.com".isValidMailAddress())
        assertRefused("".isValidMailAddress())
        assertRefused("taro.example.com".isValidMailAddress())
        assertRefused("taro@".isValidMailAddress())
        assertRefused("taro@example".isValidMailAddress())
        // Refused: an empty string, no @, nothing after @, a domain without a dot, and a non-ASCII
        // local part.
        assertRefused("太郎@example.com".isValidMailAddress())
    }

    @Test
    fun passwordRegister() {
        assertValid("abcd1234".isValidPasswordRegister())
        assertValid("Pass-word_2024!".isValidPasswordRegister())
        assertRefused("".isValidPasswordRegister())
        assertRefused("abc123".isValidPasswordRegister())
        assertRefused("abcdefgh".isValidPasswordRegister())
        assertRefused("12345678".isValidPasswordRegister())
        assertRefused("パスワード1234abcd".isValidPasswordRegister())
        assertRefused("abc 12345".isValidPasswordRegister())
        // Refused: an empty string, 6 characters where 8 pass, letters only, digits only,
        // non-ASCII characters, a space, and 65 characters (32 pairs plus one).
        assertRefused(("a1".repeat(32) + "x").isValidPasswordRegister())
    }

    @Test
    fun phoneNumbers() {
        assertValid("09012345678".isValidPhoneNumber())
        assertValid("03-1234-5678".isValidPhoneNumber())
        assertRefused("".isValidPhoneNumber())
        assertRefused("9012345678".isValidPhoneNumber())
        assertRefused("090123".isValidPhoneNumber())
        // isValidPhoneNumber accepts hyphens but refuses a number not starting with 0, too few
        // digits, and a trailing letter.
        assertRefused("090-1234-5678a".isValidPhoneNumber())

        assertValid("09012345678".isValidPhoneNumberFindMember())
        assertValid(isValidPhoneNumberFindMember("0312345678"))
        assertRefused("".isValidPhoneNumberFindMember())
        assertRefused("090-1234-5678".isValidPhoneNumberFindMember())
        // isValidPhoneNumberFindMember takes digits only: 10 and 11 digits pass, while hyphens or
        // 13 digits are refused.
        assertRefused("0901234567890".isValidPhoneNumberFindMember())
    }

    @Test
    fun zipCodes() {
        assertValid("1000001".isValidZipCode())
        assertValid("100-0001".isValidZipCode())
        assertRefused("".isValidZipCode())
        assertRefused("10000".isValidZipCode())
        assertRefused("100-00011".isValidZipCode())
        // Seven digits pass with or without the hyphen after the third. Five digits, an eighth
        // digit or full-width digits are refused.
        assertRefused("１０００００１".isValidZipCode())

        assertValid("".isValidZipCodeHaveEmpty())
        assertValid("1000001".isValidZipCodeHaveEmpty())
        // The HaveEmpty variant lets an empty field through but still checks a filled one,
        // refusing a hyphen after the second digit.
        assertRefused("12-34567".isValidZipCodeHaveEmpty())
    }

    @Test
    fun addressParts() {
        // The forms CustomInputView calls
        assertValid(isValidCity("横浜市都筑区"))
        assertRefused(isValidCity(""))
        assertRefused(isValidCity("横浜市<script>"))
        assertValid(isValidCityHaveEmpty(""))
        // ADDRESS_MAX_LENGTH + 1 characters are refused even by the variant that allows empty.
        assertRefused(isValidCityHaveEmpty("あ".repeat(ADDRESS_MAX_LENGTH + 1)))

        assertValid(isValidStreet("中川中央1-1-1"))
        assertRefused(isValidStreet(""))
        assertRefused(isValidStreet("1-1-1;"))
        assertValid(isValidStreetHaveEmpty(""))

        assertValid(isValidApartment(""))
        assertValid(isValidApartment("グランドマンション101号室"))
        // Markup and quoting characters (<, ;, ") are refused in city, street and apartment.
        assertRefused(isValidApartment("101号室\""))

        // InputInfoActivity's watchers read -1 as "holds a digit": a valid address gives another negative value
        assertEquals(VALID_ADDRESS, "中川中央1-1-1".isValidStreet())
    }

    @Test
    fun birthDate() {
        assertValid(isValidDate("1990年03月05日"))
        assertValid(isValidDate("2000/02/29"))
        assertRefused(isValidDate(""))
        assertRefused(isValidDate("1990年13月05日"))
        assertRefused(isValidDate("2001/02/29"))
        assertRefused(isValidDate("1990年3月5日"))
        // Both the 年月日 and the slash forms need a two-digit month and day. 2000 is a leap year and
        // 2001 is not, so only 2000/02/29 passes. A far-future year is refused.
        assertRefused(isValidDate("2999年01月01日"))
    }

    @Test
    fun memberCodeAndPin() {
        assertValid("1234567890123".isValidMemberCode())
        assertRefused("".isValidMemberCode())
        assertRefused("12345abc".isValidMemberCode())
        // Member codes are digits only: 13 digits pass and 19 are refused.
        assertRefused("1".repeat(19).isValidMemberCode())

        assertValid("0123".isvalidPinCode())
        assertRefused("".isvalidPinCode())
        assertRefused("123".isvalidPinCode())
        assertRefused("12345".isvalidPinCode())
        // A PIN is exactly 4 digits, and a leading zero is accepted.
        assertRefused("12a4".isvalidPinCode())
    }
}
