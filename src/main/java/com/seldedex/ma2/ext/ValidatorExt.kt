/*
 * Turns raw form text into one Int: a sentinel meaning the value is accepted, or the string
 * resource of the first rule it breaks. Each checker tests in a fixed order with empty first, so
 * the message shown always belongs to the earliest failing rule. The required forms reject empty
 * text and then delegate to their HaveEmpty forms, which share one address-part check. The
 * top-level wrappers give the same checks to callers that pass the text as an argument.
 */
package com.seldedex.ma2.ext

import com.seldedex.ma2.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Validators for the member-info, login and card screens. Each returns VALID_INPUT (-1) when the
 * input is valid, otherwise the string resource id of the message the screen shows under the field.
 * The address parts' extension forms return VALID_ADDRESS instead: InputInfoActivity's address
 * watchers read their -1 as "holds a digit" and any other negative value as valid. The one-line
 * forms CustomInputView calls give VALID_INPUT for those too.
 */
const val VALID_INPUT = -1
const val VALID_ADDRESS = -2

/**
 * The domain needs at least one dot and must end in a part of two or more letters, so a domain
 * with no dot fails.
 */
private val MAIL_REGEX = Regex("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}$")
// Half-width letters, digits and the ASCII symbols a password may hold
private val PASSWORD_CHAR_REGEX = Regex("^[\\x21-\\x7E]+$")
// Japanese phone numbers: 0 then 9 or 10 more digits, hyphens allowed between groups
private val PHONE_REGEX = Regex("^0\\d{9,10}$")
/**
 * Seven digits with an optional hyphen after the third, so the plain and the hyphenated forms both
 * match.
 */
private val ZIP_CODE_REGEX = Regex("^\\d{3}-?\\d{4}$")
// Half-width symbols that the member server rejects in address fields
private val ADDRESS_INVALID_CHAR_REGEX = Regex("[<>\"'&\\\\;|`$%{}\\[\\]^~]")

const val PASSWORD_MIN_LENGTH = 8
const val PASSWORD_MAX_LENGTH = 64
const val ADDRESS_MAX_LENGTH = 50

fun String.isValidMailAddress(): Int {
    return when {
        isEmpty() -> R.string.error_input_mail_empty
        !MAIL_REGEX.matches(this) -> R.string.error_input_mail
        else -> VALID_INPUT
    }
}

/**
 * 8 to 64 half-width characters, holding both letters and digits.
 */
fun String.isValidPasswordRegister(): Int {
    // Over-length is reported before bad characters, and bad characters before a short length; a
    // space fails the character range. A 3-letter input gets the length message, and 8 letters
    // with no digit get the format message.
    return when {
        isEmpty() -> R.string.error_input_password_empty
        length > PASSWORD_MAX_LENGTH -> R.string.err_password_exceed_max_value
        !PASSWORD_CHAR_REGEX.matches(this) -> R.string.err_msg_invalid_char
        length < PASSWORD_MIN_LENGTH -> R.string.error_input_password_length
        none { it.isLetter() } || none { it.isDigit() } -> R.string.error_input_password_format
        else -> VALID_INPUT
    }
}

fun String.isValidPhoneNumber(): Int {
    return when {
        isEmpty() -> R.string.error_input_phone_empty
        // Hyphens are removed before matching, so a hyphenated number passes when its digits alone
        // make 10 or 11 starting with 0.
        !PHONE_REGEX.matches(replace("-", "")) -> R.string.error_input_phone
        else -> VALID_INPUT
    }
}

/**
 * The member search takes the number exactly as typed, so only digits are accepted.
 */
fun String.isValidPhoneNumberFindMember(): Int {
    return when {
        isEmpty() -> R.string.error_input_phone_empty
        !PHONE_REGEX.matches(this) -> R.string.error_input_phone
        else -> VALID_INPUT
    }
}

/**
 * An extension on String and a top-level function taking a String compile to the same static JVM
 * signature, so each wrapper needs its own JvmName; the two-parameter isValidMailAddress needs
 * none.
 */
@JvmName("isValidPhoneNumberFindMemberOf")
fun isValidPhoneNumberFindMember(phoneNumber: String): Int = phoneNumber.isValidPhoneNumberFindMember()

/**
 * The form CustomInputView calls; an address already registered (isEmailExits) is refused as such.
 */
fun isValidMailAddress(mailAddress: String, isEmailExits: Boolean): Int =
    if (isEmailExits) R.string.email_address_exit else mailAddress.isValidMailAddress()

@JvmName("isValidPasswordRegisterOf")
fun isValidPasswordRegister(password: String): Int = password.isValidPasswordRegister()

@JvmName("isValidPhoneNumberOf")
fun isValidPhoneNumber(phoneNumber: String): Int = phoneNumber.isValidPhoneNumber()

@JvmName("isValidZipCodeOf")
fun isValidZipCode(zipCode: String): Int = zipCode.isValidZipCode()

@JvmName("isValidZipCodeHaveEmptyOf")
fun isValidZipCodeHaveEmpty(zipCode: String): Int = zipCode.isValidZipCodeHaveEmpty()

@JvmName("isValidCityOf")
fun isValidCity(city: String): Int = city.isValidCity().let { if (it == VALID_ADDRESS) VALID_INPUT else it }

