/*
 * Uploads a user's attributes to the server. On the IO dispatcher, it checks the module state and
 * then builds one SetMemberAttributeRequest from three sources: app details from nautilusAppInfo,
 * the account identifiers shopAccountAppId, cId and pId, and the given attribute. It then returns
 * the response from apiClient.setMemberAttribute.
 */
package com.seldedex.ma2.userinfo

import com.seldedex.ma2.userinfo.api.CommonUserInfoResponse
import com.seldedex.ma2.userinfo.api.SetMemberAttributeRequest
import com.seldedex.ma2.userinfo.entity.NautilusUserAttribute
import com.seldedex.ma2.userinfo.entity.NautilusUserInfoConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * If checkModuleState or the API call throws, the exception propagates out of withContext to the
 * suspending caller, and no response is returned.
 */
@Suppress("unused")
internal suspend fun NautilusUserInfo.uploadUserAttributeRequest(
    userAttribute: NautilusUserAttribute
): CommonUserInfoResponse = withContext(Dispatchers.IO) {
    checkModuleState()

    // An unset gender or prefecture becomes null through the safe calls. Each isUpdated flag is
    // sent next to its value, and options are passed through NautilusUserInfoConverter.convertOpt.
    apiClient.setMemberAttribute(
        request = SetMemberAttributeRequest(
            appVersion = nautilusAppInfo.appVersion,
            appLocale = nautilusAppInfo.appLocale,
            osVersion = nautilusAppInfo.osVersion,
            shopAccountAppId = shopAccountAppId,
            cId = cId,
            pId = pId,
            gender = userAttribute.gender?.typeValue,
            birthday = userAttribute.birthday,
            prefId = userAttribute.prefecture?.prefectureCode,
            municipalityId = userAttribute.municipalityId,
            zipcode = userAttribute.zipCode,
            brandId = userAttribute.brandId,
            manageCode = userAttribute.manageCode,
            opt = NautilusUserInfoConverter.convertOpt(userAttribute.options),
            isUpdatedGender = userAttribute.isUpdatedGender,
            isUpdatedBirthday = userAttribute.isUpdatedBirthday,
            isUpdatedPrefId = userAttribute.isUpdatedPrefecture,
            isUpdatedMunicipalityId = userAttribute.isUpdatedMunicipalityId,
            isUpdatedZipcode = userAttribute.isUpdatedZipCode,
            isUpdatedBrandId = userAttribute.isUpdatedBrandId,
            isUpdatedManageCode = userAttribute.isUpdatedManageCode,
            isUpdatedOpt = userAttribute.isUpdatedOption
        )
    )
}
