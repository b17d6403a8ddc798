/*
 * Binds coupons into detailed list cards, building on a shared coupon list adapter base and
 * reporting each bound coupon to a view-log listener. onCreateViewHolder inflates the card and
 * gives the barcode image its configured height; onBindViewHolder hands the coupon to the holder,
 * whose bind sets every section from the coupon's data. Inside bind, the coupon state is handled
 * first and several states return early; the remaining cases run three switches on the view type
 * for the notes, the barcode or use-limit block, and the buttons. Cover and barcode images load on
 * a Main-thread coroutine scope owned by each holder, with one job per image so a rebind can
 * cancel the load for the previous coupon. Text view types register the adapter's use-valid
 * observer for the coupon's original object while their block is open.
 */
package com.seldedex.ma2.coupon.view

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.DiffUtil

import coil.ImageLoader
import coil.request.ImageRequest

import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.config.UseLimitType
import com.seldedex.ma2.coupon.databinding.ViewCouponListDetailItemBinding
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.applyVerticalBaseDimensionRatio
import com.seldedex.ma2.view.ktx.toPx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * List adapter for the detailed coupon card. Items, image loading, click listeners and the item
 * config go to the base class; the use-valid observer and the view-log listener are kept here for
 * binding.
 */
internal class CouponDetailListAdapter(
    diffCallback: DiffUtil.ItemCallback<CouponForView>,
    imageLoader: ImageLoader,
    itemViewConfig: CouponItemViewConfig,
    itemClickListener: OnListItemClickListener<CouponForView>,
    favoriteButtonClickListener: OnFavoriteButtonClickListener<CouponForView>?,
    private val useValidObserver: NautilusCoupon.NautilusCouponUseValidObserver,
    private val viewLogListener: ViewLogListener
) : AbstractCouponListAdapter(
    diffCallback = diffCallback,
    imageLoader = imageLoader,
    itemViewConfig = itemViewConfig,
    onListItemClickListener = itemClickListener,
    onFavoriteButtonClickListener = favoriteButtonClickListener
) {
    /**
     * Told about each coupon that gets bound, with its adapter position and coupon id.
     */
    interface ViewLogListener {
        fun onCouponShown(position: Int, couponId: Int)
    }

    /**
     * The barcode height comes from itemViewConfig.barcodeHeight and is converted to pixels for
     * the parent's context. The new params are LinearLayout params with centre-horizontal gravity,
     * which fit only while the barcode view's parent is a LinearLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponListViewHolder {
        val binding = ViewCouponListDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.imageViewBarcode.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            itemViewConfig.barcodeHeight.toPx(parent.context).toInt()
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        return CouponDetailItemBindingHolder(binding)
    }

    /**
     * Binding goes through the holder, then the view log is reported. The report happens on every
     * bind, so a coupon that scrolls out and back is reported again. A null item or a null
     * couponId is not reported.
     */
    override fun onBindViewHolder(holder: CouponListViewHolder, position: Int) {
        val coupon = getItem(position)
        holder.bind(coupon)
        coupon?.couponId?.let { couponId ->
            viewLogListener.onCouponShown(position, couponId)
        }
    }

    inner class CouponDetailItemBindingHolder(
        internal val binding: ViewCouponListDetailItemBinding
    ) : CouponListViewHolder(binding) {
        /**
         * One scope per holder on the Main dispatcher, so image results are applied on the UI
         * thread. Each job is kept in its own field below so the cover load and the barcode load
         * can be cancelled separately.
         */
        private val loadImageScope = CoroutineScope(Job() + Dispatchers.Main)

        private var loadImageJob: Job? = null

        private var loadBarcodeImageJob: Job? = null

        /**
         * Views are recycled, so each section is reset or set on every call rather than relying on
         * the layout's defaults. A null coupon returns at once and leaves the previous content in
         * place.
         */
        override fun bind(coupon: CouponForView?) {
            if (coupon == null) {
                return
            }
            // region テーマの影色からアルファを除いた色を影の色に設定する
            binding.root.outlineAmbientShadowColor = NautilusColor
                .deleteAlphaChannel(NautilusView.color.shadow)
            binding.root.outlineSpotShadowColor = NautilusColor
                .deleteAlphaChannel(NautilusView.color.shadow)
            // endregion

            with(binding.couponListDetailItemExpired) {
                visibility = View.GONE
                text = itemViewConfig.couponUseExpiredText
            }

            // The use end time is reformatted with availablePeriodTextFormat. A null
            // useEndDatetimeText clears the field.
            binding.textViewEndDatetime.text = coupon.useEndDatetimeText?.let { endDatetime ->
                with(DatetimeUtil) {
                    endDatetime.changeFormat(
                        newFormat = itemViewConfig.availablePeriodTextFormat
                    )
                }
            }

            // The title is shown only when the coupon has image text. Otherwise it is emptied and
            // hidden, so a recycled card does not keep the old title.
            coupon.couponImageText?.let { imageText ->
                binding.textViewTitle.let {
                    it.text = imageText
                    it.visibility = View.VISIBLE
                }
            } ?: run {
                binding.textViewTitle.let {
                    it.text = null
                    it.visibility = View.GONE
                }
            }

            with(binding.imageViewCoupon) {
                visibility = View.GONE
                visibility = View.VISIBLE
                binding.constraint.applyVerticalBaseDimensionRatio(binding.imageViewCoupon, 0.75f)
            }

            // The earlier cover load is cancelled first, so a slow load for the coupon that used
            // to be here cannot finish on this card after the rebind.
            loadImageJob?.cancel()
            // The image with the lowest sortNo is used; for sortNo values 3, 1 and 2 the image
            // with 1 is loaded. A null or empty list makes minByOrNull give null, and the no-image
            // drawable is shown instead.
            coupon.couponImageList?.let { imageList ->
                imageList.minByOrNull { it.sortNo }
            }?.let { minSortNoImage ->
                binding.imageViewCoupon.apply {
                    val request = ImageRequest.Builder(binding.root.context)
                        .data(minSortNoImage.imagePath)
                        .build()
                    loadImageJob = loadImageScope.launch {
                        loadCouponImage(this@CouponDetailListAdapter, request, this@CouponDetailItemBindingHolder)
                    }
                }
            } ?: run {
                binding.imageViewCoupon.setImageResource(itemViewConfig.noImageDrawableRes)
            }

            // The prize overlay is set only for PRIZE coupons. Other coupons clear it, so a
            // recycled card loses the badge.
            binding.imageViewCouponOverlayPrize.apply {
                if (coupon.couponType == CouponType.PRIZE) {
                    setImageResource(itemViewConfig.prizeOverlayDrawableRes)
                } else {
                    setImageDrawable(null)
                }
            }

            // The favourite checkbox appears only while isEnabledFavorite is true. The listener is
            // dereferenced with !! in that case, so a favourite click listener must be supplied
            // whenever favourites are enabled.
            with(binding.checkboxFavorite) {
                visibility = if (isEnabledFavorite) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (visibility == View.VISIBLE) {
                    buttonDrawable = ImagingUtil.createCheckboxStateListDrawable(
                        binding.root.context,
                        itemViewConfig.removeFavoriteDrawableRes,
                        itemViewConfig.addFavoriteDrawableRes
                    )
                    // The old listener is removed before isChecked is set from data. Otherwise
                    // setting the state for this coupon would fire the previous coupon's callback
                    // as if the user had tapped it. A null flagFavorite counts as unchecked.
                    setOnCheckedChangeListener(null)
                    isChecked = coupon.flagFavorite ?: false
                    // A tap writes the new state back into the coupon object, so a later rebind
                    // shows it, and then reports the holder's current adapter position.
                    setOnCheckedChangeListener { _, isChecked ->
                        coupon.flagFavorite = isChecked
                        this.isChecked = isChecked
                        onFavoriteButtonClickListener!!.onClick(absoluteAdapterPosition, coupon, isChecked)
                    }
                }
            }

            // noticeText only decides whether this link shows. The shown text is always
            // showUseConditionButtonText, underlined from start 0 (the builder is empty) to its
            // length; for a six-character text the span covers 0 to 6. A tap passes the card root
            // and the coupon to the notice listener, if one is set.
            if (coupon.noticeText == null) {
                binding.textViewNoticeText.let {
                    it.visibility = View.GONE
                    it.text = null
                    it.setOnClickListener(null)
                }
            } else {
                binding.textViewNoticeText.let {
                    it.visibility = View.VISIBLE
                    it.text = SpannableStringBuilder().apply {
                        val underlineSpan = UnderlineSpan()
                        val start = length
                        append(itemViewConfig.showUseConditionButtonText)
                        setSpan(underlineSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    it.setOnClickListener {
                        noticeTextClickClickListener?.onClick(binding.root, coupon)
                    }
                }
            }

            // Logs the coupon id and state before the state switch.
            Plank.dd("表示判定 couponId:${coupon.couponId} state:${coupon.couponState}")
            // クーポン状態による表示変更
            when (coupon.couponState) {
                CouponStateForView.AVAILABLE ->
                    binding.apply {
                        imageViewOverlay.visibility = View.GONE
                        containerAvailable.visibility = View.VISIBLE
                    }

                CouponStateForView.LIMITED -> {
                    binding.apply {
                        imageViewOverlay.apply {
                            visibility = View.VISIBLE
                            setImageResource(itemViewConfig.expireOverlayDrawableRes)
                        }
                        containerAvailable.visibility = View.GONE
                    }
                    return
                }

                CouponStateForView.BEFORE -> {
                    binding.apply {
                        imageViewOverlay.apply {
                            visibility = View.VISIBLE
                            setImageResource(itemViewConfig.beforePublishOverlayDrawableRes)
                        }
                        containerAvailable.visibility = View.GONE
                    }
                    return
                }

                CouponStateForView.HEADER -> {
                    binding.apply {
                        imageViewOverlay.visibility = View.GONE
                        containerAvailable.visibility = View.GONE
                    }
                    return
                }

                // USED coupons keep going to the view-type switches. The available container stays
                // visible only for the five text or barcode view types listed here, which have
                // their own blocks below.
                CouponStateForView.USED -> {
                    binding.apply {
                        imageViewOverlay.apply {
                            visibility = View.GONE
                            setImageResource(itemViewConfig.usedOverlayDrawableRes)
                        }
                        containerAvailable.visibility =
                            if (coupon.couponViewType in
                                arrayOf(
                                    CouponViewType.UNLIMITED_SHOW_BARCODE,
                                    CouponViewType.UNLIMITED_TEXT,
                                    CouponViewType.UNLIMITED_TEXT_SHOW_BARCODE,
                                    CouponViewType.LIMITED_TEXT,
                                    CouponViewType.LIMITED_TEXT_SHOW_BARCODE
                                )
                            ) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                }

                CouponStateForView.USED_LIMITED -> {
                    binding.apply {
                        imageViewOverlay.apply {
                            visibility = View.VISIBLE
                            setImageResource(itemViewConfig.usedOverlayDrawableRes)
                        }
                        containerAvailable.visibility = View.GONE
                    }
                    return
                }

                CouponStateForView.SOLD_OUT -> {
                    binding.apply {
                        imageViewOverlay.apply {
                            visibility = View.VISIBLE
                            setImageResource(itemViewConfig.limitedOverlayDrawableRes)
                        }
                        containerAvailable.visibility = View.GONE
                    }
                    return
                }

                else -> {}
            }

            // Only the UNLIMITED type shows the usage note and its divider; every other type hides
            // both.
            when (coupon.couponViewType) {
                //利用回数無制限かつ使用ボタン表示無しの場合の使用済み注意書きを表示.
                CouponViewType.UNLIMITED ->
                    binding.apply {
                        textViewWithoutBarcode.apply {
                            visibility = View.VISIBLE
                            text = itemViewConfig.showCouponUsageText
                        }
                        viewWithoutBarcodeUpperDivider.visibility = View.VISIBLE
                    }

                else ->
                    binding.apply {
                        textViewWithoutBarcode.visibility = View.GONE
                        viewWithoutBarcodeUpperDivider.visibility = View.GONE
                    }
            }
            // This block sets the barcode section. UNLIMITED_SHOW_BARCODE always shows the barcode
            // with no use-limit date. The two TEXT_SHOW_BARCODE types show it only while the
            // coupon is still valid, and show the expired label instead when it is not.
            when (coupon.couponViewType) {
                CouponViewType.UNLIMITED_SHOW_BARCODE ->
                    binding.apply {
                        containerBarcodeUpperDivider.visibility = View.VISIBLE
                        containerBarcode.visibility = View.VISIBLE

                        textViewUseEndDatetimeBarcode.visibility = View.GONE
                        imageViewBarcode.apply {
                            loadBarcodeImagePath(this, coupon.barcodeImagePath)
                        }
                        textViewBarcode.text = coupon.barcode
                    }

                CouponViewType.UNLIMITED_TEXT_SHOW_BARCODE,
                CouponViewType.LIMITED_TEXT_SHOW_BARCODE -> binding.apply {
                        containerBarcodeUpperDivider.visibility = View.VISIBLE
                        val canUseCoupon = NautilusCoupon.isValidUsedCoupon(coupon.original)
                        containerBarcode.visibility = if (canUseCoupon) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                        // 利用期限表示
                        couponListDetailItemExpired.visibility = if (!canUseCoupon) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        // With FIXED_PERIOD the date is validEndDatetime. Otherwise it is worked
                        // out from useDatetime, passing useLimit as dayOfMonthDelta, or
                        // defaultUseLimit when useLimit is null (for example delta 7 for a default
                        // of 7). A null useDatetime, or a null result, leaves the text null.
                        val couponUseLimit = if (itemViewConfig.defaultUseLimitType == UseLimitType.FIXED_PERIOD) {
                            // 有効期限を表示する場合
                            coupon.validEndDatetime?.let { endDatetime ->
                                with(DatetimeUtil) {
                                    endDatetime.changeFormat(
                                        newFormat = itemViewConfig.detailCouponUseLimitTextFormat
                                    )
                                }
                            }
                        } else {
                            // 利用期限を計算し表示する場合
                            coupon.useDatetime?.let { useDatetime ->
                                with(DatetimeUtil) {
                                    useDatetime.calculateDatetime(
                                        dayOfMonthDelta = coupon.useLimit ?: itemViewConfig.defaultUseLimit,
                                        hourDelta = 0,
                                        minuteDelta = 0,
                                        secondDelta = 0
                                    )?.let {
                                        it.changeFormat(
                                            newFormat = itemViewConfig.detailCouponUseLimitTextFormat
                                        )
                                    }
                                }
                            }
                        }
                        // 利用期限をセット
                        textViewUseEndDatetimeBarcode.apply {
                            visibility = View.VISIBLE
                            text = couponUseLimit
                        }

                        imageViewBarcode.apply {
                            loadBarcodeImagePath(this, coupon.barcodeImagePath)
                        }
                        textViewBarcode.text = coupon.barcode
                        // Registered for the coupon's original object so the adapter's observer is
                        // told about changes to its validity. The close branch of the barcode
                        // button unregisters it.
                        NautilusCoupon.registerCouponUseValidObserver(coupon.original, useValidObserver)
                    }

                else -> binding.apply {
                        containerBarcodeUpperDivider.visibility = View.GONE
                        containerBarcode.visibility = View.GONE
                        buttonBarcode.setOnClickListener(null)
                    }
            }

            // UNLIMITED_TEXT and LIMITED_TEXT show the use-limit block. It uses the same validity
            // check and the same date rules as the barcode block above, without the barcode.
            when (coupon.couponViewType) {
                CouponViewType.UNLIMITED_TEXT,
                CouponViewType.LIMITED_TEXT -> binding.apply {
                    containerUseEndDatetimeUpperDivider.visibility = View.VISIBLE
                    val canUseCoupon = NautilusCoupon.isValidUsedCoupon(coupon.original)
                    containerUseEndDatetime.visibility = if (canUseCoupon) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // 利用期限表示
                    couponListDetailItemExpired.visibility = if (!canUseCoupon) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // This is the same date rule as in the barcode block: the fixed valid end
                    // time, or useDatetime moved by useLimit (or the default) through
                    // calculateDatetime.
                    val couponUseLimit = if (itemViewConfig.defaultUseLimitType == UseLimitType.FIXED_PERIOD) {
                        // 有効期限を表示する場合
                        coupon.validEndDatetime?.let { endDatetime ->
                            with(DatetimeUtil) {
                                endDatetime.changeFormat(
                                    newFormat = itemViewConfig.detailCouponUseLimitTextFormat
                                )
                            }
                        }
                    } else {
                        // 利用期限を計算し表示する場合
                        coupon.useDatetime?.let { useDatetime ->
                            with(DatetimeUtil) {
                                useDatetime.calculateDatetime(
                                    dayOfMonthDelta = coupon.useLimit ?: itemViewConfig.defaultUseLimit,
                                    hourDelta = 0,
                                    minuteDelta = 0,
                                    secondDelta = 0
                                )?.let {
                                    it.changeFormat(
                                        newFormat = itemViewConfig.detailCouponUseLimitTextFormat
                                    )
                                }
                            }
                        }
                    }
                    textViewUseEndDatetime.text = couponUseLimit
                    textViewUseEndDatetimeText.text = itemViewConfig.couponUsableText
                    NautilusCoupon.registerCouponUseValidObserver(coupon.original, useValidObserver)
                }

                else -> binding.apply {
                    containerUseEndDatetimeUpperDivider.visibility = View.GONE
                    containerUseEndDatetime.visibility = View.GONE
                }
            }
            // This block sets the buttons. The barcode button toggles the barcode section, the use
            // button hands the tap to the use listener, and any other type hides both.
            when (coupon.couponViewType) {
                CouponViewType.UNLIMITED_SHOW_BARCODE ->
                    binding.apply {
                        buttonUpperDivider.visibility = View.VISIBLE

                        // The barcode section starts open, so the button first reads
                        // closeButtonText. Each tap checks the container's current visibility to
                        // know which way to switch, and swaps the label between close and
                        // unlimitUseButtonText.
                        buttonBarcode.apply {
                            visibility = View.VISIBLE
                            text = itemViewConfig.closeButtonText
                            setOnClickListener {
                                if (containerBarcode.visibility == View.VISIBLE) {
                                    containerBarcodeUpperDivider.visibility = View.GONE
                                    containerBarcode.visibility = View.GONE
                                    text = itemViewConfig.unlimitUseButtonText
                                } else {
                                    containerBarcodeUpperDivider.visibility = View.VISIBLE
                                    containerBarcode.visibility = View.VISIBLE
                                    text = itemViewConfig.closeButtonText
                                }
                            }
                        }

                        buttonUse.apply {
                            visibility = View.GONE
                            setOnClickListener(null)
                        }
                    }

                CouponViewType.UNLIMITED_TEXT_SHOW_BARCODE,
                CouponViewType.LIMITED_TEXT_SHOW_BARCODE ->
                    binding.apply {
                        buttonUpperDivider.visibility = View.VISIBLE

                        // For these types the section counts as open if either the barcode or the
                        // expired label is showing. Closing hides both and unregisters the
                        // observer. Opening checks validity again, so a coupon that expired while
                        // the section was closed shows the expired label.
                        buttonBarcode.apply {
                            visibility = View.VISIBLE
                            text = itemViewConfig.closeButtonText
                            setOnClickListener {
                                if (containerBarcode.visibility == View.VISIBLE ||
                                    couponListDetailItemExpired.visibility == View.VISIBLE
                                ) {
                                    containerBarcodeUpperDivider.visibility = View.GONE
                                    containerBarcode.visibility = View.GONE
                                    couponListDetailItemExpired.visibility = View.GONE
                                    text = itemViewConfig.useButtonText
                                    NautilusCoupon.unregisterCouponUseValidObserver(coupon.original)
                                } else {
                                    val canUseCoupon = NautilusCoupon.isValidUsedCoupon(coupon.original)
                                    containerBarcodeUpperDivider.visibility = View.VISIBLE
                                    containerBarcode.visibility = if (canUseCoupon) View.VISIBLE else View.GONE
                                    couponListDetailItemExpired.visibility = if (canUseCoupon) View.GONE else View.VISIBLE
                                    text = itemViewConfig.closeButtonText
                                    NautilusCoupon.registerCouponUseValidObserver(coupon.original, useValidObserver)
                                }
                            }
                        }

                        buttonUse.apply {
                            visibility = View.GONE
                            setOnClickListener(null)
                        }
                    }

                CouponViewType.UNLIMITED_BUTTON,
                CouponViewType.UNLIMITED_BUTTON_HIDE_BARCODE ->
                    binding.apply {
                        buttonUpperDivider.visibility = View.VISIBLE

                        buttonBarcode.apply {
                            visibility = View.GONE
                            setOnClickListener(null)
                        }

                        // isEnabled is reset to true on each bind because a tap disables the
                        // button. That stops repeated taps from sending the same coupon twice
                        // until the card is bound again. If no use listener is set, the tap only
                        // disables the button.
                        buttonUse.apply {
                            visibility = View.VISIBLE
                            text = itemViewConfig.unlimitUseButtonText
                            isEnabled = true
                            setOnClickListener {
                                isEnabled = false
                                useButtonClickListener?.let {
                                    it.onClick(binding.buttonUse, coupon)
                                }
                            }
                        }
                    }

                CouponViewType.LIMITED_BUTTON,
                CouponViewType.LIMITED_BUTTON_HIDE_BARCODE ->
                    binding.apply {
                        buttonUpperDivider.visibility = View.VISIBLE

                        buttonBarcode.apply {
                            visibility = View.GONE
                            setOnClickListener(null)
                        }

                        // This matches the unlimited case except that the label is useButtonText.
                        // The button is disabled on tap and enabled again on the next bind.
                        buttonUse.apply {
                            visibility = View.VISIBLE
                            text = itemViewConfig.useButtonText
                            isEnabled = true
                            setOnClickListener {
                                isEnabled = false
                                useButtonClickListener?.let {
                                    it.onClick(binding.buttonUse, coupon)
                                }
                            }
                        }
                    }

                else -> binding.apply {
                    buttonUpperDivider.visibility = View.GONE

                    buttonBarcode.apply {
                        visibility = View.GONE
                        setOnClickListener(null)
                    }

                    buttonUse.apply {
                        visibility = View.GONE
                        setOnClickListener(null)
                    }
                }
            }
        }

        /**
         * The barcode image view is cleared first, and an earlier barcode load is cancelled. A
         * null path leaves it empty. Otherwise the load runs in the holder's scope.
         */
        private fun loadBarcodeImagePath(imageView: ImageView, barcodeImagePath: String?) {
            loadBarcodeImageJob?.cancel()
            imageView.setImageDrawable(null)
            barcodeImagePath?.let { imagePath ->
                val request = ImageRequest.Builder(binding.root.context)
                    .data(imagePath)
                    .build()
                request?.let {
                    loadBarcodeImageJob = loadImageScope.launch {
                        // The job is kept so the next call can cancel it. The target ImageView is
                        // passed in directly rather than the holder.
                        loadBarcodeImage(this@CouponDetailListAdapter, it, imageView)
                    }
                }
            }
        }
    }
}
