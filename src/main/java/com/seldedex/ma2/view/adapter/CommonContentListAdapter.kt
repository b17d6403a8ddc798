/*
 * RecyclerView adapter that lists notices and content items, each with a title, a display date, an
 * unread badge, a favorite icon and an image loaded through Coil. Read state is a map of notice
 * ids kept in PreferenceUtils. Binding prunes old entries from it, and a tap adds the tapped id,
 * both to the shared map and to a per-account copy. A tap on a non-normal item opens
 * WebViewActivity with a user-tagged URL, while a normal item opens ContentDetailActivity. The
 * context captured in onCreateViewHolder is used by both binding and click handling, so drawables
 * and navigation only work once a holder has been created.
 */
package com.seldedex.ma2.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.seldedex.ma2.R
import com.seldedex.ma2.content.ContentApiError
import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.view.ContentDetailActivity
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.databinding.ItemCommonContentNotificationBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.ga.GA
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.utils.AESUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.activity.WebViewActivity
import com.seldedex.ma2.view.browser.NautilusUrlPreprocessor
import com.seldedex.ma2.view.browser.NautilusWebHelper
import com.seldedex.ma2.view.browser.URLBrowseType
import com.seldedex.ma2.view.viewmodel.CommonContentViewModel
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CommonContentListAdapter(parentFragmentManager: FragmentManager) :
    RecyclerView.Adapter<CommonContentListAdapter.ViewHolder>() {

    /**
     * The setter sorts the list it is given in place, newest datetime first, so the caller's list
     * is reordered too. Lists of zero or one item skip the sort, and every assignment redraws all
     * rows.
     */
    var listContent: MutableList<CommonContentViewModel.ContentObject> = arrayListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (value.size > 1) {
                value.sortByDescending {
                    it.datetime
                }
            }

            field = value
            notifyDataSetChanged()
        }
    /**
     * Shared by all holders and overwritten by each bind and each favorite tap, so it only
     * reflects the row touched last.
     */
    var isFavorite = false
    var parentFragmentManager: FragmentManager

    /**
     * Display format for item dates, in Japanese with the weekday in brackets; onBind also parses
     * the displayed text back with this pattern.
     */
    private val PATTERN_YEAR_MONTH_DAY = "yyyy年M月d日(EE)"
    private val PATTERN_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssXXX"

    /* Current date */
    val currentTime: String =
        SimpleDateFormat(PATTERN_YEAR_MONTH_DAY, Locale.JAPAN).format(Calendar.getInstance().time)

    var contentMoveFromTheScreen: String? = null
    /**
     * Null until the first onCreateViewHolder, so drawable lookups and startActivity calls made
     * through the safe calls below do nothing before then.
     */
    var context: Context? = null

    init {
        this.parentFragmentManager = parentFragmentManager
    }

    inner class ViewHolder(private val binding: ItemCommonContentNotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(content: CommonContentViewModel.ContentObject) {
            // A mutable copy; it is written back only when a stale entry is removed.
            val mapReadNotice = PreferenceUtils.getMapReadNotice().toMutableMap()

            binding.tvTitleCommonContentItem.text = content.title
            // Converts the ISO 8601 datetime to the display pattern; a null datetime leaves the
            // text null.
            binding.tvTitleCommonContentDateTime.text = content.datetime?.let {
                DatetimeUtil.changeFormat(it, PATTERN_ISO_8601, PATTERN_YEAR_MONTH_DAY)
            }

            try {
                // Parses the date back from the displayed text, which has no time part, so the
                // date is midnight of that day.
                val dateFormat = SimpleDateFormat(PATTERN_YEAR_MONTH_DAY, Locale.JAPANESE)
                // Date of the item
                val date = dateFormat.parse(binding.tvTitleCommonContentDateTime.text.toString())

                if (date != null) {
                    val currentDate = Date().time
                    // Whole days elapsed, truncated, using 86,400,000 ms per day. Example: an item
                    // 8.5 days old gives days = 8, which hides the badge but keeps the read entry;
                    // 11 days also removes the entry.
                    val days: Long = (currentDate - date.time) / (1000 * 60 * 60 * 24)

                    // Items older than 7 days never show the badge, and past 10 days their read
                    // entry is dropped so the stored map does not keep growing.
                    if (days > 7) {
                        binding.tvStatus.visibility = View.INVISIBLE

                        if (days > 10) {
                            mapReadNotice.remove(content.id.toString())
                            PreferenceUtils.setMapReadNotice(mapReadNotice)
                        }
                    } else {
                        // Within 7 days, the badge shows unless the read map holds this id.
                        content.id?.let {
                            /* A stored entry means the notice has already been read */
                            if (mapReadNotice[content.id.toString()] != null) {
                                binding.tvStatus.visibility = View.INVISIBLE
                            } else {
                                binding.tvStatus.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    // A null parse result hides the badge and frees its space.
                    binding.tvStatus.visibility = View.GONE
                }
            } catch (e: Exception) {
                // Parse errors are only logged, so binding still goes on to the favorite icon and
                // the image.
                e.printStackTrace()
            }

            binding.ivCommonContentItemIsFavorite.setImageDrawable(
                if (content.isFavorite == true)
                    context?.getDrawable(R.drawable.ma_contents_favorite_list_cell_add_favorite_button)
                else
                    context?.getDrawable(R.drawable.btn_clip_off)
            )

            // On failure, retry with the URL-decoded image address
            val imageLoader = Coil.imageLoader(binding.ivCommonContentItemImage.context)
            // The first request uses imageUrl as given. Its error listener sends a second request
            // with the URL-decoded address into the same view.
            val request = ImageRequest.Builder(binding.ivCommonContentItemImage.context)
                .data(content.imageUrl)
                .target(binding.ivCommonContentItemImage)
                .listener(onError = { _, _ ->
                    Coil.imageLoader(binding.ivCommonContentItemImage.context).enqueue(
                        ImageRequest.Builder(binding.ivCommonContentItemImage.context)
                            .data(URLDecoder.decode(content.imageUrl, "UTF-8"))
                            .target(binding.ivCommonContentItemImage)
                            .build()
                    )
                })
            imageLoader.enqueue(request.build())

            isFavorite = content.isFavorite ?: false
            // The favorite icon is shown only for TYPE_CONTENT_NORMAL items.
            if (content.type != CommonContentViewModel.TYPE_CONTENT_NORMAL) {
                binding.ivCommonContentItemIsFavorite.visibility = View.GONE
            } else {
                binding.ivCommonContentItemIsFavorite.visibility = View.VISIBLE
            }
            // Toggling writes the new state into the item itself, so later rebinds draw it, and
            // swaps the icon before the server call.
            binding.ivCommonContentItemIsFavorite.setOnClickListener {
                // A null content.isFavorite counts as not favorite, matching how bind draws it.
                isFavorite = !(content.isFavorite ?: false)
                content.isFavorite = isFavorite
                if (isFavorite) {
                    binding.ivCommonContentItemIsFavorite.setImageDrawable(
                        context?.getDrawable(
                            R.drawable.ma_contents_favorite_list_cell_add_favorite_button
                        )
                    )
                } else {
                    binding.ivCommonContentItemIsFavorite.setImageDrawable(
                        context?.getDrawable(
                            R.drawable.btn_clip_off
                        )
                    )
                }

                try {
                    // The first list holds ids to add and the second holds ids to remove, with the
                    // unused one null. A null id makes content.id!! throw, which the surrounding
                    // catch swallows. The callbacks are empty, so the icon and model keep the
                    // toggled state whatever the result.
                    NautilusContent.updateFavorite(
                        if (isFavorite)
                            listOf(content.id!!)
                        else
                            null,
                        if (isFavorite)
                            null
                        else
                            listOf(content.id!!),
                        object : NautilusContent.UpdateFavoriteResponseListener {
                            override fun onSuccess(result: Unit) {
                            }

                            override fun onApiProcessFailure(error: ContentApiError) {
                            }

                            override fun onFailure(exception: Exception) {
                            }

                        }
                    )
                } catch (_: Exception) {

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Stores the parent's context for the drawable lookups and activity starts.
        context = parent.context

        val binding = ItemCommonContentNotificationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return this.listContent.size
    }

    /**
     * The click lambda captures position at bind time and reads listContent[position] when tapped.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(this.listContent[position])
        // Re-enables rows that a previous tap disabled, because a bind is what makes the row
        // tappable again.
        holder.itemView.isEnabled = true
        holder.itemView.setOnClickListener {
            // Blocks repeated taps; the row stays disabled until it is bound again.
            holder.itemView.isEnabled = false
            AnalyticsUtil.getInstance().logEventScreenContentDetail("お知らせ一覧", this@CommonContentListAdapter.listContent[position].id.toString())
            // Non-normal items open in WebViewActivity, and normal items open in
            // ContentDetailActivity.
            if (this.listContent[position].type != CommonContentViewModel.TYPE_CONTENT_NORMAL) {
                GA.logEventClickNotificationSMC(this.listContent[position].id.toString())

                // This replaces the preprocessor held by NautilusWebHelper, so it applies to every
                // later URL it builds and appends the current user's id as the user_id query parameter.
                NautilusWebHelper.setPreprocessor(object : NautilusUrlPreprocessor {
                    override fun buildUrl(sourceUrl: Uri, browseType: URLBrowseType): Uri {
                        return sourceUrl.buildUpon()
                            .appendQueryParameter("user_id", NautilusIdentify.currentUser?.userId)
                            .build()
                    }
                })

                // The direct URL comes from urlDirect passed through AESUtils.addParamUserSmc
                // before it is put in the intent.
                val directUrl = AESUtils.addParamUserSmc(this.listContent[position].urlDirect.toString())
                val intent = Intent(context, WebViewActivity::class.java)

                /* Mark the notice as read for the current account */
                val mapReadNotice = PreferenceUtils.getMapReadNotice().toMutableMap()
                this@CommonContentListAdapter.listContent[position].id?.let { mapReadNotice.put(it.toString(), true) }
                PreferenceUtils.setMapReadNotice(mapReadNotice)

                // The per-account map, keyed by the mail address from PreferenceUtils, gets the
                // whole updated read map. It replaces any earlier entry for that account, so the
                // shared map must be updated first.
                val mapReadNoticeAcc = PreferenceUtils.getMapReadNoticeForAccount().toMutableMap()
                mapReadNoticeAcc.put(PreferenceUtils.getMailAdress(), mapReadNotice)
                PreferenceUtils.setMapReadNoticeForAccount(mapReadNoticeAcc)

                // The web view receives the prepared URL and isNeedSSO set to false.
                intent.putExtra("directUrl", directUrl)
                intent.putExtra("isNeedSSO", false)
                context?.apply {
                    startActivity(intent)
                }
            } else {
                // The same read bookkeeping as the web branch follows, so both kinds of tap mark
                // the notice read.
                GA.logEventClickNotification(this.listContent[position].id.toString())
                /* Mark the notice as read for the current account */
                val mapReadNotice = PreferenceUtils.getMapReadNotice().toMutableMap()
                this@CommonContentListAdapter.listContent[position].id?.let { mapReadNotice.put(it.toString(), true) }
                PreferenceUtils.setMapReadNotice(mapReadNotice)

                val mapReadNoticeAcc = PreferenceUtils.getMapReadNoticeForAccount().toMutableMap()
                mapReadNoticeAcc.put(PreferenceUtils.getMailAdress(), mapReadNotice)
                PreferenceUtils.setMapReadNoticeForAccount(mapReadNoticeAcc)

                context?.apply {
                    // An intent is built only when both id and contentType are non-null; otherwise
                    // nothing opens and the row stays disabled until rebound.
                    this@CommonContentListAdapter.listContent[position].id?.let { contentId ->
                        this@CommonContentListAdapter.listContent[position].contentType?.let { contentType ->
                            ContentDetailActivity.createIntent(context!!, contentId, contentType)
                        }
                    }?.let { startActivity(it) }
                }
            }
        }
    }
}
