/*
 * Turns API result codes into yes/no checks and decides display flags from string fields. Most
 * checks come as extensions, each paired with a top-level wrapper under its own JVM name for Java
 * callers or for nullable values.
 */
package com.seldedex.ma2.ext

import com.seldedex.ma2.api.model.ConstantsResponeseCode

/**
 * Both success codes count: I0000 (member API) and AO0000I (MRC).
 */
fun String.isSuccessCallApi(): Boolean =
    this == ConstantsResponeseCode.SUCCESS_CODE || this == ConstantsResponeseCode.SUCCESS_CODE_MRC

// Same JVM signature as the extension above, so the wrapper takes its own JVM name.
@JvmName("isSuccessCallApiOf")
fun isSuccessCallApi(code: String?): Boolean = code?.isSuccessCallApi() == true

/**
 * AO0006E: the PIN or card number no longer matches, the card was changed.
 */
fun String?.isChangeCard(): Boolean = this == ConstantsResponeseCode.ERROR_CHANGE_CARD

/**
 * The extension already accepts null, so this wrapper only delegates and adds no null check of its
 * own.
 */
@JvmName("isChangeCardOf")
fun isChangeCard(code: String?): Boolean = code.isChangeCard()

/**
 * AO0001I: the PIN belongs to a newly issued card.
 */
fun String?.isNewCard(): Boolean = this == ConstantsResponeseCode.ERROR_NEW_CARD

/**
 * Exists so that Java code can make a plain static call under a distinct name.
 */
@JvmName("isNewCardOf")
fun isNewCard(code: String?): Boolean = code.isNewCard()

/**
 * The school badge is hidden when the school or the school year is not set ("" or "0").
 */
fun String.isHideDisplaySchool(schoolYear: String): Boolean =
    isBlank() || this == "0" || schoolYear.isBlank() || schoolYear == "0"

/**
 * For example, school "3" with schoolYear "0" is hidden, while "3" with "2" is shown. A value of
 * only spaces counts as blank.
 */
@JvmName("isHideDisplaySchoolOf")
fun isHideDisplaySchool(school: String, schoolYear: String): Boolean =
    school.isHideDisplaySchool(schoolYear)

/**
 * The price badge shows for items with a main category, except the one given.
 */
fun String?.isShowIconPrice(excludedCategoryCode: String): Boolean =
    !isNullOrEmpty() && this != excludedCategoryCode
