/*
 * Maps each numeric prefecture code to its two-digit string form and its Japanese name, in code
 * order from 1 to 47, plus a catch-all OTHER entry. The companion lookup turns a possibly null
 * integer from elsewhere back into an entry, or into null when nothing matches.
 */
package com.seldedex.ma2.util.geo

/**
 * 都道府県コード
 */
enum class NautilusPrefectureCode(
    val prefectureCode: Int,
    val prefectureCodeString: String,
    val prefectureName: String
) {
    HOKKAIDO(1, "01", "北海道"),
    AOMORI(2, "02", "青森県"),
    IWATE(3, "03", "岩手県"),
    MIYAGI(4, "04", "宮城県"),
    AKITA(5, "05", "秋田県"),
    YAMAGATA(6, "06", "山形県"),
    FUKUSIMA(7, "07", "福島県"),
    IBARAKI(8, "08", "茨城県"),
    TOCHIGI(9, "09", "栃木県"),
    GUNMA(10, "10", "群馬県"),
    SAITAMA(11, "11", "埼玉県"),
    CHIBA(12, "12", "千葉県"),
    TOKYO(13, "13", "東京都"),
    KANAGAWA(14, "14", "神奈川県"),
    NIIGATA(15, "15", "新潟県"),
    TOYAMA(16, "16", "富山県"),
    ISHIKAWA(17, "17", "石川県"),
    FUKUI(18, "18", "福井県"),
    YAMANASHI(19, "19", "山梨県"),
    NAGANO(20, "20", "長野県"),
    GIFU(21, "21", "岐阜県"),
    SHIZUOKA(22, "22", "静岡県"),
    AICHI(23, "23", "愛知県"),
    MIE(24, "24", "三重県"),
    SHIGA(25, "25", "滋賀県"),
    KYOTO(26, "26", "京都府"),
    OSAKA(27, "27", "大阪府"),
    HYOGO(28, "28", "兵庫県"),
    NARA(29, "29", "奈良県"),
    WAKAYAMA(30, "30", "和歌山県"),
    TOTTORI(31, "31", "鳥取県"),
    SHIMANE(32, "32", "島根県"),
    OKAYAMA(33, "33", "岡山県"),
    HIROSHIMA(34, "34", "広島県"),
    YAMAGUCHI(35, "35", "山口県"),
    TOKUSHIMA(36, "36", "徳島県"),
    KAGAWA(37, "37", "香川県"),
    EHIME(38, "38", "愛媛県"),
    KOCHI(39, "39", "高知県"),
    FUKUOKA(40, "40", "福岡県"),
    SAGA(41, "41", "佐賀県"),
    NAGASAKI(42, "42", "長崎県"),
    KUMAMOTO(43, "43", "熊本県"),
    OITA(44, "44", "大分県"),
    MIYAZAKI(45, "45", "宮崎県"),
    KAGOSHIMA(46, "46", "鹿児島県"),
    OKINAWA(47, "47", "沖縄県"),
    /**
     * OTHER sits outside the 1 to 47 range, so a value of 99 resolves to it, while a code such as
     * 48 or 0 still finds nothing.
     */
    OTHER(99, "99", "その他");

    companion object {
        /**
         * Scans the entries in declaration order and returns the first one whose code equals the
         * argument. For example, 13 gives TOKYO. A null argument never equals an Int, so it falls
         * through to null, as does any unknown number.
         */
        fun fromTypeValue(typeValue: Int?): NautilusPrefectureCode? {
            for (code in NautilusPrefectureCode.values()) {
                if (code.prefectureCode == typeValue) {
                    return code
                }
            }
            return null
        }
    }
}
