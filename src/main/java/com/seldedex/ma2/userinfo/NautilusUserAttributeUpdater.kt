/*
 * Tracks edits to a user's attributes against the attribute set it was built from, so that a
 * changed set is returned only when something actually differs. The constructor takes the
 * original, which may be null, and builds a working object through NautilusUserAttribute.copy.
 * Every set or remove call writes one field on that working object and then recomputes that
 * field's isUpdated flag by comparing it with the original. build() repeats all eight comparisons
 * and returns the working object if at least one differs, otherwise null. Calls may come in any
 * order and may repeat; only the final value of each field matters.
 */
package com.seldedex.ma2.userinfo

import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.userinfo.entity.NautilusUserAttribute
import com.seldedex.ma2.userinfo.entity.NautilusUserGenderType
import com.seldedex.ma2.userinfo.entity.NautilusUserOptionalAttribute
import com.seldedex.ma2.userinfo.entity.NautilusUserOptionalAttributeKey
import com.seldedex.ma2.util.geo.NautilusPrefectureCode

/**
 * ユーザ属性を更新する方法を提供します.
 */
class NautilusUserAttributeUpdater constructor(private val originUserAttribute: NautilusUserAttribute?) {
    /**
     * Working state that every set and remove method mutates; build() returns this same instance,
     * so changes made after build() also show up in the object it already returned.
     */
    private var currentUserAttribute: NautilusUserAttribute =
        NautilusUserAttribute.copy(originUserAttribute)

    /**
     * PATTERN_YEAR_MONTH_DAY is also the source format for fromBirthdayToNautilusZonedDateTime, so
     * changing it changes both directions of the birthday conversion.
     */
    companion object {
        /** 「1990/11/13」のような日付型の文字列フォーマット。 */
        const val PATTERN_YEAR_MONTH_DAY = "yyyy/MM/dd"
    }

    /**
     * Decides from fresh comparisons rather than from the isUpdated flags stored on the attribute.
     * Reverting every field to its original value gives null, with one exception for options: once
     * any option call has run while the original had no options, options count as changed even if
     * every value was removed again.
     */
    fun build(): NautilusUserAttribute? {
        return if (!isUpdatedGender() &&
            !isUpdatedBirthday() &&
            !isUpdatedPrefecture() &&
            !isUpdatedMunicipalityId() &&
            !isUpdatedZipCode() &&
            !isUpdatedBrandId() &&
            !isUpdatedManageCode() &&
            !isUpdatedOption()
        ) {
            null
        } else {
            currentUserAttribute
        }
    }

    /** 性別を更新します. */
    fun setGender(gender: NautilusUserGenderType) {
        currentUserAttribute.apply {
            _gender = gender
            // The flag is computed after the assignment, so going back to the original value
            // clears it, e.g. original X, set Y, then set X gives false.
            isUpdatedGender = isUpdatedGender()
        }
    }

    /** 保持している性別を削除します. */
    fun removeGender() {
        currentUserAttribute.apply {
            _gender = null
            // Removing counts as a change only if the original had a gender; with a null original,
            // or a null original gender, the flag stays false.
            isUpdatedGender = isUpdatedGender()
        }
    }

    /**
     * With a null origin the left side is null, so any non-null current gender is a change.
     */
    private fun isUpdatedGender(): Boolean = originUserAttribute?.gender != currentUserAttribute.gender

    /** 生年月日を更新します. */
    fun setBirthday(birthday: NautilusZonedDateTime) {
        currentUserAttribute.apply {
            // Reformats the incoming date-time string from the offset date-time pattern to
            // PATTERN_YEAR_MONTH_DAY; if DatetimeUtil throws, runCatching turns it into null, so a
            // bad value behaves like removeBirthday instead of failing.
            _birthday = runCatching { with(DatetimeUtil) { birthday.dateTimeString.changeFormat(
                oldFormat = "uuuu-MM-dd'T'HH:mm:ssXXX",
                newFormat = PATTERN_YEAR_MONTH_DAY
            ) } }.getOrNull()
            isUpdatedBirthday = isUpdatedBirthday()
        }
    }

