/*
 * Holds one record decoded from JSON by Gson. Each property's @SerializedName key is the name on
 * the wire, so renaming a Kotlin property is harmless but changing the annotation string breaks
 * mapping. Every value is kept as a nullable String, apart from the nested NDPTINF and KIKANINF
 * objects. Callers must therefore parse any numbers or dates themselves and handle null.
 */
package com.seldedex.ma2.api.model.model

import com.example.example.KIKANINF
import com.example.example.NDPTINF
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor. Gson uses it,
 * so a key missing from the JSON leaves its property null. The data class's equals, hashCode and
 * copy cover all 23 properties.
 */
data class TUKAINF3 (

  @SerializedName("TUKA_ID")
  var TUKAID: String? = null,
  @SerializedName("TUKA_MEI")
  var TUKAMEI: String? = null,
  @SerializedName("KOZA_SYOKAI_TORIHIKI_BI")
  var KOZASYOKAITORIHIKIBI: String? = null,
  @SerializedName("KOZA_SAISYU_TORIHIKI_BI")
  var KOZASAISYUTORIHIKIBI: String? = null,
  @SerializedName("KOZA_STS")
  var KOZASTS: String? = null,
  @SerializedName("ZNDK")
  var ZNDK: String? = null,
  @SerializedName("PT_YUKO_KIGEN")
  var PTYUKOKIGEN: String? = null,
  @SerializedName("SOU_FUYO_PT")
  var SOUFUYOPT: String? = null,
  @SerializedName("SOU_RIYO_PT")
  var SOURIYOPT: String? = null,
  @SerializedName("SOU_TORIHIKI_KINGAKU")
  var SOUTORIHIKIKINGAKU: String? = null,
  @SerializedName("SOU_TORIHIKI_KENSU")
  var SOUTORIHIKIKENSU: String? = null,
  @SerializedName("SOU_SIKKO_PT")
  var SOUSIKKOPT: String? = null,
  @SerializedName("SOU_MINUS_PT")
  var SOUMINUSPT: String? = null,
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
  var NDPTINF: NDPTINF? = null,
  @SerializedName("KIKAN_ZNDK")
  var KIKANZNDK: String? = null,
  @SerializedName("CKN_KIKAN_PT_SU")
  var CKNKIKANPTSU: String? = null,
  @SerializedName("CKN_KIKAN_PT_SYURYO_BI")
  var CKNKIKANPTSYURYOBI: String? = null,
  @SerializedName("KIKAN_INF")
  var KIKANINF: KIKANINF? = null
)
