/*
 * Drives a filter dialog's list in which one type code, fixed for the whole adapter, picks the
 * layout of every row: header rows that report their pair and close the dialog, radio rows,
 * single-choice category tiles, multi-choice size checkboxes or multi-choice color tiles. Each row
 * shows the second element of a Pair from mListApdater. Selection lives in Boolean lists indexed
 * by row position, or, for radio rows, in one index held in the companion object. Callers set the
 * list and seed the matching selection list before rows bind; clicks update that state, notify
 * OnItemChoseClickListener and refresh rows.
 */
package com.seldedex.ma2.view.adapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldedex.ma2.R
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.databinding.HeaderCategoryBinding
import com.seldedex.ma2.databinding.ItemChoseColorBinding
import com.seldedex.ma2.databinding.ItemChoseRadioButtonBinding
import com.seldedex.ma2.databinding.ItemChoseSizeBinding
import com.seldedex.ma2.ext.toPx
import com.seldedex.ma2.ext.getWidthScreen
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.view.customview.CustomTypefaceSpan

import kotlin.math.roundToInt

/**
 * The type given here is returned for every position, so all rows share one layout; dialog is only
 * used by header rows, which dismiss it after reporting a click.
 */
class FilterCategoryAdapter(
    var dialog: Dialog,  val onItemClickListener: OnItemClickListener? = null,
    var type: Int,
    val onItemChoseClickListener: OnItemChoseClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


     /**
      * Assigning a new list redraws every row but does not resize the selection lists, so the
      * matching reset or set call must give one entry per row before rows that read them bind.
      */
     var mListApdater: List<Pair<String, String>> = listOf()
     set(value) {
          field = value
          notifyDataSetChanged()
     }




     /**
      * Parallel to mListApdater by index: listSelect feeds category tiles, listSelectSize feeds
      * size checkboxes and listSelectColor feeds color tiles.
      */
     var listSelect: MutableList<Boolean> = mutableListOf()
     var listSelectSize: MutableList<Boolean> = mutableListOf()
     var listSelectColor: MutableList<Boolean> = mutableListOf()

     companion object {
          // Held in the companion object, so every adapter instance reads and writes the same
          // checked radio index; -1 matches no row.
          var lastRadioChosePosition = 0
          const val MY_SIZE_DETAIL_FONT_SIZE = 11

     }

     /**
      * Forwards to the shared companion value, so a change made through one adapter is seen by all
      * of them.
      */
     var lastRadioPosition: Int
          get() = lastRadioChosePosition
          set(value) {
               lastRadioChosePosition = value
          }

     /**
      * Returns listSelect itself under a read-only type, so later clicks show through to whoever
      * holds it.
      */
     val listchose: List<Boolean>
          get() {
               return listSelect
          }

     /**
      * Position of the row whose label matches the special size label, recorded when that row
      * binds; stays null until then, and while null, other size clicks skip the recheck of that
      * row.
      */
     var mySizeFilterPosition: Int? = null

     /**
      * Assigned in onCreateViewHolder, which runs before any bind, so binding code may read it
      * without a null check.
      */
     lateinit var mContext: Context
     /**
      * Set once the adapter is attached and used only to scroll to a size row; the safe call skips
      * scrolling while it is null.
      */
     var mRecyclerView: RecyclerView? = null


     @SuppressLint("NotifyDataSetChanged")
     fun resetChoseRadialog() {

          // Type 110 starts with row 3 checked, type 115 with row 0, and every other type with no
          // row checked.
          lastRadioChosePosition = when (type) {
               110 -> 3
               115 -> 0
               else -> -1
          }

          notifyDataSetChanged()
     }

     @SuppressLint("NotifyDataSetChanged")
     fun resetColorChose() {
          // A fresh all-false list sized to the current rows clears every color tile; the full
          // redraw repaints them.
          listSelectColor = BooleanArray(mListApdater.size) { false }.toMutableList()

          notifyDataSetChanged()
     }

     /**
      * The cast keeps the caller's list object, so later toggles write straight into it.
      */
     fun setColorChose(list: List<Boolean>) {
          this.listSelectColor = list as MutableList<Boolean>
     }

     fun setSizeChose(list: List<Boolean>) {
          this.listSelectSize = list as MutableList<Boolean>
     }

     @SuppressLint("NotifyDataSetChanged")
     fun resetSizeChose() {
          listSelectSize = BooleanArray(mListApdater.size) { false }.toMutableList()

          notifyDataSetChanged()
     }

     @SuppressLint("NotifyDataSetChanged")
     fun resetCategoryChose() {

          // Clears the single category choice by replacing the list with an all-false one of the
          // current row count.
          listSelect = BooleanArray(mListApdater.size) { false }.toMutableList()
          notifyDataSetChanged()
     }


     /**
      * Takes the caller's list as the category state without a redraw; a later notify or bind
      * shows it.
      */
     fun resetCategoryChose(list: List<Boolean>) {
          this.listSelect = list as MutableList<Boolean>
     }


     @SuppressLint("ResourceAsColor")
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
          val inflater = LayoutInflater.from(parent.context)
          // Kept here because the holders read colors, strings and assets through it while
          // binding.
          mContext = parent.context
          return when (viewType) {
               // Types 110, 115 and 111 use the same radio layout; they differ only in the default
               // index picked by resetChoseRadialog.
               110, 115 -> ViewHolderChoseRadio(
                    ItemChoseRadioButtonBinding.inflate(inflater, parent, false)
               )

               111 -> ViewHolderChoseRadio(
                    ItemChoseRadioButtonBinding.inflate(inflater, parent, false)
               )

               112 -> ViewHolderCategoryProduct(
                    ItemChoseColorBinding.inflate(inflater, parent, false)
               )

               113 -> ViewHolderFilterSize(
                    ItemChoseSizeBinding.inflate(inflater, parent, false)
               )

               114 -> ViewHolderColorProduct(
                    ItemChoseColorBinding.inflate(inflater, parent, false)
               )

               else -> ViewHolderSort(
                    HeaderCategoryBinding.inflate(inflater, parent, false)
               )

          }

     }


     override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


          when (holder) {
               is ViewHolderSort -> {
                    holder.onbind(dialog, onItemClickListener, mListApdater[position])
               }

               is ViewHolderChoseRadio -> {
                    // Holders get the adapter itself so they can read and replace its selection
                    // lists and trigger redraws.
                    holder.onbind(this, position, mListApdater[position], onItemChoseClickListener)
               }
               is ViewHolderCategoryProduct -> {
                    holder.onbind(this, position, mListApdater[position], onItemChoseClickListener)
               }
               is ViewHolderFilterSize -> {
                    holder.onbind(this, position, mListApdater[position], onItemChoseClickListener)

               }
               is ViewHolderColorProduct -> {
                    holder.onbind(this, position, mListApdater[position], onItemChoseClickListener)
               }
          }
     }

     override fun getItemCount(): Int {
          return mListApdater.size
     }


     override fun getItemViewType(position: Int): Int {

          return type


     }

     class ViewHolderSort(var binding: HeaderCategoryBinding) :
          RecyclerView.ViewHolder(binding.root) {

          fun onbind(
               dialog: Dialog,
               onItemClickListener: OnItemClickListener?,
               pair: Pair<String, String>
          ) {
               // The arrow view is hidden, and a tap hands the whole pair to the listener and then
               // closes the dialog.
               with(binding) {
                    tvHeaderCategoryText.text = pair.second
                    ivHeaderCategoryArrow.visibility = View.GONE
                    tvHeaderCategoryText.setOnClickListener {
                         onItemClickListener?.onItemClickListener(pair)
                         dialog.dismiss()

                    }

               }

          }
     }

     class ViewHolderChoseRadio(var binding: ItemChoseRadioButtonBinding) :
          RecyclerView.ViewHolder(binding.root) {

          fun onbind(
               apdater: FilterCategoryAdapter,
               position: Int,
               pair: Pair<String, String>,
               onItemClickListener: OnItemChoseClickListener
          ) {
               with(binding) {

                    rbChose.text = pair.second
                    // A row is checked only when its position equals the shared index, so at most
                    // one row is checked.
                    rbChose.isChecked = lastRadioChosePosition == position
                    rbChose.setOnClickListener {

                         lastRadioChosePosition = position
                         onItemClickListener.onItemChoseClickListener(true)
                         // A full redraw is needed to uncheck the row that was checked before;
                         // with index 3 and a tap on row 1, row 3 rebinds with isChecked false.
                         apdater.notifyDataSetChanged()

                    }

               }

          }
     }

     class ViewHolderCategoryProduct(var binding: ItemChoseColorBinding) :
          RecyclerView.ViewHolder(binding.root) {

          @SuppressLint("ResourceAsColor")
          fun onbind(
               apdater: FilterCategoryAdapter,
               position: Int,
               pair: Pair<String, String>,
               onItemClickListener: OnItemChoseClickListener
          ) {

               with(binding) {
                    val params = cvColorView.layoutParams
                    // Half of the screen width less 64.toPx; with a 1080 screen and 64.toPx of
                    // 192, the width is (1080 - 192) / 2 = 444.
                    val padding = (getWidthScreen() - 64.toPx) / 2
                    params.width = (padding)
                    cvColorView.layoutParams = params

                    if (apdater.listSelect[position]) {
                         llChoseCategory.setBackgroundColor(
                              apdater.mContext.getColor(R.color.color_chose_category)
                         )

                         tvText.setTextColor(apdater.mContext.getColor(R.color.white))
                    } else {
                         llChoseCategory.setBackgroundColor(
                              apdater.mContext.getColor(R.color.white)
                         )

                         tvText.setTextColor(apdater.mContext.getColor(R.color.black))

                    }

                    tvText.text = pair.second
                    cvColorView.visibility = View.GONE
                    llChoseCategory.setOnClickListener {

                         // Rebuilding the list all false before setting this row keeps exactly one
                         // category chosen; tapping the chosen tile leaves it chosen.
                         apdater.listSelect = BooleanArray(apdater.mListApdater.size) { false }.toMutableList()
                         apdater.listSelect[position] = true
                         onItemClickListener.onItemChoseClickListener(true)
                         apdater.notifyDataSetChanged()


                    }


                    llChoseCategory.gravity = Gravity.CENTER

               }


          }
     }

     @SuppressLint("SetTextI18n")
     inner class ViewHolderFilterSize(var binding: ItemChoseSizeBinding) :
          RecyclerView.ViewHolder(binding.root) {

          @SuppressLint("ResourceAsColor", "ClickableViewAccessibility", "UseCompatLoadingForDrawables")
          fun onbind(
               apdater: FilterCategoryAdapter,
               position: Int,
               pair: Pair<String, String>,
               onItemClickListener: OnItemChoseClickListener
          ) {

               with(binding) {
                    // Reads the stored state rather than the recycled view's own checked flag,
                    // which could belong to another row.
                    cbTextSize.isChecked = apdater.listSelectSize[position]

                    // Only the row whose label equals this fixed string gets the two-line styled
                    // text and is recorded as mySizeFilterPosition.
                    if (pair.second == "\u30de\u30a4\u30b5\u30a4\u30ba") {
                         val text =
                              "\u30de\u30a4\u30b5\u30a4\u30ba\n${mContext.getString(R.string.my_size_detail)}"
                         val spannable = SpannableString(text)
                         val typeface = Typeface.createFromAsset(mContext.assets, "hiragino_kaku_gothic_pro_w6.ttf")
                         // The label is five characters, so indexes 0 to 5 cover it, the newline
                         // sits at index 5 and the detail text runs from index 6 to the end.
                         spannable.setSpan(CustomTypefaceSpan("", typeface), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                         spannable.setSpan(ForegroundColorSpan(Color.BLACK), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                         // AbsoluteSizeSpan with a bare int takes pixels, so the size is scaled by
                         // hand: at density 2.75, 11 × 2.75 = 30.25 rounds to 30 px.
                         spannable.setSpan(
                              AbsoluteSizeSpan((MY_SIZE_DETAIL_FONT_SIZE * Resources.getSystem().displayMetrics.density).roundToInt()), 6, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                         )
                         val colordetail = NautilusApp.applicationContext.getColor(R.color.text_color_date_content_item)
                         spannable.setSpan(ForegroundColorSpan(colordetail), 6, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                         cbTextSize.text = spannable

                         mySizeFilterPosition = position
                    } else {
                         cbTextSize.text = pair.second
                    }
                    cbTextSize.setOnClickListener {
                         // The checkbox has already toggled itself when this listener runs, so its
                         // checked state is copied into the list first.
                         apdater.listSelectSize[position] = cbTextSize.isChecked
                         val isMySizeClick = pair.second == "\u30de\u30a4\u30b5\u30a4\u30ba"
                         if (isMySizeClick) {
                              // The listener returns the positions of the sizes this row stands
                              // for; null or empty shows an error dialog instead.
                              val listSize = onItemClickListener.onItemMySizeClickListener(true)
                              if (listSize.isNullOrEmpty()) {
                                   DialogUtils.showMySizeError(mContext , this@FilterCategoryAdapter , mContext.getString(R.string.my_size_not_register))
                              } else {
                                   if (apdater.listSelectSize[position]) {
                                        // Checking this row also checks each returned position and
                                        // redraws it, then scrolls to the last one so the user
                                        // sees the result.
                                        listSize.forEach {
                                             apdater.listSelectSize[it] = true
                                             apdater.notifyItemChanged(it)
                                        }
                                        mRecyclerView?.scrollToPosition(listSize.last())
                                   } else {
                                        // Unchecking this row clears every size, not only the
                                        // returned positions.
                                        resetSizeChose()
                                   }
                              }

                         } else {
                              // The "my size" item stays checked only while every size it covers is checked
                              mySizeFilterPosition?.let { myPosition ->
                                   val listSize = onItemClickListener.onItemMySizeClickListener(false)

                                   if (!listSize.isNullOrEmpty()) {
                                        // For covered positions [2, 3] with row 2 checked and row
                                        // 3 unchecked, isChecked ends false, so a checked special
                                        // row is unchecked and redrawn.
                                        var isChecked = true
                                        listSize.forEach {
                                             if (!listSelectSize[it]) {
                                                  isChecked = false
                                             }
                                        }
                                        // The row is redrawn only when its state really changes.
                                        if (isChecked != apdater.listSelectSize[myPosition]) {
                                             apdater.listSelectSize[myPosition] = isChecked
                                             apdater.notifyItemChanged(myPosition)
                                        }
                                   }
                              }
                              // Only taps on ordinary size rows report to this listener; taps on
                              // the special row do not.
                              onItemClickListener.onItemChoseClickListener(true)
                         }
                    }

               }
          }

     }



     @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
     class ViewHolderColorProduct(var binding: ItemChoseColorBinding) :
          RecyclerView.ViewHolder(binding.root) {

          fun onbind(
               apdater: FilterCategoryAdapter,
               position: Int,
               pair: Pair<String, String>,
               onItemClickListener: OnItemChoseClickListener
          ) {

               with(binding) {
                    if (apdater.listSelectColor[position]) {
                         llChoseCategory.setBackgroundColor(
                              apdater.mContext.getColor(R.color.color_chose_category)
                         )
                         tvText.setTextColor(apdater.mContext.getColor(R.color.white))

                    } else {

                         llChoseCategory.setBackgroundColor(
                              apdater.mContext.getColor(R.color.white)
                         )

                         tvText.setTextColor(apdater.mContext.getColor(R.color.black))

                    }

                    // The color array is indexed by row position, so it needs at least as many
                    // entries as there are rows.
                    val allFilterColor = apdater.mContext.resources.getIntArray(R.array.color_filter)

                    tvText.text = pair.second
                    llColorView.setBackgroundColor(
                         allFilterColor[position]
                    )
                    llChoseCategory.setOnClickListener {
                         // Colors allow any number of choices: each tap flips only this row and
                         // then redraws all rows.
                         apdater.listSelectColor[position] = !apdater.listSelectColor[position]
                         onItemClickListener.onItemChoseClickListener(true)
                         apdater.notifyDataSetChanged()
                    }

               }

          }
     }

     override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
          super.onAttachedToRecyclerView(recyclerView)
          // Kept so the size rows can scroll to the sizes they check.
          mRecyclerView = recyclerView
     }


     interface OnItemClickListener {
          fun onItemClickListener(values: Pair<String, String>)
     }

     interface OnItemChoseClickListener {
          fun onItemChoseClickListener(isEnable: Boolean)
          /**
           * Returns row positions in this adapter; isSelectMySize is true when the special size
           * row was tapped and false when another size row was.
           */
          fun onItemMySizeClickListener(isSelectMySize: Boolean): List<Int>?
     }

}
