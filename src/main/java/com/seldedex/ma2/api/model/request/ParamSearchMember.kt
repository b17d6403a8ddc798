/*
 * Packs member search criteria into a multipart form body, with one text part for each declared
 * field, named after it.
 */
package com.seldedex.ma2.api.model.request

import okhttp3.MultipartBody

class ParamSearchMember(
    var grpCd: Long? = null,
    var brtYmd: Long? = null,
    var telNo1: String? = null,
    var telNo2: String? = null,
    var telNo3: String? = null,
) {
    /**
     * Part order follows declaredFields, whose order the JVM does not promise, so the server must
     * match parts by name.
     */
    fun createPart(): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val clazz: Class<*> = this.javaClass
        val field = clazz.declaredFields
        // Every field becomes a form part; null values fail and are skipped
        for (f in field) {
            try {
                val name = f.name
                builder.addFormDataPart(name, f[this].toString())
            } catch (e: Exception) {

            }
        }
        return builder.build()
    }
}
