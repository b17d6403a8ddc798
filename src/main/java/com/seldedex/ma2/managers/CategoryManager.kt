/*
 * Maps short keys such as "SUIT" or "SHIRT_ALL" onto category and sub-category objects loaded from
 * a bundled JSON asset, with a separate catalogue for each of the four GenderType values.
 * fetchCategories must run first, because it parses the asset and fills the four mutable lists;
 * until then the lists are empty and every lookup returns null. findCategory turns a key into a
 * Japanese title through one of four top-level tables, then scans the matching list for a Category
 * whose titleCategory equals that title. findSubCategory does the same inside one Category's
 * subCategories, using the private sub-category tables. Parallel tables map the same top-level
 * keys to English labels instead.
 */
package com.seldedex.ma2.managers

import android.content.Context
import com.google.gson.Gson
import com.seldedex.ma2.utils.catagory.AokiCategory
import com.seldedex.ma2.utils.catagory.Category
import com.seldedex.ma2.utils.catagory.CategoryUtils
import com.seldedex.ma2.utils.catagory.SubCategory

/**
 * As a singleton, the four lists are state shared by the whole process, and each fetchCategories
 * call replaces them for every later lookup.
 */
object CategoryManager {

    /**
     * Lookups take the catalogue as an Int and compare it with ordinal, not with value. The
     * declaration order 0 to 3 must therefore match the indexes read in fetchCategories;
     * reordering the constants would pair a key table with the wrong list.
     */
    enum class GenderType(val value: String) {
        AOMENS("AO-MENS"),
        AOLADIES("AO-LADIES"),
        SMXMENS("SMX-MENS"),
        SMXLADIES("SMX-LADIES")
    }

    val DEEPLINK_HOST = "app.link"

    /**
     * These lists start empty. fetchCategories reassigns them rather than filling them in place,
     * putting entries 0, 1, 2 and 3 of the parsed data into these four fields in declaration
     * order.
     */
    var mensCategories = arrayListOf<Category>()
    var ladiesCategories = arrayListOf<Category>()
    var smxMensCategories = arrayListOf<Category>()
    var smxLadiesCategories = arrayListOf<Category>()

    /**
     * Each value is the exact title that findCategory compares with titleCategory by string
     * equality. Any difference, even full-width versus half-width brackets, stops a match.
     */
    val mensCategoryMapper = mapOf(
        "SUIT" to "スーツ",
        "SHIRT" to "ワイシャツ",
        "TIE" to "ネクタイ",
        "BELT" to "ベルト",
        "JACKET" to "ジャケット",
        "PANTS" to "パンツ・スラックス",
        "FORMAL" to "フォーマル（礼服・喪服）",
        "GILLET" to "ジレ・ベスト",
        "COAT" to "コート",
        "SHOES" to "シューズ",
        "BAG" to "バッグ",
        "CASUAL" to "カジュアル",
        "UNDERWEAR" to "肌着・靴下",
        "BYGOODS" to "ビジネス小物",
        "FOGOODS" to "フォーマル小物",
        "OUTLET" to "アウトレット"
    )

    /**
     * Holds exactly the sixteen keys of mensCategoryMapper, each paired with an English label
     * instead of the Japanese title.
     */
    val mensCategoryMapperSendEvent = mapOf(
        "SUIT" to "suit",
        "SHIRT" to "dress shirt",
        "TIE" to "tie",
        "BELT" to "belt",
        "JACKET" to "jacket",
        "PANTS" to "pants",
        "FORMAL" to "formal",
        "GILLET" to "vest",
        "COAT" to "coat",
        "SHOES" to "shoes",
        "BAG" to "bag",
        "CASUAL" to "tops and casual",
        "UNDERWEAR" to "socks",
        "BYGOODS" to "business accessories",
        "FOGOODS" to "formal accessories",
        "OUTLET" to "outlet"
    )

