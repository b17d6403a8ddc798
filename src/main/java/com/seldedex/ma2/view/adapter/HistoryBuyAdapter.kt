/*
 * Shows purchase-history entries in a RecyclerView, one row per ResponeGetHistoryDetail, with
 * date, store and that purchase's item lines in two nested lists. On bind, each row splits its
 * items into two groups. Lines that have a janCode and whose names need no conversion go to an
 * ItemHistoryBuyAdapter. All other lines are reordered and relabeled, then go to an
 * ItemHistoryNameBuyAdapter. A collapsed row shows a single line, and the expand toggle switches
 * between that and the full lists, writing the state back to the entry's isExpand so a later
 * rebind restores it; every bind also reports the entry's logNo to the history listener.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.model.ItemlistHistoryDetail
import com.seldedex.ma2.api.model.response.ResponeGetHistoryDetail
import com.seldedex.ma2.databinding.ItemHistoryBuyBinding
import com.seldedex.ma2.ext.toYYMMDDTimeFomat
import com.seldedex.ma2.utils.Constrans

/**
 * itemLister is handed to the nested ItemHistoryBuyAdapter of every holder, while
 * itemHistoryListener receives the logNo of each entry as it is bound.
 */
class HistoryBuyAdapter(
    var itemLister: ItemHistoryBuyAdapter.ItemBinderListener,
    var itemHistoryListener: ItemBinderListener
) : RecyclerView.Adapter<HistoryBuyAdapter.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, which RecyclerView runs before any bind, and reassigned on
     * each holder creation.
     */
    lateinit var mContext: Context
    /**
     * Backing data indexed directly by adapter position; it only grows, through
     * notifyDataListAddItem.
     */
    var mListItem: ArrayList<ResponeGetHistoryDetail> = ArrayList()

    /**
     * Called from onBindViewHolder with the bound entry's logNo, or 0 when that is null.
     */
    interface ItemBinderListener {
        fun onItemBinderListener(logNo: Long)
    }

    /**
     * Appends only entries not already present by equals and notifies one insertion per added
     * entry. Example: with [A] held and [A, B, B] passed, A is skipped, B is added at index 1 with
     * notifyItemInserted(1), and the second B is skipped because contains now finds it.
     */
    fun notifyDataListAddItem(historyDetail: List<ResponeGetHistoryDetail>) {
        if (historyDetail.isEmpty()) return

        for (item in historyDetail) {
            if (!mListItem.contains(item)) {
                mListItem.add(item)
                notifyItemInserted(mListItem.size - 1)
            }
        }
    }

    /**
     * Empties the shared companion list whenever a new HistoryBuyAdapter is built.
     */
    init {
        listAdapter.clear()
    }

    companion object {
        /**
         * Static, so it is shared by every HistoryBuyAdapter and holder; holders fill it from
         * onBind.
         */
        var listAdapter: MutableList<ItemHistoryBuyAdapter> = ArrayList()
    }

    /**
     * Each holder built here carries its own pair of nested adapters.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        mContext = parent.context
        val binding = ItemHistoryBuyBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding, listAdapter, itemLister)
    }

    /**
     * The listener fires on every bind, including rebinds of rows scrolled back into view, so the
     * same logNo can be reported more than once.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(mContext, mListItem[position])
        itemHistoryListener.onItemBinderListener(mListItem[position].logNo ?: 0L)
    }

    override fun getItemCount() = mListItem.size

    /**
     * Binds one history entry: header text, the toggle, and the two nested item lists.
     */
    class ViewHolder(
        var binding: ItemHistoryBuyBinding,
        var listAdapter: MutableList<ItemHistoryBuyAdapter>,
        var itemLister: ItemHistoryBuyAdapter.ItemBinderListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per holder and reused across rebinds; onBind only swaps the lists they
         * hold.
         */
        var adapterItemBuy = ItemHistoryBuyAdapter(itemLister)
        var adapterItemNameBuy: ItemHistoryNameBuyAdapter =
            ItemHistoryNameBuyAdapter()

        fun onBind(
            mContext: Context,
            responseGetHistoryDetail: ResponeGetHistoryDetail
        ) {
            // Returns before any view is set, so a recycled holder keeps what its previous bind
            // left.
            if (responseGetHistoryDetail.itemList == null) return
            // Local copy captured by the click listeners below; each click flips it and writes the
            // new value to the entry so both stay in step.
            var isExpand = responseGetHistoryDetail.isExpand

            // The first bind of this holder appends its adapter to the shared list; rebinds of the
            // same holder leave the list as it is.
            if (!listAdapter.contains(adapterItemBuy)) listAdapter.add(adapterItemBuy)
            // The two helpers split itemList into complementary groups, so each line lands in
            // exactly one of them, in its original order.
            val listJanCodeImage = getListJanCodeImage(responseGetHistoryDetail.itemList)
            val listNoJanCodeImage = getListNoJanCodeImage(responseGetHistoryDetail.itemList)

            val listItemBuy = responseGetHistoryDetail.itemList
            // After the null check above, only an empty list returns here, after the holder's
            // adapter has been registered.
            if (listItemBuy.isNullOrEmpty()) return

            binding.tvHistoryDate.text =
                toYYMMDDTimeFomat(responseGetHistoryDetail.buyYmd.toString())
            binding.tvHistoryNameStore.text =
                mContext.getString(R.string.store_name, responseGetHistoryDetail.store)

            // With a single line there is nothing to expand, so the toggle and its separator are
            // hidden.
            if (listItemBuy.size == 1) {
                binding.llLayoutExpand.visibility = View.GONE
                binding.llViewBreak.visibility = View.GONE
            } else {
                binding.llViewBreak.visibility = View.VISIBLE
                binding.llLayoutExpand.visibility = View.VISIBLE
            }

            // The jan branch below overrides this while collapsed.
            if (listNoJanCodeImage.size == 0) {
                binding.view7.visibility = View.GONE
            } else {
                binding.view7.visibility = View.VISIBLE
            }

            // With no jan lines, every line is in listNoJanCodeImage, which is therefore
            // non-empty, so subList(0, 1) below always has an element.
            if (listJanCodeImage.size == 0) {
                binding.rvListItemName.visibility = View.VISIBLE
                binding.rvListItem.visibility = View.GONE

                //setup data list name
                if (!isExpand) {
                    binding.tvExpandList.text = mContext.getString(R.string.close_history_list)
                    binding.ivExpandList.setImageDrawable(
                        mContext.getDrawable(R.drawable.open_arrow)
                    )
                    // sortListItemBuy reorders listNoJanCodeImage in place, and convertName
                    // renames the item objects it shares with that list, so both changes persist
                    // past this call.
                    adapterItemNameBuy.listApdater = convertName(
                            sortListItemBuy(
                                listNoJanCodeImage
                            )
                        ).subList(0, 1)
                } else {
                    binding.tvExpandList.text = mContext.getString(R.string.open_history_list)
                    binding.ivExpandList.setImageDrawable(
                        mContext.getDrawable(R.drawable.up_arrow)
                    )
                    adapterItemNameBuy.listApdater = convertName(
                            sortListItemBuy(
                                listNoJanCodeImage
                            )
                        )
                }

                // Replaces any listener set by an earlier bind. It can use listNoJanCodeImage
                // unconverted because the list was already reordered and its items renamed above.
                binding.llLayoutExpand.setOnClickListener {
                    if (isExpand) {
                        binding.tvExpandList.text = mContext.getString(R.string.close_history_list)
                        binding.ivExpandList.setImageDrawable(
                            mContext.getDrawable(R.drawable.open_arrow)
                        )
                        adapterItemNameBuy.listApdater = listNoJanCodeImage.subList(0, 1)
                        responseGetHistoryDetail.isExpand = false
                    } else {
                        binding.tvExpandList.text = mContext.getString(R.string.open_history_list)
                        binding.ivExpandList.setImageDrawable(
                            mContext.getDrawable(R.drawable.up_arrow)
                        )
                        adapterItemNameBuy.listApdater = listNoJanCodeImage
                        responseGetHistoryDetail.isExpand = true
                    }
                    isExpand = !isExpand
                }

                binding.rvListItemName.adapter = adapterItemNameBuy

                // The divider is built on every bind, but the check below attaches it only to a
                // RecyclerView with no decoration yet, so recycled holders do not stack dividers.
                val divider1 = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
                val drawable =
                    ContextCompat.getDrawable(mContext, R.drawable.div_line_recycle_view1dp)
                if (drawable != null) {
                    divider1.setDrawable(drawable)
                }

                if (binding.rvListItemName.itemDecorationCount == 0) binding.rvListItemName.addItemDecoration(divider1)
            } else {
                // With at least one jan line, the jan list is the main view and the name list is
                // only shown when expanded.
                binding.rvListItem.visibility = View.VISIBLE
                adapterItemBuy.listAdapter = listJanCodeImage.subList(0, 1)
                // The name list always receives the full converted set; whether it appears depends
                // on the visibility set below.
                adapterItemNameBuy.listApdater = convertName(sortListItemBuy(listNoJanCodeImage))

                // Collapsed state hides the name list and view7 even when non-jan lines exist.
                if (!isExpand) {
                    binding.tvExpandList.text = mContext.getString(R.string.close_history_list)
                    binding.ivExpandList.setImageDrawable(
                        mContext.getDrawable(R.drawable.open_arrow)
                    )
                    binding.rvListItemName.visibility = View.GONE
                    adapterItemBuy.listAdapter = listJanCodeImage.subList(0, 1)
                    binding.view7.visibility = View.GONE
                } else {
                    binding.tvExpandList.text = mContext.getString(R.string.open_history_list)
                    binding.ivExpandList.setImageDrawable(
                        mContext.getDrawable(R.drawable.up_arrow)
                    )
                    binding.rvListItemName.visibility = View.VISIBLE
                    adapterItemBuy.listAdapter = listJanCodeImage
                    binding.view7.visibility = View.VISIBLE
                }

                // Mirrors the initial state logic above so a click produces the same views a
                // rebind with the new isExpand would.
                binding.llLayoutExpand.setOnClickListener {
                    if (isExpand) {
                        binding.tvExpandList.text = mContext.getString(R.string.close_history_list)
                        binding.ivExpandList.setImageDrawable(
                            mContext.getDrawable(R.drawable.open_arrow)
                        )
                        adapterItemBuy.listAdapter = listJanCodeImage.subList(0, 1)
                        binding.rvListItemName.visibility = View.GONE
                        binding.view7.visibility = View.GONE
                        responseGetHistoryDetail.isExpand = false
                    } else {
                        binding.tvExpandList.text = mContext.getString(R.string.open_history_list)
                        binding.ivExpandList.setImageDrawable(
                            mContext.getDrawable(R.drawable.up_arrow)
                        )
                        adapterItemBuy.listAdapter = listJanCodeImage
                        binding.rvListItemName.visibility = View.VISIBLE
                        binding.view7.visibility = View.VISIBLE
                        responseGetHistoryDetail.isExpand = true
                    }
                    isExpand = !isExpand
                }

                // Reassigned on every bind so the RecyclerViews point at this holder's adapters
                // with their freshly set lists.
                binding.rvListItem.adapter = adapterItemBuy
                binding.rvListItemName.adapter = adapterItemNameBuy

                val divider1 = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
                val drawable =
                    ContextCompat.getDrawable(mContext, R.drawable.div_line_recycle_view1dp)
                if (drawable != null) {
                    divider1.setDrawable(drawable)
                }
                if (binding.rvListItem.itemDecorationCount == 0) binding.rvListItem.addItemDecoration(divider1)
            }
        }

        /**
         * Moves each line whose name contains the checked literal to the front, in place, and
         * returns the same list. Removing at i and inserting at 0 keeps the size and leaves later
         * indices unchanged, so the loop stays valid. Example: [A, S1, B, S2] becomes [S1, A, B,
         * S2] at i = 1, then [S2, S1, A, B] at i = 3.
         */
        private fun sortListItemBuy(listItemBuy: ArrayList<ItemlistHistoryDetail>): ArrayList<ItemlistHistoryDetail> {
            for (i in listItemBuy.indices) {
                val name = listItemBuy[i].itemName
                if (name != null && name.contains("配送料")) {
                    val addItem = listItemBuy[i]
                    listItemBuy.removeAt(i)
                    listItemBuy.add(0, addItem)

                }
            }
            return listItemBuy
        }

        /**
         * Returns a new list holding the same item objects, so the renames also change the entries
         * in the caller's list and in itemList. when takes only the first matching branch, so a
         * name containing two listed substrings gets the earlier label; null names and names
         * matching none keep their text.
         */
        private fun convertName(listItemBuy: ArrayList<ItemlistHistoryDetail>): ArrayList<ItemlistHistoryDetail> {
            val listItem: ArrayList<ItemlistHistoryDetail> = ArrayList()
            listItem.addAll(listItemBuy)
            for (i in 0 until listItem.size) {
                val name = listItem[i].itemName
                when {
                    name != null && name.contains("エイトストップ") -> {
                        listItem[i].itemName = "すべり止め"
                    }
                    name != null && name.contains("ハートシック２") -> {
                        listItem[i].itemName = "補強裏地 Mサイズ"
                    }
                    name != null && name.contains("ハートシックＬ") -> {
                        listItem[i].itemName = "補強裏地 Lサイズ"
                    }
                    name != null && name.contains("ハートシックＭＡＸ用") -> {
                        listItem[i].itemName = "補強裏地 LLサイズ"
                    }
                    name != null && name.contains("ＳＰＣ") -> {
                        listItem[i].itemName = "スーパークリース加工"
                    }
                    name != null && name.contains("プリーツ加工") -> {
                        listItem[i].itemName = "形態安定スラックス加工"
                    }
                    name != null && name.contains("ジャストフィット") -> {
                        listItem[i].itemName = "ジャストフィット感"
                    }
                    name != null && name.contains("抗菌加工") -> {
                        listItem[i].itemName = "ナノクリーン"
                    }
                    name != null && name.contains("ドライパッド") -> {
                        listItem[i].itemName = "ドライパット"
                    }
                    name != null && name.contains("紙袋") -> {
                        listItem[i].itemName = "お買い物袋（紙）"
                    }
                    name != null && name.contains("ポリ袋") -> {
                        listItem[i].itemName = "お買い物袋（ポリ）"
                    }
                    name != null && name.contains("消臭加工") -> {
                        listItem[i].itemName = "消臭加工"
                    }
                    name != null && name.contains("補正代") -> {
                        listItem[i].itemName = "補正代"
                    }
                    name != null && name.contains("配送料") -> {
                        listItem[i].itemName = "配送料"
                    }
                    name != null && name.contains("宅配代") -> {
                        listItem[i].itemName = "配送料"
                    }
                    name != null && name.contains("手数料") -> {
                        listItem[i].itemName = "手数料"
                    }
                }
            }
            return listItem
        }

        /**
         * Keeps lines with a non-null janCode whose names checkName rejects; a null input gives an
         * empty list.
         */
        private fun getListJanCodeImage(listItemBuy: ArrayList<ItemlistHistoryDetail>?): ArrayList<ItemlistHistoryDetail> {
            val listJanCodeImage: ArrayList<ItemlistHistoryDetail> = ArrayList()
            if (listItemBuy != null) {
                for (i in listItemBuy.indices) {
                    if (listItemBuy[i].janCode != null &&
                        checkName(listItemBuy[i].itemName) == false
                    ) {
                        listJanCodeImage.add(listItemBuy[i])
                    }
                }
            }
            return listJanCodeImage
        }

        /**
         * The exact negation of the filter above, so together the two results cover every line
         * once.
         */
        private fun getListNoJanCodeImage(listItemBuy: ArrayList<ItemlistHistoryDetail>?): ArrayList<ItemlistHistoryDetail> {
            val listJanCodeImage: ArrayList<ItemlistHistoryDetail> = ArrayList()
            if (listItemBuy != null) {
                for (i in listItemBuy.indices) {
                    if (listItemBuy[i].janCode == null ||
                        checkName(listItemBuy[i].itemName) == true
                    ) {
                        listJanCodeImage.add(listItemBuy[i])
                    }
                }
            }
            return listJanCodeImage
        }

        /**
         * True when the name contains any entry of Constrans.arrayNameNeedConversion; a null name
         * always gives false, so a null-named line with a janCode is treated as a jan line.
         */
        private fun checkName(itemName: String?): Boolean {
            for (itemCheck in Constrans.arrayNameNeedConversion) {
                if (itemName != null && itemName.contains(itemCheck)) {
                    return true
                }

            }
            return false
        }
    }
}
