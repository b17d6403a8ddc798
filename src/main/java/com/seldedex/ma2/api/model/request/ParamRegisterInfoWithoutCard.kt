/*
 * Holds a member registration's form values with defaults, and createPart turns them by reflection
 * into a multipart form, one part per field named after it; set values before calling it.
 */
package com.seldedex.ma2.api.model.request

import okhttp3.MultipartBody

data class ParamRegisterInfoWithoutCard(
        var kiinType:    Int    ? = 1,
        var knjSei:      String ? = "",
        var knjMei:      String ? = "",
        var knaSei:      String ? = "",
        var knaMei:      String ? = "",
        var postNo:      String ? = "",
        var jysy1:       String ? = "",
        var jysy2:       String ? = "",
        var jysy3:       String ? = "",
        var telNo1_1:    String ? = "",
        var telNo1_2:    String ? = "",
        var telNo1_3:    String ? = "",
        var telNo2_1:    String ? = "",
        var telNo2_2:    String ? = "",
        var telNo2_3:    String ? = "",
        var brtYmd:      Int    ? = null,
        var seibt:       String ? = "1",
        var campCd:      String ? = "",
        var email1:      String ? = "",
        var email2:      String ? = "",
        var email1SndFlg:Int    ? = null,
        var email2SndFlg:Int    ? = null,
        var dmpostFlg:   Int    ? = null,
        var myStoreCd1:  String ? = "",
        var myStoreCd2:  String ? = "",
        var myStoreCd3:  String ? = "",
        var grpCd:       Int    ? = 1
) {
    fun createPart(): MultipartBody {
        val bld = MultipartBody.Builder()
        bld.setType(MultipartBody.FORM)
        // The JVM does not guarantee the order of declaredFields, so parts may come in any order,
        // and any field added to the class is sent too.
        for(prop in this.javaClass.declaredFields) {
            // fields whose value is null throw here and are left out of the form
            try {
                // Each value is sent as its toString text, so Int fields go as decimal digits and
                // empty-string defaults go as empty parts.
                bld.addFormDataPart(prop.name, prop.get(this).toString())
            } catch (e: Exception) { }
        }
        return bld.build()
    }
}