    /**
     * Adding two maps builds a new read-only map with the entries of both, and the right side wins
     * on a repeated key. No key repeats here, so the result has the twelve keys SETUP through
     * OUTLET.
     */
    val ladiesCategoryMapper = mapOf(
        "SETUP" to "セットアップスーツ（ジャケット・スカート・パンツ）"
    ) + mapOf(
        "CUT" to "ブラウス・カットソー",
        "KNIT" to "ニット・セーター",
        "SHIRT" to "シャツ",
        "FORMAL" to "レディースフォーマル",
        "ONPICE" to "ワンピース",
        "COAT" to "コート",
        "SHOES" to "パンプス・シューズ",
        "BAG" to "バッグ",
        "BELT" to "ベルト",
        "GOODS" to "アクセサリー・その他",
        "OUTLET" to "アウトレット"
    )

    /**
     * Holds the same twelve keys as ladiesCategoryMapper, paired with English labels.
     */
    val ladiesCategoryMapperEvent = mapOf(
        "SETUP" to "setup",
        "CUT" to "cut and sew",
        "KNIT" to "knit",
        "SHIRT" to "shirt",
        "FORMAL" to "formal",
        "ONPICE" to "one piece",
        "COAT" to "coat",
        "SHOES" to "shoes",
        "BAG" to "bag",
        "BELT" to "belt",
        "GOODS" to "accessories",
        "OUTLET" to "outlet"
    )

    /**
     * The jacket key is spelled JAKET here and in the other SMX men's tables, so
     * findCategory("JACKET", 2) looks up null. The AO men's table uses JACKET instead.
     */
    val smxMensCategoryMapper = mapOf(
        "SHIRT" to "ワイシャツ",
        "TIE" to "ネクタイ",
        "SUIT" to "スーツ",
        "COAT" to "コート",
        "JAKET" to "ジャケット",
        "FORMAL" to "フォーマル（礼服・喪服）",
        "PANTS" to "パンツ・スラックス",
        "SHOES" to "シューズ",
        "BAG" to "バッグ",
        "BELT" to "ベルト",
        "BYGOODS" to "ビジネス小物",
        "FOGOODS" to "フォーマル小物",
        "CASUAL" to "カジュアル",
        "UNDERWEAR" to "肌着・靴下",
        "OUTLET" to "アウトレット"
    )

    val smxMensCategoryMapperEvent = mapOf(
        "SHIRT" to "dress shirt",
        "TIE" to "tie",
        "SUIT" to "suit",
        "COAT" to "coat",
        "JAKET" to "jacket",
        "FORMAL" to "formal",
        "PANTS" to "pants",
        "SHOES" to "shoes",
        "BAG" to "bag",
        "BELT" to "belt",
        "BYGOODS" to "business accessories",
        "FOGOODS" to "formal accessories",
        "CASUAL" to "tops and casual",
        "UNDERWEAR" to "socks",
        "OUTLET" to "outlet"
    )

    /**
     * Shares most keys with ladiesCategoryMapper but not all titles: CUT and SHOES map to
     * different strings here. KNIT, ONPICE and OUTLET are absent, so those keys find nothing for
     * SMXLADIES.
     */
    val smxLadiesCategoryMapper = mapOf(
        "SETUP" to "セットアップスーツ（ジャケット・スカート・パンツ）"
    ) + mapOf(
        "FORMAL" to "レディースフォーマル",
        "COAT" to "コート",
        "CUT" to "カットソー・ブラウス",
        "SHIRT" to "シャツ",
        "SHOES" to "パンプス",
        "BAG" to "バッグ",
        "BELT" to "ベルト",
        "GOODS" to "アクセサリー・その他",
        "UNDERWEAR" to "アンダーウェア"
    )

    /**
     * SETUP maps to "suit" here but to "setup" in ladiesCategoryMapperEvent.
     */
    val smxLadiesCategoryMapperEvent = mapOf(
        "SETUP" to "suit",
        "FORMAL" to "formal",
        "COAT" to "coat",
        "CUT" to "cut and sew",
        "SHIRT" to "shirt",
        "SHOES" to "shoes",
        "BAG" to "bag",
        "BELT" to "belt",
        "GOODS" to "accessories",
        "UNDERWEAR" to "underwear"
    )