@JvmName("isValidCityHaveEmptyOf")
fun isValidCityHaveEmpty(city: String): Int = city.isValidCityHaveEmpty().let { if (it == VALID_ADDRESS) VALID_INPUT else it }

@JvmName("isValidStreetOf")
fun isValidStreet(street: String): Int = street.isValidStreet().let { if (it == VALID_ADDRESS) VALID_INPUT else it }

@JvmName("isValidStreetHaveEmptyOf")
fun isValidStreetHaveEmpty(street: String): Int = street.isValidStreetHaveEmpty().let { if (it == VALID_ADDRESS) VALID_INPUT else it }

@JvmName("isValidApartmentOf")
fun isValidApartment(apartment: String): Int = apartment.isValidApartment().let { if (it == VALID_ADDRESS) VALID_INPUT else it }

fun String.isValidZipCode(): Int {
    return when {
        isEmpty() -> R.string.error_input_zipcode_empty
        else -> isValidZipCodeHaveEmpty()
    }
}

/**
 * Same as isValidZipCode, but an empty field is accepted.
 */
fun String.isValidZipCodeHaveEmpty(): Int {
    return when {
        isEmpty() -> VALID_INPUT
        !ZIP_CODE_REGEX.matches(this) -> R.string.error_zipcode
        else -> VALID_INPUT
    }
}

fun String.isValidCity(): Int {
    return when {
        isEmpty() -> R.string.error_input_city_empty
        else -> isValidCityHaveEmpty()
    }
}

fun String.isValidCityHaveEmpty(): Int = isValidAddressPart()

fun String.isValidStreet(): Int {
    return when {
        isEmpty() -> R.string.error_input_street_empty
        else -> isValidStreetHaveEmpty()
    }
}

fun String.isValidStreetHaveEmpty(): Int = isValidAddressPart()

/**
 * The building and room are optional, so an empty field is valid.
 */
fun String.isValidApartment(): Int = isValidAddressPart()

private fun String.isValidAddressPart(): Int {
    return when {
        // Empty and accepted text both give VALID_ADDRESS; the required forms catch empty text
        // before they call this.
        isEmpty() -> VALID_ADDRESS
        // Characters are checked before length, so a 60-character entry with one rejected symbol
        // gets the character message.
        ADDRESS_INVALID_CHAR_REGEX.containsMatchIn(this) -> R.string.err_msg_invalid_char
        length > ADDRESS_MAX_LENGTH -> R.string.error_input_address_length
        else -> VALID_ADDRESS
    }
}

/**
 * The birthday field holds text like "1990年03月05日"; its digits must form a real date that is
 * not in the future.
 */
fun isValidDate(date: String): Int {
    // Only digits are kept, so separators are ignored; text whose digit count is not 8 fails
    // before any parsing.
    val digits = date.filter { it.isDigit() }
    if (digits.isEmpty()) return R.string.enter_your_date_of_birth
    if (digits.length != 8) return R.string.error_input_date
    // With lenient parsing off, a 13th month or a day past the month's end throws instead of
    // rolling over, and the catch turns that into the date error.
    val format = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).apply { isLenient = false }
    val parsed = try {
        format.parse(digits)
    } catch (e: Exception) {
        null
    } ?: return R.string.error_input_date
    // The check is against the current moment, and a parsed date is its midnight, so today is
    // still accepted.
    return if (parsed.after(Date())) R.string.error_input_date else VALID_INPUT
}

/**
 * The member number is sent as a Long, so it must be digits only and fit in one.
 */
fun String.isValidMemberCode(): Int {
    return when {
        isEmpty() -> R.string.error_input_member_code_empty
        // The cap is 18 because every 18-digit number fits in a Long, whose maximum has 19 digits.
        // The explicit '0'..'9' range also keeps out non-ASCII digits that isDigit would accept.
        !all { it in '0'..'9' } || length > 18 -> R.string.error_input_member_code
        else -> VALID_INPUT
    }
}

/**
 * The card PIN is 4 digits.
 */
fun String.isvalidPinCode(): Int {
    return when {
        isEmpty() -> R.string.error_input_pin_code_empty
        length != 4 || !all { it in '0'..'9' } -> R.string.error_input_pin_code
        else -> VALID_INPUT
    }
}

// validUserName / validFurigana results besides a character position
const val NAME_HAS_DIGIT = -1
const val NAME_VALID = -2

/**
 * Checks a name field as it is typed: NAME_VALID when each character is a letter (kanji, kana,
 * Latin), NAME_HAS_DIGIT when it holds a digit, otherwise the 1-based position of the first
 * character a name can't hold. Empty fields are InputNameCustom's to report.
 */
fun String.validUserName(): Int = validNameChars { it.isLetter() }

/**
 * As validUserName, for the reading: only full-width katakana (with ー, ・ and the sound marks).
 */
fun String.validFurigana(): Int = validNameChars { it in 'ァ'..'ー' || it == '゛' || it == '゜' }

private fun String.validNameChars(allowed: (Char) -> Boolean): Int {
    // Characters are checked left to right and the first failure wins, so "A!1" gives 2, not
    // NAME_HAS_DIGIT. An empty string gives NAME_VALID.
    forEachIndexed { index, c ->
        if (c.isDigit()) return NAME_HAS_DIGIT
        if (!allowed(c)) return index + 1
    }
    return NAME_VALID
}
