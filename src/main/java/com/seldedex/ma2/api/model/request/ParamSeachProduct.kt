/*
 * Holds the filters of a product search and turns them into a multipart form body for an OkHttp
 * request. Callers set the public properties and then call createPart. It reads every backing
 * field by reflection and picks, by field name, one of three forms: a plain part, a single
 * "name[]" part, or one "name[]" part per list item. Null values are dropped rather than sent, and
 * createPart can change keywordAndSearchFlag on the object it reads.
 */
package com.seldedex.ma2.api.model.request

import com.google.gson.Gson
import okhttp3.MultipartBody

/**
 * Because of the defaults, a fresh instance already sends brandcode=1, salesTypeCode[]=1,
 * displayOrderCode=4, displayPattern=2, countsPerPage=40 and currentPage=1, plus false for
 * keywordAndSearchFlag and loginFlag.
 */
class ParamSeachProduct(var faceToken256: String? = null
        , var shopCode: String? = null
        , var brandcode:String? = "1"
        , var keyword :ArrayList<String>? = null
        , var keywordAndSearchFlag: Boolean ? = false
        , var grantTargetIconNumberSearchFlag: Long? = null
        , var mediaCode :String? = null
        , var mediaGroupCode :String? = null
        , var itemGenderCode :String? = null
        , var siteManagementTag: String? = null
        , var largeCategoryCode  :ArrayList<String>? = null
        , var smallCategoryCode :ArrayList<String>? = null
        , var searchColorCode :ArrayList<String>? = null
        , var searchSizeCode :ArrayList<String>? = null
        , var stockFlag: Boolean? = null
        , var newOnlyFlag :Long? = null
        , var salesTypeCode :String? = "1"
        , var itemTypeCode :String? = null
        , var priceTypeCode :ArrayList<String>? = null
        , var priceFrom: Long? = null
        , var priceTo: Long? = null
        , var offFrom :Long? = null
        , var offTo :Long? = null
        , var saleStartCode :String? = null
        , var displayOrderCode :String? = "4"
        , var displayPattern: Long? = 2
        , var colorChipImageDisplayFlag: Long? = null
        , var grantTargetIconNumber :String? = null
        , var itemNumber :List<String>? = null
        , var itemExplanationFetchLength :Long? = null
        , var reArrivalOnlyFlag :Long? = null
        , var fewInStockDisplayFlag :Long? = null
        , var comingsoonOnlyFlag :Long? = null
        , var setDiscountId :Long? = null
        , var storeCode :String? = null
        , var signageDisplayFlag :Long? = null
        , var countsPerPage :Long? = 40
        , var currentPage :Long? = 1
        , var brandCode :String? = null
        , var loginFlag :Boolean? = false

){
    // Builds a form body from every declared field; list fields become repeated "name[]" parts.
    fun createPart(): MultipartBody {
        // FORM makes the body multipart/form-data.
        val mbdBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Java gives declaredFields in no promised order, so the order of parts in the body is not
        // fixed either.
        for (field in this::class.java.declaredFields) {
            try {
                // These single-value fields go out as one part under "name[]", so mediaCode "A"
                // gives mediaCode[]=A. The lower-case brandcode is a separate field and reaches
                // the plain branch at the end.
                if(field.name.equals("brandCode")){
                    mbdBuilder.addFormDataPart(field.name+"[]", field.get(this).toString())
                } else if(field.name.equals("mediaCode")){
                    mbdBuilder.addFormDataPart(field.name+"[]", field.get(this).toString())
                } else if(field.name.equals("mediaGroupCode")){
                    mbdBuilder.addFormDataPart(field.name+"[]", field.get(this).toString())
                } else if(field.name.equals("itemGenderCode")){
                    mbdBuilder.addFormDataPart(field.name+"[]", field.get(this).toString())
                } else if(field.name.equals("salesTypeCode")){
                    mbdBuilder.addFormDataPart(field.name+"[]", field.get(this).toString())
                } else if(field.name.equals("itemTypeCode")){
                    mbdBuilder.addFormDataPart(field.name+"[]", field.get(this).toString())
                } else if(field.name.equals("grantTargetIconNumber")){
                    mbdBuilder.addFormDataPart(field.name+"[]", field.get(this).toString())
                }  else if(field.name.equals("priceTypeCode")){
                    val itemPart = priceTypeCode
                    // Unlike the other list branches, this one checks for a null list instead of
                    // letting it throw, with the same result: no part.
                    if (itemPart != null && itemPart.isNotEmpty()) {
                        for (item in itemPart) {
                            val key = field.name + "[]"
                            val value = Gson().toJson(item).substring(1,Gson().toJson(item).length-1)
                            mbdBuilder.addFormDataPart(key, value)
                        }
                    }
                } else if(field.name.equals("keyword")){
                    val itemPart = keyword
                    // A null list makes !! throw and the catch skips the field; an empty list adds
                    // nothing.
                    if (itemPart!!.size > 0) {
                        // This writes to the object itself, so the flag stays true after the call
                        // and on any later createPart.
                        keywordAndSearchFlag = true
                        for (item in itemPart) {
                            val key = field.name + "[]"
                            val value = Gson().toJson(item).substring(1,Gson().toJson(item).length-1)
                            mbdBuilder.addFormDataPart(key, value)
                        }
                    }
                } else if(field.name.equals("itemNumber")){
                    val itemPart = itemNumber
                    if (itemPart!!.size > 0) {
                        for (item in itemPart) {
                            val key = field.name + "[]"
                            val value = Gson().toJson(item).substring(1,Gson().toJson(item).length-1)
                            mbdBuilder.addFormDataPart(key, value)
                        }
                    }
                } else if(field.name.equals("smallCategoryCode")){
                    val itemPart = smallCategoryCode
                    if (itemPart!!.size > 0) {
                        for (item in itemPart) {
                            val key = field.name + "[]"
                            val value = Gson().toJson(item).substring(1,Gson().toJson(item).length-1)
                            mbdBuilder.addFormDataPart(key, value)
                        }
                    }
                } else if(field.name.equals("searchColorCode")){
                    val itemPart = searchColorCode
                    if (itemPart!!.size > 0) {
                        for (item in itemPart) {
                            val key = field.name + "[]"
                            val value = Gson().toJson(item).substring(1,Gson().toJson(item).length-1)
                            mbdBuilder.addFormDataPart(key, value)
                        }
                    }
                } else if(field.name.equals("searchSizeCode")){
                    val itemPart = searchSizeCode
                    if (itemPart!!.size > 0) {
                        for (item in itemPart) {
                            val key = field.name + "[]"
                            val value = Gson().toJson(item).substring(1,Gson().toJson(item).length-1)
                            mbdBuilder.addFormDataPart(key, value)
                        }
                    }
                }  else if(field.name.equals("largeCategoryCode")){
                    val itemPart = largeCategoryCode
                    if (itemPart!!.size > 0) {
                        for (item in itemPart) {
                            val key = field.name + "[]"
                            val value = Gson().toJson(item).substring(1,Gson().toJson(item).length-1)
                            mbdBuilder.addFormDataPart(key, value)
                        }
                    }
                }else if(field.name.equals("shopCode")){
                    // A null, empty or whitespace-only shop code is left out; otherwise it goes
                    // out as shopCode[].
                    if(!shopCode.isNullOrBlank()){
                        mbdBuilder.addFormDataPart(field.name+"[]", field.get(this).toString())
                    }
                } else{
                    // Any other field is sent under its own name as its toString, so
                    // displayPattern 2 gives displayPattern=2 and loginFlag false gives
                    // loginFlag=false.
                    mbdBuilder.addFormDataPart(field.name, field.get(this).toString())
                }
            } catch (e: Exception) {
                // Null fields fail here and are left out of the body.
            }
        }

        // OkHttp's build throws if no part was added. That happens only when every field is null
        // or an empty list, with shopCode also allowed to be blank.
        return mbdBuilder.build()
    }
}
