/*
 * Handles the size picker. On confirmation it turns the chosen positions into size codes and a
 * display label. When the dialog asks for the user's size, it finds the position of the saved
 * size. Both paths read fragment.mListSizeFilter, which CategoryConfirmListener refills from the
 * chosen category.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import com.seldedex.ma2.databinding.FragmentListProductFindBinding
import com.seldedex.ma2.utils.DialogUtils

internal class SizeConfirmListener(
    private val fragment: ListProductFindFragment,
    private val binding: FragmentListProductFindBinding
) : DialogUtils.OnConfirmFilterListener {
    override fun onConfirmFilterListener(listChose: List<Int>) {
        val listSizeParam = arrayListOf<String>()

        var listSize = ""
        var sizeCode = ""

        for (i in listChose) {
            // ”マイサイズ”の項目は検索条件に含めない。
            if (fragment.mListSizeFilter[i].second != "マイサイズ") {
                // Each label gets a space and then "、" unless it is the last position, so labels S
                // and M give "S 、M ".
                listSize +=
                    fragment.mListSizeFilter[i].second +
                    " " +
                    if (listChose.indexOf(i) == listChose.size - 1) "" else "、"
                sizeCode +=
                    fragment.mListSizeFilter[i].first +
                    " " +
                    if (listChose.indexOf(i) == listChose.size - 1) "" else "、"
                listSizeParam.add(fragment.mListSizeFilter[i].first)
            }
        }

        // Every chosen position is kept here, including the my-size entry, even though the search
        // codes leave it out.
        fragment.mListSize = listChose.toList()
        fragment.paramSeachProduct.searchSizeCode = listSizeParam
        binding.civSortTypeProductTypeSize.setmultiLine()
        binding.civSortTypeProductTypeSize.setTextValue(listSize)
    }

    override fun onMySizeClickListener(): List<Int>? {
        // 性別の選択値に応じたマイサイズに一致するサイズの位置を返す。

        val returnMySizeList = arrayListOf<Int>()

        // 性別の選択値に"メンズ"を含むかどうかでマイサイズの情報を取得
        val userMySizeCategory =
            if (binding.civSortTypeGender.getTextValue().contains("メンズ")) {
                fragment.getMenMySizeCategoryInfo()
            } else {
                fragment.getLadyMySizeCategoryInfo()
            }

        // mListSizeFilter から当てはまるマイサイズの要素の位置を算出する。
        for (index in userMySizeCategory.indices) {
            val flt = userMySizeCategory[index]
            // Each my-size entry and each filter label are both passed through getTargetMySize
            // before being compared. The first match in category order wins, and empty entries are
            // skipped.
            val mySizeCategoryInfo = fragment.getTargetMySize(userMySizeCategory[index])

            for (i in fragment.mListSizeFilter.indices) {
                if (userMySizeCategory[index].isEmpty()) break
                if (fragment.getTargetMySize(fragment.mListSizeFilter[i].second) == mySizeCategoryInfo) {
                    // At most one position is returned, and no match gives an empty list, not
                    // null.
                    return listOf(i)
                }
            }

            if (returnMySizeList.isNotEmpty()) {
                return listOf(returnMySizeList.first())
            }
        }

        // 当てはまる"マイサイズ"がない場合
        return emptyList()
    }
}