    /**
     * Keys are a top-level key, an underscore and a suffix, but findSubCategory uses only the
     * title and searches whichever Category it is given, so the prefix is never checked against
     * that category. Several keys share one title, such as SUIT_PAJAMA and JACKET_PAJAMA, or
     * COAT_CASUAL and CASUAL_OUTER, so either key of a pair finds the same sub-category.
     */
    private val subMensCategoriesMapper = mapOf(
        "SUIT_ALL" to "全てのスーツ",
        "SUIT_2PANTS" to "ツーパンツスーツ（パンツ2本）",
        "SUIT_3PIECE" to "スリーピーススーツ（スーツ+ベスト）",
        "SUIT_WASH" to "洗えるスーツ",
        "SUIT_ALL_SEASONS" to "オールシーズンスーツ",
        "SUIT_RECRUIT" to "ビジネス・就活おすすめスーツ",
        "SUIT_PAJAMA" to "パジャマスーツ（セットアップ）",
        "SUIT_JUNKO_SHIMADA" to "JUNKO SHIMADA JS homme",
        "SUIT_MAJI" to "MAJI",

        "SHIRT_ALL" to "全てのワイシャツ",
        "SHIRT_NON_IRON" to "ノンアイロン",
        "SHIRT_STRETCH" to "スーパーストレッチ",
        "SHIRT_COTTON" to "綿100％",
        "SHIRT_BIZ_POLO" to "ビズポロ",
        "SHIRT_FORMAL" to "フォーマルシャツ",
        "SHIRT_REGULAR" to "レギュラーカラー",
        "SHIRT_BD" to "ボタンダウン",
        "SHIRT_WIDE" to "ワイドカラー",
        "SHIRT_LONG" to "長袖",
        "SHIRT_HALF" to "半袖",

        "TIE_ALL" to "全てのネクタイ",
        "TIE_STRIPE" to "ストライプ",
        "TIE_CHECKED" to "チェック",
        "TIE_DOT" to "ドット・小紋",
        "TIE_PLAIN" to "無地",
        "TIE_SLIM" to "スリムタイ",
        "TIE_BOW" to "蝶ネクタイ（ボウタイ）",
        "TIE_FORMAL" to "フォーマル用（慶事）ネクタイ",
        "TIE_BLACK" to "フォーマル用（弔事）ネクタイ",
        "TIE_RECRUIT" to "就活おすすめネクタイ",

        "BELT_ALL" to "全てのベルト",

        "JACKET_ALL" to "全てのジャケット",
        "JACKET_SETUP" to "セットアップジャケット",
        "JACKET_BLAZER" to "ブレザー",
        "JACKET_PAJAMA" to "パジャマスーツ（セットアップ）",
        "JACKET_WASH" to "洗えるジャケット",
        "JACKET_STRETCH" to "スーパーストレッチジャケット",
        "JACKET_JAPAN" to "日本製生地使用",

        "PANTS_ALL" to "全てのパンツ・スラックス",
        "PANTS_NON_IRON" to "ノンアイロンパンツ",
        "PANTS_BIZ_CASUAL" to "カジュアルパンツ",
        "PANTS_WAIST_STRETCH" to "ウエストらくらくパンツ",
        "PANTS_SUSOAGE" to "裾上げ済みパンツ",

        "FORMAL_ALL" to "全てのフォーマル",
        "FORMAL_SINGLE" to "シングルフォーマル",
        "FORMAL_DOUBLE" to "ダブルフォーマル",

        "GILLET_ALL" to "全てのジレ・ベスト",

        "COAT_ALL" to "全てのコート",
        "COAT_BIZ" to "ビジネスコート",
        "COAT_CASUAL" to "カジュアルアウター",

        "SHOES_ALL" to "全てのシューズ",
        "SHOES_LIGHT" to "超軽量シューズ",
        "SHOES_WIDE" to "幅広(3E)",

        "BAG_ALL" to "全てのバッグ",
        "BAG_BRIEF" to "ブリーフバッグ",
        "BAG_BACKPACK" to "バックパック(リュック)",
        "BAG_TOTE" to "トートバッグ",
        "BAG_GARMENT" to "ガーメントバッグ",
        "BAG_2WAY" to "2WAYバッグ",
        "BAG_3WAY" to "3WAYバッグ",

        "CASUAL_ALL" to "全てのカジュアル",
        "CASUAL_SHIRT" to "カジュアルシャツ",
        "CASUAL_TOPS" to "カジュアルトップス",
        "CASUAL_PANTS" to "カジュアルパンツ",
        "CASUAL_OUTER" to "カジュアルアウター",

        "UNDERWEAR_ALL" to "全ての肌着・靴下",
        "UNDERWEAR_INNER" to "肌着",
        "UNDERWEAR_BOXERS" to "トランクス・ボクサーパンツ",
        "UNDERWEAR_SOCKS" to "靴下",
        "UNDERWEAR_OTHER" to "その他",

        "BYGOODS_ALL" to "全てのビジネス小物",
        "BYGOODS_LEATHER" to "革小物",
        "BYGOODS_SCARF" to "ストール・マフラー",
        "BYGOODS_GLOBE" to "グローブ（手袋）",
        "BYGOODS_CUFFS" to "カフリンクス（カフス）",
        "BYGOODS_TIE_BAR" to "タイバー（タイピン）",
        "BYGOODS_LAPEL_PIN" to "ラペルピン",
        "BYGOODS_POCKET_CHIEF" to "ポケットチーフ",
        "BYGOODS_OTHER" to "その他",

        "FOGOODS_ALL" to "全てのフォーマル小物",

        "OUTLET_ALL" to "全てのアウトレット商品"
    )