    /** 保持している生年月日を削除します. */
    fun removeBirthday() {
        currentUserAttribute.apply {
            _birthday = null
            isUpdatedBirthday = isUpdatedBirthday()
        }
    }

    /**
     * Compares the formatted strings, so a time of day that the yyyy/MM/dd pattern drops plays no
     * role in the result.
     */
    private fun isUpdatedBirthday(): Boolean = originUserAttribute?.birthday != currentUserAttribute.birthday

    /** 居住地を更新します. */
    fun setPrefecture(prefecture: NautilusPrefectureCode) {
        currentUserAttribute.apply {
            _prefecture = prefecture
            isUpdatedPrefecture = isUpdatedPrefecture()
        }
    }

    /** 保持している居住地を削除します. */
    fun removePrefecture() {
        currentUserAttribute.apply {
            _prefecture = null
            isUpdatedPrefecture = isUpdatedPrefecture()
        }
    }

    private fun isUpdatedPrefecture(): Boolean = originUserAttribute?.prefecture != currentUserAttribute.prefecture

    /** 自治体IDを更新します. */
    fun setMunicipalityId(municipalityId: String) {
        currentUserAttribute.apply {
            // The string is not checked, so an empty string is stored as given and differs from a
            // null original.
            _municipalityId = municipalityId
            isUpdatedMunicipalityId = isUpdatedMunicipalityId()
        }
    }

    /** 保持している自治体IDを削除します. */
    fun removeMunicipalityId() {
        currentUserAttribute.apply {
            _municipalityId = null
            isUpdatedMunicipalityId = isUpdatedMunicipalityId()
        }
    }

    private fun isUpdatedMunicipalityId(): Boolean = originUserAttribute?.municipalityId != currentUserAttribute.municipalityId

    /** 郵便番号を更新します. */
    fun setZipCode(zipCode: String) {
        currentUserAttribute.apply {
            _zipCode = zipCode
            isUpdatedZipCode = isUpdatedZipCode()
        }
    }

    /** 保持している郵便番号を削除します. */
    fun removeZipCode() {
        currentUserAttribute.apply {
            _zipCode = null
            isUpdatedZipCode = isUpdatedZipCode()
        }
    }

    private fun isUpdatedZipCode(): Boolean = originUserAttribute?.zipCode != currentUserAttribute.zipCode

    /** ブランドIDを更新します. */
    fun setBrandId(brandId: Int) {
        currentUserAttribute.apply {
            // Compared by value against the original Int, so setting the same number again leaves
            // the flag false.
            _brandId = brandId
            isUpdatedBrandId = isUpdatedBrandId()
        }
    }

    /** 保持しているブランドIDを削除します. */
    fun removeBrandId() {
        currentUserAttribute.apply {
            _brandId = null
            isUpdatedBrandId = isUpdatedBrandId()
        }
    }

    private fun isUpdatedBrandId(): Boolean = originUserAttribute?.brandId != currentUserAttribute.brandId

    /** 管理コードを更新します. */
    fun setManageCode(manageCode: String) {
        currentUserAttribute.apply {
            _manageCode = manageCode
            isUpdatedManageCode = isUpdatedManageCode()
        }
    }

    /** 保持している管理コードを削除します. */
    fun removeManageCode() {
        currentUserAttribute.apply {
            _manageCode = null
            isUpdatedManageCode = isUpdatedManageCode()
        }
    }

    private fun isUpdatedManageCode(): Boolean = originUserAttribute?.manageCode != currentUserAttribute.manageCode

