/*
 * Holds a user's attributes. Each one is a public read-only property backed by an internal mutable
 * field, with an internal isUpdated flag beside it that module code can set. The getters only
 * return the backing fields, so all writes go through the underscore fields. The companion copy
 * builds a detached instance with the same values and every flag left false.
 */
package com.seldedex.ma2.userinfo.entity

import com.seldedex.ma2.util.geo.NautilusPrefectureCode

/**
 * ユーザ属性
 */
class NautilusUserAttribute {

    /**
     * 性別
     */
    val gender: NautilusUserGenderType?
        get() = _gender
    internal var _gender: NautilusUserGenderType? = null
    /**
     * Starts false and nothing in this class sets it, so it changes only through internal writes
     * from elsewhere in the module.
     */
    internal var isUpdatedGender: Boolean = false

    /**
     * 生年月日
     */
    val birthday: String?
        get() = _birthday
    internal var _birthday: String? = null
    internal var isUpdatedBirthday: Boolean = false

    /**
     * 都道府県
     */
    val prefecture: NautilusPrefectureCode?
        get() = _prefecture
    internal var _prefecture: NautilusPrefectureCode? = null
    internal var isUpdatedPrefecture: Boolean = false

    /**
     * 市区町村
     */
    val municipalityId: String?
        get() = _municipalityId
    internal var _municipalityId: String? = null
    internal var isUpdatedMunicipalityId: Boolean = false

    /**
     * 郵便番号
     */
    val zipCode: String?
        get() = _zipCode
    internal var _zipCode: String? = null
    internal var isUpdatedZipCode: Boolean = false

    /**
     * ブランドID
     */
    val brandId: Int?
        get() = _brandId
    internal var _brandId: Int? = null
    internal var isUpdatedBrandId: Boolean = false

    /**
     * ユーザManageコード
     */
    val manageCode: String?
        get() = _manageCode
    internal var _manageCode: String? = null
    internal var isUpdatedManageCode: Boolean = false

    /**
     * オプションユーザ属性
     */
    val options: NautilusUserOptionalAttribute?
        get() = _options
    internal var _options: NautilusUserOptionalAttribute? = null
    internal var isUpdatedOption: Boolean = false

    companion object {
        /**
         * コピーファクトリ
         */
        internal fun copy(origin: NautilusUserAttribute?): NautilusUserAttribute {
            // A null origin still yields a new instance: every value field ends up null, but
            // options is a fresh empty object.
            val copy = NautilusUserAttribute()

            // Values are read through the public getters. The isUpdated flags are not copied, so
            // the copy reports none as updated.
            copy._gender = origin?.gender
            copy._birthday = origin?.birthday
            copy._prefecture = origin?.prefecture
            copy._municipalityId = origin?.municipalityId
            copy._zipCode = origin?.zipCode
            copy._brandId = origin?.brandId
            copy._manageCode = origin?.manageCode

            // A new options object is always made and its ten option fields are assigned one by
            // one. The copy therefore never shares the origin's options instance, and its options
            // is never null.
            val options = NautilusUserOptionalAttribute()
            origin?.options?.let {
                options._option1 = it._option1
                options._option2 = it._option2
                options._option3 = it._option3
                options._option4 = it._option4
                options._option5 = it._option5
                options._option6 = it._option6
                options._option7 = it._option7
                options._option8 = it._option8
                options._option9 = it._option9
                options._option10 = it._option10
            }
            copy._options = options

            return copy
        }
    }
}