    /**
     * Short titles repeat across groups; for example, CUT_LONG and SHIRT_LONG both map to 長袖. So
     * findSubCategory(cutCategory, "SHIRT_LONG", 1) can return a sub-category of the cut category.
     * ONPICE has only ONPICE_DRESS and no _ALL key.
     */
    private val subLadiesCategoriesMapper = mapOf(
        "SETUP_ALL" to "全てのセットアップスーツ",
        "SETUP_SETUP" to "スーツ（セットアップ）",
        "SETUP_JACKET" to "ジャケット",
        "SETUP_PANTS" to "パンツ",
        "SETUP_SKIRT" to "スカート",
        "SETUP_WASH" to "洗える セットアップスーツ",
        "SETUP_JUNKO_SHIMADA" to "SUITS by JUNKO SHIMADA",
        "SETUP_RECRUIT" to "就活おすすめスーツ",

        "CUT_ALL" to "全てのブラウス・カットソー",
        "CUT_LONG" to "長袖",
        "CUT_7BU" to "七分袖",
        "CUT_HALF" to "半袖",

        "KNIT_ALL" to "全てのニット・セーター",
        "KNIT_LONG" to "長袖・七分袖",
        "KNIT_HALF" to "半袖",
        "KNIT_CARDIGAN" to "カーディガン",

        "SHIRT_ALL" to "全てのシャツ",
        "SHIRT_LONG" to "長袖",
        "SHIRT_HALF" to "半袖・七分袖",
        "SHIRT_SKIPPER" to "スキッパーカラー",
        "SHIRT_REGULAR" to "シャツカラー",
        "SHIRT_BAND" to "バンドカラー",
        "SHIRT_NON_IRON" to "ノンアイロン",
        "SHIRT_KETAIANTEI" to "形態安定",
        "SHIRT_RECRUIT" to "就活おすすめ",

        "FORMAL_ALL" to "全てのフォーマル",
        "FORMAL_ENSEMBLE" to "アンサンブル",
        "FORMAL_FRONT_OPEN" to "前開きファスナー",
        "FORMAL_SETUP" to "セットアップ",

        "ONPICE_DRESS" to "全てのワンピース",

        "COAT_ALL" to "全てのコート",
        "COAT_TRENCH" to "トレンチコート",
        "COAT_WOOL" to "ウール混コート",

        "SHOES_ALL" to "全てのパンプス・シューズ",

        "BAG_ALL" to "全てのバッグ",
        "BAG_RECRUIT" to "就活おすすめバッグ",
        "BAG_A4" to "A4サイズ対応バッグ",
        "BAG_PC" to "PC対応バッグ",

        "GOODS_ALL" to "全てのアクセサリー・その他",
        "GOODS_BIZ" to "ビジネス小物",
        "GOODS_FORMAL" to "フォーマル小物",

        "OUTLET_ALL" to "全てのアウトレット商品",

        "BELT_ALL" to "全てのベルト"
    )

