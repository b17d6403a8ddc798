/*
 * Chooses a coupon's display layout from its barcode data, sheet limit, use type and use datetime.
 * Having both barcode and barcodeImagePath selects the barcode family; maxSheet then separates
 * unlimited (0) from limited (positive), and useType with useDatetime picks a button or text
 * variant. Any combination not listed falls to INVALID.
 */
package com.seldedex.ma2.coupon.view

enum class CouponViewType {
    UNLIMITED,
    UNLIMITED_BUTTON,
    UNLIMITED_TEXT,
    LIMITED_BUTTON,
    LIMITED_TEXT,
    /* ------------------------------------------------------------------------------------------------------------ */
    /* バーコード表示有りのクーポンパターン */
    /* ------------------------------------------------------------------------------------------------------------ */
    UNLIMITED_SHOW_BARCODE,
    UNLIMITED_BUTTON_HIDE_BARCODE,
    UNLIMITED_TEXT_SHOW_BARCODE,
    LIMITED_BUTTON_HIDE_BARCODE,
    LIMITED_TEXT_SHOW_BARCODE,
    /* ------------------------------------------------------------------------------------------------------------ */
    //以上どれにも当てはまらない場合
    INVALID;

    companion object{
        fun decideCouponViewType(barcode: String?, barcodeImagePath: String?, maxSheet: Int?, useType: Int?, useDatetime: String?): CouponViewType{
            // A null maxSheet is treated as 0, so a coupon with no limit data is handled as
            // unlimited; a null useType likewise becomes type 0.
            val coalescedMaxSheet = maxSheet ?: 0
            val coalescedUseType = useType ?: 0
            // Both barcode fields must be non-null; a coupon with only one of them gets the plain
            // layouts.
            return if(barcode != null && barcodeImagePath != null) {
                // this is barcode type coupon.
                when(coalescedMaxSheet){
                    // The 0 case must stay before the range below, which also contains 0, so the
                    // range only catches positive values and negatives fall to else.
                    0->{
                        when(coalescedUseType){
                            0->{if(useDatetime == null) UNLIMITED_SHOW_BARCODE else INVALID}
                            // useType 1 shows a button until useDatetime is set, then text; in
                            // barcode layouts the barcode is hidden while the button shows, e.g.
                            // useDatetime null gives UNLIMITED_BUTTON_HIDE_BARCODE.
                            1->{if(useDatetime == null) UNLIMITED_BUTTON_HIDE_BARCODE else UNLIMITED_TEXT_SHOW_BARCODE}
                            // useType 2 gives the same results as useType 0 here.
                            2->{if(useDatetime == null) UNLIMITED_SHOW_BARCODE else INVALID}
                            else->INVALID
                        }
                    }
                    in 0..Int.MAX_VALUE->{
                        when(coalescedUseType){
                            // A limited barcode coupon only has a layout for useType 1.
                            0->{INVALID}
                            1->{if(useDatetime == null) LIMITED_BUTTON_HIDE_BARCODE else LIMITED_TEXT_SHOW_BARCODE}
                            2->{INVALID}
                            else->INVALID
                        }
                    }
                    else->INVALID
                }
            }else{
                // is maybe not barcode type.
                when(coalescedMaxSheet){
                    // is unlimited
                    0 -> {
                        when (coalescedUseType) {
                            // Unlimited types 0 and 2 accept no use datetime; a set one gives
                            // INVALID.
                            0 -> {if(useDatetime == null) UNLIMITED else INVALID}
                            1 -> {if(useDatetime == null) UNLIMITED_BUTTON else UNLIMITED_TEXT}
                            2 -> {if(useDatetime == null) UNLIMITED else INVALID}
                        else -> INVALID
                        }
                    }
                    // is limited
                    in 0..Int.MAX_VALUE -> {
                        when (coalescedUseType) {
                            0 -> INVALID
                            // Example: maxSheet 5, useType 1 with useDatetime set gives
                            // LIMITED_TEXT, while useType 0 gives INVALID.
                            1 -> {if(useDatetime == null) LIMITED_BUTTON else LIMITED_TEXT}
                            2 -> INVALID
                        else -> INVALID
                        }
                    }

                    else -> INVALID
                }
            }
        }
    }
}
