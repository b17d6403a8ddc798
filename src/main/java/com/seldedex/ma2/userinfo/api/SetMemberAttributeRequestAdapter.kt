/*
 * Serializes SetMemberAttributeRequest to JSON with Moshi, and Moshi picks up this adapter through
 * FACTORY. toJson first writes the seven common request keys whatever the flags say. It then
 * writes each attribute key only when that attribute's isUpdated flag is true, so an attribute
 * whose flag is false is left out even if it holds a value. The opt fields are written as a nested
 * object under their own key.
 */
package com.seldedex.ma2.userinfo.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

internal class SetMemberAttributeRequestAdapter(val moshi: Moshi) : JsonAdapter<SetMemberAttributeRequest>() {

    companion object {
        /**
         * Returns this adapter only when the requested type is exactly SetMemberAttributeRequest.
         * For every other type it returns null, which lets Moshi go on to other factories.
         */
        val FACTORY: Factory = object : Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): SetMemberAttributeRequestAdapter? {
                if (type == SetMemberAttributeRequest::class.java) {
                    return SetMemberAttributeRequestAdapter(moshi)
                }
                return null
            }
        }
    }

    override fun fromJson(reader: JsonReader): SetMemberAttributeRequest? {
        while (reader.hasNext()) {
        }
        return null
    }

    override fun toJson(writer: JsonWriter, value: SetMemberAttributeRequest?) {
        // A null request writes nothing at all, not even a JSON null.
        value?.let { req ->
            writer.beginObject().apply {
                name("a_app_version").value(req.appVersion)
                name("n_device_type").value(req.deviceType)
                name("a_app_locale").value(req.appLocale)
                name("a_os_version").value(req.osVersion)
                name("n_shop_account_app_id").value(req.shopAccountAppId)
                name("a_cid").value(req.cId)
                name("a_pid").value(req.pId)

                // For example, with isUpdatedZipcode true and every other flag false, the object
                // holds the seven common keys plus a_zipcode.
                if (req.isUpdatedGender) {
                    name("n_gender").value(req.gender)
                }

                if (req.isUpdatedBirthday) {
                    name("a_birthday").value(req.birthday)
                }

                if (req.isUpdatedPrefId) {
                    name("n_pref_id").value(req.prefId)
                }

                if (req.isUpdatedMunicipalityId) {
                    name("a_municipality_id").value(req.municipalityId)
                }

                if (req.isUpdatedZipcode) {
                    name("a_zipcode").value(req.zipcode)
                }

                if (req.isUpdatedBrandId) {
                    name("n_brand_id").value(req.brandId)
                }

                if (req.isUpdatedManageCode) {
                    name("a_manage_code").value(req.manageCode)
                }

                // If isUpdatedOpt is true but opt is null, the key is still written with an empty
                // object, because beginObject and endObject run outside the opt null check.
                if (req.isUpdatedOpt) {
                    name("arzh_opt").beginObject().apply {
                        req.opt?.let { opt ->
                            name("opt1").value(opt.opt1)
                            name("opt2").value(opt.opt2)
                            name("opt3").value(opt.opt3)
                            name("opt4").value(opt.opt4)
                            name("opt5").value(opt.opt5)
                            name("opt6").value(opt.opt6)
                            name("opt7").value(opt.opt7)
                            name("opt8").value(opt.opt8)
                            name("opt9").value(opt.opt9)
                            name("opt10").value(opt.opt10)
                        }
                        endObject()
                    }
                }

                endObject()
            }
        }
    }
}