    /**
     * Apart from SETUP and GOODS, each group has only its _ALL key, so any other suffix finds
     * nothing for SMXLADIES.
     */
    private val subSMXLadiesCategoriesMapper = mapOf(
        "SETUP_ALL" to "全てのセットアップスーツ",
        "SETUP_SETUP" to "スーツ（セットアップ）",
        "SETUP_JACKET" to "ジャケット",
        "SETUP_PANTS" to "パンツ",
        "SETUP_SKIRT" to "スカート",

        "FORMAL_ALL" to "全てのレディースフォーマル",

        "COAT_ALL" to "全てのコート",

        "CUT_ALL" to "全てのカットソー・ブラウス",

        "SHIRT_ALL" to "全てのシャツ",

        "UNDERWEAR_ALL" to "全てのアンダーウェア",

        "SHOES_ALL" to "全てのパンプス",

        "BAG_ALL" to "全てのバッグ",

        "BELT_ALL" to "全てのベルト",

        "GOODS_ALL" to "全てのアクセサリー・その他",
        "GOODS_BIZ" to "ビジネス小物",
        "GOODS_FORMAL" to "フォーマル小物"
    )


    /**
     * Uses the JAKET prefix, matching smxMensCategoryMapper, so JACKET_ALL looks up null with
     * SMXMENS.
     */
    private val subSMXMensCategoriesMapper = mapOf(
        "SHIRT_ALL" to "全てのワイシャツ",
        "SHIRT_NON_IRON" to "ノンアイロンシャツ",
        "SHIRT_BD" to "ボタンダウン",
        "SHIRT_WIDE" to "ワイドカラー",
        "SHIRT_REGULAR" to "レギュラーカラー",
        "SHIRT_LONG" to "長袖シャツ",
        "SHIRT_HALF" to "半袖シャツ",
        "SHIRT_KNIT" to "ニット生地",
        "SHIRT_COTTON" to "綿100％",

        "TIE_ALL" to "全てのネクタイ",
        "TIE_STRIPE" to "ストライプ",
        "TIE_CHECKED" to "チェック",
        "TIE_DOT" to "小紋",
        "TIE_PLAIN" to "無地",

        "SUIT_ALL" to "全てのスーツ",
        "SUIT_2PANTS" to "ツーパンツスーツ（パンツ2本）",
        "SUIT_WASH" to "洗えるスーツ",
        "SUIT_ALL_SEASONS" to "オールシーズンスーツ",
        "SUIT_PAJAMA" to "パジャマスーツ（セットアップ）",

        "COAT_ALL" to "全てのコート",

        "JAKET_ALL" to "全てのジャケット",
        "JAKET_SETUP" to "セットアップジャケット",
        "JAKET_PAJAMA" to "パジャマスーツ（セットアップ）",

        "FORMAL_ALL" to "全てのフォーマル",
        "FORMAL_SINGLE" to "シングルフォーマル",
        "FORMAL_DOUBLE" to "ダブルフォーマル",

        "PANTS_ALL" to "全てのパンツ・スラックス",
        "PANTS_SUSOAGE" to "裾上げ済みパンツ",

        "SHOES_ALL" to "全てのシューズ",

        "BAG_ALL" to "全てのバッグ",

        "BELT_ALL" to "全てのベルト",

        "BYGOODS_ALL" to "全てのビジネス小物",
        "BYGOODS_LEATHER" to "革小物",
        "BYGOODS_CUFFS" to "カフリンクス（カフス）",
        "BYGOODS_TIE_BAR" to "タイバー（タイピン）",
        "BYGOODS_LAPEL_PIN" to "ラペルピン",
        "BYGOODS_POCKET_CHIEF" to "ポケットチーフ",
        "BYGOODS_OTHER" to "その他",

        "FOGOODS_ALL" to "全てのフォーマル小物",

        "CASUAL_ALL" to "全てのカジュアル",
        "CASUAL_TOPS" to "カジュアルトップス",
        "CASUAL_TSHIRT" to "カットソー（Tシャツ）",
        "CASUAL_PANTS" to "カジュアルパンツ",
        "CASUAL_TRACK_SUIT" to "ジャージ",
        "CASUAL_OUTER" to "カジュアルアウター",

        "UNDERWEAR_ALL" to "全ての肌着・靴下",

        "OUTLET_ALL" to "全てのアウトレット商品"
    )

