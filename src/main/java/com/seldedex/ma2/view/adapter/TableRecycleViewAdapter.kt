/*
 * Shows a member's clothing sizes as a table in a RecyclerView, with a header row followed by one
 * row per garment. At construction it builds both a male and a female table from memberInfoFull,
 * using getTextTitleByCode to turn each size and its comma-separated adjustment value into a row
 * of strings, and then shows the male table. setGender points listRow at one of the two prebuilt
 * tables, and the listRow setter refreshes the whole list. ViewHolder.onBind sets each row's cell
 * text, visibility, colours, fonts and minimum heights from the row's strings and its position.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.databinding.RowTableMySizeBinding
import com.seldedex.ma2.ext.toPx
import com.seldedex.ma2.utils.catagory.CategoryUtils
import com.seldedex.ma2.utils.catagory.filter.MySize
import com.seldedex.ma2.utils.catagory.filter.MySizeList

class TableRecycleViewAdapter(
    var memberInfoFull: ResponeMemberInfo? = null
): RecyclerView.Adapter<TableRecycleViewAdapter.ViewHolder>() {
    /**
     * Taken from the parent in onCreateViewHolder. onBindViewHolder reads it with !!, which relies
     * on a holder being created before one is bound.
     */
    var mContext: Context? = null
    var femaleSizeTable: List<List<String>>? = null
    /**
     * The rows currently shown. Assigning a new list redraws every row through
     * notifyDataSetChanged.
     */
    var listRow: List<List<String>> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var maleSizeTable: List<List<String>>? = null

    /**
     * The tables are built once, so changing memberInfoFull later does not rebuild them. When the
     * member or a field is null, memberInfoFull?.x.toString() gives the text "null", and
     * getTextTitleByCode turns that into 未設定.
     */
    init {
        // Parses the MySize.json asset through the application instance. MAApplication.mSelf must
        // already be set, or the !! throws.
        val gson = Gson().fromJson(
            CategoryUtils.getAssetJsonData(MAApplication.mSelf!!, "MySize.json"),
            MySizeList::class.java
        )
        val listMySize = gson.mySize
        // Row 0 becomes the styled header in onBind. Bottoms use type 3, which keeps a single
        // adjustment value as written. The other garments use type 2, which adds the ウエスト prefix
        // unless the value starts with 股下.
        val listFemaleSizeCode = listOf(
            listOf("", "サイズ", "補正情報", "未設定", "未設定"),
            getTextTitleByCode(listMySize, "ジャケット", memberInfoFull?.jacketSizeL.toString(), memberInfoFull?.jacketAdjustL.toString(), 2),
            getTextTitleByCode(listMySize, "ボトムス", memberInfoFull?.pantsSizeL.toString(), memberInfoFull?.pantsAdjustL.toString(), 3),
            getTextTitleByCode(listMySize, "スカート", memberInfoFull?.skirtSizeL.toString(), memberInfoFull?.skirtAdjustL.toString(), 2),
            getTextTitleByCode(listMySize, "トップス", memberInfoFull?.topsSizeL.toString(), memberInfoFull?.topsAdjustL.toString(), 2),
            getTextTitleByCode(listMySize, "パンプス", memberInfoFull?.pumpSizeL.toString(), memberInfoFull?.pumpAdjustL.toString(), 2),
            getTextTitleByCode(listMySize, "コート", memberInfoFull?.coatSizeL.toString(), memberInfoFull?.coatAdjustL.toString(), 2),
            getTextTitleByCode(listMySize, "フォーマル", memberInfoFull?.formalSizeL.toString(), memberInfoFull?.formalAdjustL.toString(), 2),
        )

        femaleSizeTable = listFemaleSizeCode.toList()
        // Every male row uses type 2. The \n in some labels splits them over two lines in the
        // label cell.
        val listMaleSizeCode = listOf(
            listOf("", "サイズ", "補正情報", "未設定", "未設定"),
            getTextTitleByCode(listMySize, "スーツ・\nフォーマル", memberInfoFull?.suitSize.toString(), memberInfoFull?.suitAdjust.toString(), 2),
            getTextTitleByCode(listMySize, "ワイシャツ", memberInfoFull?.shirtSize.toString(), memberInfoFull?.shirtAdjust.toString(), 2),
            getTextTitleByCode(listMySize, "ジャケット", memberInfoFull?.jacketSize.toString(), memberInfoFull?.jacketAdjust.toString(), 2),
            getTextTitleByCode(listMySize, "スラックス", memberInfoFull?.slacksSize.toString(), memberInfoFull?.slacksAdjust.toString(), 2),
            getTextTitleByCode(listMySize, "カジュアル\nトップス", memberInfoFull?.topsSize.toString(), memberInfoFull?.topsAdjust.toString(), 2),
            getTextTitleByCode(listMySize, "シューズ", memberInfoFull?.shoesSize.toString(), memberInfoFull?.shoesAdjust.toString(), 2),
            getTextTitleByCode(listMySize, "コート・\nアウター", memberInfoFull?.coatSize.toString(), memberInfoFull?.coatAdjust.toString(), 2),
        )
        maleSizeTable = listMaleSizeCode.toList()
        listRow = maleSizeTable!!
    }

    /**
     * Only 0 selects the male table, and every other value selects the female one. Both tables are
     * set in init, so the !! holds.
     */
    fun setGender(genderType: Int) {
        val list = if (genderType.equals(0)) maleSizeTable else femaleSizeTable
        listRow = list!!
    }

    class ViewHolder(var binding: RowTableMySizeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Cells map as list[0] label, list[1] size, list[2] first adjustment line, and list[3] and
         * list[4] further adjustment lines. The list needs at least five items.
         */
        fun onBind(mContext: Context, position: Int, list: List<String>) {
            binding.tvHeaderRowTable.text = list[0]
            binding.tvColumn2.text = list[1]
            binding.tvColumn31.text = list[2]
            binding.tvColumn32.text = list[3]
            binding.tvColumn33.text = list[4]

            // The extra adjustment cells collapse when they hold the size_text_empty string, and
            // their dividers follow them. A row with one adjustment therefore shows a single
            // adjustment cell.
            binding.tvColumn32.visibility =
                if (TextUtils.equals(
                        list[3],
                        mContext.getString(R.string.size_text_empty)
                    )
                ) View.GONE else View.VISIBLE
            binding.tvColumn33.visibility =
                if (TextUtils.equals(
                        list[4],
                        mContext.getString(R.string.size_text_empty)
                    )
                ) View.GONE else View.VISIBLE

            binding.vDivRow32.visibility =
                if (binding.tvColumn32.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            binding.vDivRow33.visibility =
                if (binding.tvColumn33.visibility == View.VISIBLE) View.VISIBLE else View.GONE


            // The size cell and the first adjustment cell always stay visible. An empty value is
            // only drawn in text_my_size_empty instead of black.
            if (TextUtils.equals(
                    list[1],
                    mContext.getString(R.string.size_text_empty)
                )
            ) binding.tvColumn2.setTextColor(mContext.getColor(R.color.text_my_size_empty))
            else binding.tvColumn2.setTextColor(mContext.getColor(R.color.black))
            if (TextUtils.equals(
                    list[2],
                    mContext.getString(R.string.size_text_empty)
                )
            ) binding.tvColumn31.setTextColor(mContext.getColor(R.color.text_my_size_empty))
            else binding.tvColumn31.setTextColor(mContext.getColor(R.color.black))

            // Only the first row gets header colours, the W6 font and a fixed 30dp height. A holder
            // rebound to another row gets the layout's plain cells back.
            if (position == 0) {
                binding.tvHeaderRowTable.setBackgroundColor(mContext.getColor(R.color.white))
                binding.tvColumn2.setBackgroundColor(mContext.getColor(R.color.background_header_table))
                binding.tvColumn31.setBackgroundColor(mContext.getColor(R.color.background_header_table))
                val hiraginoKakuGothicProW6 =
                    ResourcesCompat.getFont(mContext, R.font.hiragino_kaku_gothic_pro_w6)
                binding.tvColumn2.typeface = hiraginoKakuGothicProW6
                binding.tvColumn31.typeface = hiraginoKakuGothicProW6
                val layoutParams = binding.llView.layoutParams
                layoutParams.height = 30.toPx
                binding.llView.layoutParams = layoutParams
            } else {
                binding.tvHeaderRowTable.background = null
                binding.tvColumn2.background = null
                binding.tvColumn31.background = null
                binding.tvColumn2.typeface = Typeface.DEFAULT
                binding.tvColumn31.typeface = Typeface.DEFAULT
                val layoutParams = binding.llView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.llView.layoutParams = layoutParams
            }

            // Row height grows with the visible adjustment lines or with long size text. Above 12
            // characters it is 60dp, and above 24 characters the next check raises it to 95dp.
            // Otherwise it has no minimum, whatever row the holder showed before.
            binding.tvHeaderRowTable.minHeight = 0
            binding.llSize.setMinimumHeight(0)
            binding.tvColumn2.setMinimumHeight(0)
            if (binding.tvColumn32.visibility == View.VISIBLE || list[1].length > 12) {
                binding.tvHeaderRowTable.minHeight = 60.toPx
                binding.llSize.setMinimumHeight(60.toPx)
                binding.tvColumn2.setMinimumHeight(60.toPx)
            }
            if (binding.tvColumn33.visibility == View.VISIBLE || list[1].length > 24) {
                binding.tvHeaderRowTable.minHeight = 95.toPx
                binding.llSize.setMinimumHeight(95.toPx)
                binding.tvColumn2.setMinimumHeight(95.toPx)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = RowTableMySizeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is passed along so that the holder can style row 0 as the header.
        holder.onBind(mContext!!, position, listRow[position])
    }

    override fun getItemCount(): Int {
        return listRow.size
    }

    /**
     * Builds one row: the label, the size (or 未設定 when it is empty or the text "null"), then
     * adjustment cells made by splitting sizeCodeAdjust on commas. The row has five items in most
     * cases, but seven when there is a single value and type is 2. onBind reads only the first
     * five.
     */
    fun getTextTitleByCode(
        listMySize: ArrayList<MySize>,
        catagory: String,
        sizeCode: String,
        sizeCodeAdjust: String,
        type: Int = -1
    ): List<String> {
        val list = ArrayList<String>()
        list.add(catagory)
        list.add(if (sizeCode.isNotEmpty() && sizeCode != "null") sizeCode else "未設定")
        if (sizeCodeAdjust.isNotEmpty() && sizeCodeAdjust != "null") {
            val listData = (sizeCodeAdjust).split(",")
            when (listData.size) {
                0 -> {
                    list.add("未設定")
                    list.add("未設定")
                    list.add("未設定")
                }
                1 -> {
                    when (type) {
                        // Example: "76" gives ウエスト 76 followed by four 未設定 cells, while "股下80" is
                        // kept unchanged as the first adjustment cell.
                        2 -> {
                            if (listData[0].startsWith("股下")) list.add(listData[0])
                            else list.add("ウエスト ${listData[0]}")
                            list.add("未設定")
                            list.add("未設定")
                        }
                        // Type 3 keeps the single value without a prefix, so "76" gives 76, 未設定,
                        // 未設定.
                        3 -> {
                            list.add(listData[0])
                        }
                    }
                    // These cells are added after the type branch for every single-value input, so
                    // type 2 ends with four 未設定 cells after the adjustment.
                    list.add("未設定")
                    list.add("未設定")
                }
                // With two values, the first is shown as a waist value and the second as written.
                // For example, "76,股下80" gives ウエスト 76, 股下80, 未設定.
                2 -> {
                    list.add("ウエスト ${listData[0]}")
                    list.add(listData[1])
                    list.add("未設定")
                }
                else -> {
                    // Three or more values are not shown, and all three adjustment cells read 未設定.
                    list.add("未設定")
                    list.add("未設定")
                    list.add("未設定")
                }
            }
        } else {
            // An empty or "null" adjustment gives three 未設定 cells, so the row still has five
            // items.
            list.add("未設定")
            list.add("未設定")
            list.add("未設定")
        }
        return list
    }

}
