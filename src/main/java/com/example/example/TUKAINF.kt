/*
 * Holds one JSON record that Gson maps onto Kotlin properties by the keys named in each
 * SerializedName annotation, so the property names can differ from the wire keys. Nested arrays
 * become lists of NDPTINF and KIKANINF objects, and every other field is a nullable string or
 * integer.
 */
package com.example.example

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. When
 * Gson builds the object through it, a key missing from the JSON leaves its field null, or leaves
 * the list empty rather than null.
 */
data class TUKAINF(
    @SerializedName("TUKA_ID")
    var TUKAID: String? = null,

    @SerializedName("PT_NAME")
    var PTNAME: String? = null,

    @SerializedName("KOZA_SYOKAI_TORIHIKI_BI")
    var KOZASYOKAITORIHIKIBI: String? = null,

    @SerializedName("KOZA_SAISYU_TORIHIKI_BI")
    var KOZASAISYUTORIHIKIBI: String? = null,

    @SerializedName("KOZA_STS")
    var KOZASTS: String? = null,

    @SerializedName("ZNDK")
    var ZNDK: Int? = null,

    @SerializedName("PT_YUKO_KIGEN")
    var PTYUKOKIGEN: String? = null,

    @SerializedName("SOU_FUYO_PT")
    var SOUFUYOPT: Int? = null,

    @SerializedName("SOU_RIYO_PT")
    var SOURIYOPT: Int? = null,

    @SerializedName("SOU_TORIHIKI_KINGAKU")
    var SOUTORIHIKIKINGAKU: Int? = null,

    @SerializedName("SOU_TORIHIKI_KENSU")
    var SOUTORIHIKIKENSU: Int? = null,

    @SerializedName("SOU_SIKKO_PT")
    var SOUSIKKOPT: Int? = null,

    @SerializedName("SOU_MINUS_PT")
    var SOUMINUSPT: Int? = null,

    @SerializedName("KOZA_BIKO1")
    var KOZABIKO1: String? = null,

    @SerializedName("KOZA_BIKO2")
    var KOZABIKO2: String? = null,

    @SerializedName("KOZA_BIKO3")
    var KOZABIKO3: String? = null,

    @SerializedName("KOZA_BIKO4")
    var KOZABIKO4: String? = null,

    @SerializedName("KOZA_BIKO5")
    var KOZABIKO5: String? = null,

    @SerializedName("ND_PT_INF")
    var NDPTINF: ArrayList<NDPTINF> = ArrayList(),

    @SerializedName("KIKAN_ZNDK")
    var KIKANZNDK: String? = null,

    @SerializedName("CKN_KIKAN_PT_SU")
    var CKNKIKANPTSU: String? = null,

    @SerializedName("CKN_KIKAN_PT_SYURYO_BI")
    var CKNKIKANPTSYURYOBI: String? = null,

    @SerializedName("KIKAN_INF")
    var KIKANINF: ArrayList<KIKANINF> = ArrayList()
)