    /**
     * Reads "AokiCategory.json" synchronously through CategoryUtils and parses it with Gson into
     * AokiCategory. It expects categoriesMain to hold at least four entries, in the order of the
     * GenderType constants.
     */
    fun fetchCategories(context: Context) {

        val aokiCategoryData = Gson().fromJson(CategoryUtils.getAssetJsonData(context, "AokiCategory.json"), AokiCategory::class.java)

        // Each !! throws NullPointerException when categoriesMain or that entry's categories is
        // null, and fewer than four entries makes get throw an index exception. If a later line
        // throws, the lists assigned earlier in this call stay replaced while the remaining ones
        // keep their previous values.
        mensCategories = aokiCategoryData.categoriesMain?.get(0)?.categories!!
        ladiesCategories = aokiCategoryData.categoriesMain?.get(1)?.categories!!
        smxMensCategories = aokiCategoryData.categoriesMain?.get(2)?.categories!!
        smxLadiesCategories = aokiCategoryData.categoriesMain?.get(3)?.categories!!
    }

    // When several entries match, the last one in the list wins.
    fun findCategory(cateString: String, genderType: Int): Category? {
        // Stays null when genderType matches no ordinal (anything outside 0 to 3), when the list
        // is empty, or when no title matches.
        var categoryFound: Category? = null
        // For example, findCategory("SUIT", 0) takes this branch, looks up スーツ and scans
        // mensCategories for a category titled スーツ.
        if (genderType == GenderType.AOMENS.ordinal) {
            // A key absent from the table looks up null, and Kotlin's == between null and a title
            // is true only when the title is also null.
            mensCategories.forEach { category ->
                if (mensCategoryMapper[cateString] == category.titleCategory) {
                    categoryFound = category
                    // return@forEach ends only this lambda call, not the loop, so the scan
                    // continues and a later match overwrites categoryFound.
                    return@forEach
                }
            }
        } else if (genderType == GenderType.AOLADIES.ordinal) {
            ladiesCategories.forEach { category ->
                if (ladiesCategoryMapper[cateString] == category.titleCategory) {
                    categoryFound = category
                    return@forEach
                }
            }
        } else if (genderType == GenderType.SMXMENS.ordinal) {
            smxMensCategories.forEach { category ->
                if (smxMensCategoryMapper[cateString] == category.titleCategory) {
                    categoryFound = category
                    return@forEach
                }
            }
        } else if (genderType == GenderType.SMXLADIES.ordinal) {
            smxLadiesCategories.forEach { category ->
                if (smxLadiesCategoryMapper[cateString] == category.titleCategory) {
                    categoryFound = category
                    return@forEach
                }
            }
        }
        return categoryFound
    }

    // When several entries match, the last one in the list wins.
    fun findSubCategory(category: Category, kw: String , genderType: Int): SubCategory? {
        // The result is also null when category.subCategories is null, because ?.forEach then runs
        // nothing.
        var subCategoryFound: SubCategory? = null

        // Chooses the sub-table by catalogue only; nothing checks that the category argument comes
        // from that catalogue. For example, findSubCategory(shirtCategory, "SHIRT_ALL", 2)
        // compares titles with 全てのワイシャツ, while passing 1 would compare them with 全てのシャツ.
        if (genderType == GenderType.AOMENS.ordinal) {
            category.subCategories?.forEach { subCategory ->
                if (subMensCategoriesMapper[kw] == subCategory.titleCategory) {
                    subCategoryFound = subCategory
                    // As in findCategory, this continues the scan, so a later sub-category with
                    // the same title replaces the earlier one.
                    return@forEach
                }
            }
        } else if (genderType == GenderType.AOLADIES.ordinal) {
            category.subCategories?.forEach { subCategory ->
                if (subLadiesCategoriesMapper[kw] == subCategory.titleCategory) {
                    subCategoryFound = subCategory
                    return@forEach
                }
            }
        } else if (genderType == GenderType.SMXMENS.ordinal) {
            category.subCategories?.forEach { subCategory ->
                if (subSMXMensCategoriesMapper[kw] == subCategory.titleCategory) {
                    subCategoryFound = subCategory
                    return@forEach
                }
            }
        } else if (genderType == GenderType.SMXLADIES.ordinal) {
            category.subCategories?.forEach { subCategory ->
                if (subSMXLadiesCategoriesMapper[kw] == subCategory.titleCategory) {
                    subCategoryFound = subCategory
                    return@forEach
                }
            }
        }
        return subCategoryFound
    }
}
