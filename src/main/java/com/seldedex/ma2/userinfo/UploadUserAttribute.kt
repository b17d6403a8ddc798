package com.seldedex.ma2.userinfo

import com.seldedex.ma2.userinfo.api.CommonUserInfoResponse
import com.seldedex.ma2.userinfo.api.SetMemberAttributeRequest
import com.seldedex.ma2.userinfo.entity.NautilusUserAttribute
import com.seldedex.ma2.userinfo.entity.NautilusUserInfoConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("unused")
internal suspend fun NautilusUserInfo.uploadUserAttribute(
    userAttribute: NautilusUserAttribute
): CommonUserInfoResponse = withContext(Dispatchers.IO) {
    // Checked before the request is built, so no API call is made until the module state check has
    // run.
    checkModuleState()

    // Each attribute value travels with a matching isUpdate flag. Gender and prefecture are sent
    // as null when unset on userAttribute.
    apiClient.setMemberAttribute(
        body = SetMemberAttributeRequest(
            appVersion = nautilusAppInfo.appVersion,
            appLocale = nautilusAppInfo.appLocale,
            osVersion = nautilusAppInfo.osVersion,
            accountId = shopAccountAppId,
            cId = cId,
            pId = pId,
            gender = userAttribute.gender?.typeValue,
            birthday = userAttribute.birthday,
            prefectureCode = userAttribute.prefecture?.prefectureCode,
            municipalityId = userAttribute.municipalityId,
            zipCode = userAttribute.zipCode,
            brandId = userAttribute.brandId,
            manageCode = userAttribute.manageCode,
            optionList = NautilusUserInfoConverter.convertOpt(userAttribute.options),
            isUpdateGender = userAttribute.isUpdatedGender,
            isUpdateBirthday = userAttribute.isUpdatedBirthday,
            isUpdatePrefectureCode = userAttribute.isUpdatedPrefecture,
            isUpdateMunicipalityId = userAttribute.isUpdatedMunicipalityId,
            isUpdateZipCode = userAttribute.isUpdatedZipCode,
            isUpdateBrandId = userAttribute.isUpdatedBrandId,
            isUpdateManageCode = userAttribute.isUpdatedManageCode,
            isUpdateOption = userAttribute.isUpdatedOption
        )
    )
}
