/*
 * Standalone helpers for hashing, number and full-width formatting, cleaning product names, date
 * conversion, and building or reading URLs. Each one returns a new value and keeps no state. The
 * date helpers use the device's default locale and time zone.
 */
package com.seldedex.ma2.ext

import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lowercase hex SHA-1 of the UTF-8 bytes, the form the member server expects for passwords.
 */
fun String.toSha1(): String {
    // Each byte goes through %02x, so a negative byte still prints as two digits and the result is
    // always 40 hex characters.
    return MessageDigest.getInstance("SHA-1")
        .digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
}

/**
 * "1234567" gives "1,234,567". Text that is not a number is returned unchanged.
 */
fun String.toCommasNumber(): String {
    // The trim lets " 1234 " format correctly. A value beyond the Long range fails toLongOrNull
    // and is returned unchanged, and "-1000" gives "-1,000".
    val number = trim().toLongOrNull() ?: return this
    // The Locale.JAPAN symbols fix the grouping separator to a comma whatever the device's locale.
    return DecimalFormat("#,###", DecimalFormatSymbols(Locale.JAPAN)).format(number)
}

/**
 * Half-width ASCII letters, digits and symbols become their full-width forms, and a space becomes
 * the ideographic space. Other characters are kept.
 */
fun String.toFullWidth(): String {
    val builder = StringBuilder(length)
    for (c in this) {
        // ASCII codes 0x21 to 0x7E sit exactly 0xFEE0 below their full-width forms, so 'A' (0x41)
        // becomes 0xFF21.
        builder.append(
            when (c) {
                ' ' -> '\u3000'
                in '!'..'~' -> c + 0xFEE0
                else -> c
            }
        )
    }
    return builder.toString()
}

/**
 * Drops line breaks, which the single-line address and name fields must not send.
 */
fun String.replaceN(): String = replace("\r", "").replace("\n", "")

/**
 * Reads the price shown on screen ("10,000円") back as a number: 10000. Text without digits gives 0.
 */
fun fromMoneyFormatToLong(text: String): Long {
    // Every non-digit is dropped, including a minus sign or a decimal point: "-1,500.50円" gives
    // 150050. More digits than a Long can hold give 0.
    return text.filter { it in '0'..'9' }.toLongOrNull() ?: 0L
}

/**
 * A new formatter is made on each call because SimpleDateFormat is not thread-safe. It uses the
 * default locale and time zone.
 */
fun Date.toString(format: String): String = SimpleDateFormat(format).format(this)

/**
 * Parses an 8-digit yyyyMMdd string to epoch milliseconds at local midnight. Input that does not
 * parse throws ParseException.
 */
fun String.datetoLong(): Long = (SimpleDateFormat("yyyyMMdd").parse(this) as Date).time

/**
 * Product names from the search API carry a leading tag in 【】; the purchase history shows the
 * name without it.
 */
fun convertItemName(itemName: String): String = itemName.replace(Regex("^(【[^】]*】)+"), "").trim()

/**
 * Removes bracketed notes ("[...]", "（...）", "(...)") from purchase-history product names.
 */
fun String.replaceBracketInPurchaseHistoryProductName(): String {
    // Brackets are not matched as nested pairs: "A(B(C))" becomes "A)", because the first ")"
    // closes the match.
    return replace(Regex("\\[[^\\]]*]|（[^）]*）|\\([^)]*\\)"), "").trim()
}

/**
 * Appends key=value, with "?" before the first parameter and "&" after that. The value is
 * URL-encoded.
 */
fun String.addParamUrl(key: String, value: String): String {
    // Any "?" anywhere in the string, even after a "#", switches the separator to "&". Only the
    // value is form-encoded, so "x y" becomes "x+y". The key is appended as given.
    val separator = if (contains("?")) "&" else "?"
    return this + separator + key + "=" + URLEncoder.encode(value, "UTF-8")
}

/**
 * The utm_content query value of this URL, or null when it has none.
 */
fun URL.getUtmContent(): String? {
    // Each pair is split at its first "=" only, so a value that contains "=" stays whole. A bare
    // "utm_content" with no "=" gives null. The value is returned still percent-encoded.
    return query?.split("&")
        ?.map { it.split("=", limit = 2) }
        ?.firstOrNull { it[0] == "utm_content" }
        ?.getOrNull(1)
}

/**
 * The extension of the last path segment, without query or fragment: ".../a.pdf?x=1" gives "pdf".
 * A URL without one gives "".
 */
fun String.getFileExtensionFromUrl(): String {
    // A dot in an earlier path segment is ignored: "h/a.b/file" gives "". A name with several dots
    // keeps only the last part, so "x.tar.gz" gives "gz".
    val path = substringBefore('#').substringBefore('?')
    val fileName = path.substringAfterLast('/')
    return if (fileName.contains('.')) fileName.substringAfterLast('.') else ""
}
