package com.seldedex.ma2.util.geo

/**
 * 市区町村コードのデータ
 */
data class NautilusMunicipalityCode(
    val municipalityCode: Int, // 市区町村コード
    val municipalityCodeString: String, // 市区町村コード 文字列表現
    val municipalityName: String // 市区町村名
)