    /** カスタム属性を更新します. */
    fun setOption(key: NautilusUserOptionalAttributeKey, value: String) {
        // Reuses the current options object when there is one, so edits go straight into it;
        // otherwise a new empty NautilusUserOptionalAttribute is created and attached below.
        val updateOption = currentUserAttribute.options ?: NautilusUserOptionalAttribute()
        // Keys not listed here fall into the empty else branch, where nothing is written, yet the
        // options object is still attached and the flag recomputed.
        when (key) {
            NautilusUserOptionalAttributeKey.OPTION1 -> {
                updateOption._option1 = value
            }

            NautilusUserOptionalAttributeKey.OPTION2 -> {
                updateOption._option2 = value
            }

            NautilusUserOptionalAttributeKey.OPTION3 -> {
                updateOption._option3 = value
            }

            NautilusUserOptionalAttributeKey.OPTION4 -> {
                updateOption._option4 = value
            }

            NautilusUserOptionalAttributeKey.OPTION5 -> {
                updateOption._option5 = value
            }

            NautilusUserOptionalAttributeKey.OPTION6 -> {
                updateOption._option6 = value
            }

            NautilusUserOptionalAttributeKey.OPTION7 -> {
                updateOption._option7 = value
            }

            NautilusUserOptionalAttributeKey.OPTION8 -> {
                updateOption._option8 = value
            }

            NautilusUserOptionalAttributeKey.OPTION9 -> {
                updateOption._option9 = value
            }

            NautilusUserOptionalAttributeKey.OPTION10 -> {
                updateOption._option10 = value
            }

            else -> {}
        }

        // Assigned even when the object was reused, because this assignment is what attaches a
        // newly created one.
        currentUserAttribute.apply {
            _options = updateOption
            isUpdatedOption = isUpdatedOption()
        }
    }

    /** カスタム属性を削除します. */
    fun removeOption(key: NautilusUserOptionalAttributeKey) {
        // Removing from an attribute with no options still creates and attaches an empty options
        // object; if the original options are null, this makes isUpdatedOption true.
        val updateOption = currentUserAttribute.options ?: NautilusUserOptionalAttribute()
        when (key) {
            NautilusUserOptionalAttributeKey.OPTION1 -> {
                updateOption._option1 = null
            }

            NautilusUserOptionalAttributeKey.OPTION2 -> {
                updateOption._option2 = null
            }

            NautilusUserOptionalAttributeKey.OPTION3 -> {
                updateOption._option3 = null
            }

            NautilusUserOptionalAttributeKey.OPTION4 -> {
                updateOption._option4 = null
            }

            NautilusUserOptionalAttributeKey.OPTION5 -> {
                updateOption._option5 = null
            }

            NautilusUserOptionalAttributeKey.OPTION6 -> {
                updateOption._option6 = null
            }

            NautilusUserOptionalAttributeKey.OPTION7 -> {
                updateOption._option7 = null
            }

            NautilusUserOptionalAttributeKey.OPTION8 -> {
                updateOption._option8 = null
            }

            NautilusUserOptionalAttributeKey.OPTION9 -> {
                updateOption._option9 = null
            }

            NautilusUserOptionalAttributeKey.OPTION10 -> {
                updateOption._option10 = null
            }

            else -> {}
        }

        currentUserAttribute.apply {
            _options = updateOption
            isUpdatedOption = isUpdatedOption()
        }
    }

    private fun isUpdatedOption(): Boolean {
        // No options on the working object means no option change, even if the original had
        // options.
        if (currentUserAttribute.options == null) return false

        // The Elvis return means an original without options makes any present working options a
        // change, even one whose ten values are all null.
        with(originUserAttribute?.options ?: return true) {
            // The !! relies on the null check at the top; a difference in any one of the ten slots
            // makes the result true.
            return this.option1 != currentUserAttribute.options!!.option1 ||
                this.option2 != currentUserAttribute.options!!.option2 ||
                this.option3 != currentUserAttribute.options!!.option3 ||
                this.option4 != currentUserAttribute.options!!.option4 ||
                this.option5 != currentUserAttribute.options!!.option5 ||
                this.option6 != currentUserAttribute.options!!.option6 ||
                this.option7 != currentUserAttribute.options!!.option7 ||
                this.option8 != currentUserAttribute.options!!.option8 ||
                this.option9 != currentUserAttribute.options!!.option9 ||
                this.option10 != currentUserAttribute.options!!.option10
        }
    }
}
