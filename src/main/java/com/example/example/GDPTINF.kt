/*
 * Holds one JSON object read by Gson, each property bound to the key named in its SerializedName
 * annotation; three keys are nullable text and two are string arrays.
 */
package com.example.example

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every parameter has a default, so a key missing from the JSON keeps its property null or an
 * empty list.
 */
data class GDPTINF(
        @field:SerializedName("GD_PT_ZNDK")
        var GDPTZNDK:String?=null,

        @field:SerializedName("GD_PT_YUKO_KIGEN")
        var GDPTYUKOKIGEN:ArrayList<String> = ArrayList<String>(),

        @field:SerializedName("KIKAN_ZNDK")
        var KIKANZNDK:String?=null,

        @field:SerializedName("CKN_KIKAN_PT_SU")
        var CKNKIKANPTSU:String?=null,

        @field:SerializedName("CKN_KIKAN_PT_SYURYO_BI")
        var CKNKIKANPTSYURYOBI:ArrayList<String> = ArrayList<String>()
)
