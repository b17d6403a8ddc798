/*
 * A RecyclerView adapter that shows a row of service images and reports which one was tapped. The
 * companion object holds parallel lists of drawable ids and URLs for three variants. Callers can
 * swap `list` and `listURL` to change variant, and each setter refreshes the whole adapter.
 * onCreateViewHolder stores the parent's context, bind draws the image for a position, and
 * onBindViewHolder wires a tap to the listener with that position's URL. The item count comes from
 * `list` alone, so `listURL` must hold at least as many entries.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.ConvenientServiceLayoutBinding
import com.seldedex.ma2.ext.getUtmContent
import com.seldedex.ma2.utils.Constrans
import java.net.URL

class ConvenientServiceAdapter(
    var convenientClickListener: ConvenientClickListener
) :
    RecyclerView.Adapter<ConvenientServiceAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and read with `!!` in onBindViewHolder; RecyclerView creates a
     * holder before binding it, so the value is present by then.
     */
    var context: Context? = null

    companion object {
        var list_men: List<Int> = listOf(
            R.drawable.toriokiyoyaku_450x450,
            R.drawable.tenpouketori_450x450,
            R.drawable.takeout_450x450,
            R.drawable.chat_service_line_450x450,
            R.drawable.rental_450x450,
            R.drawable.service_450x450
        )
        var list_lady: List<Int> = listOf(
            R.drawable.toriokiyoyaku_450x450,
            R.drawable.tenpouketori_450x450,
            R.drawable.takeout_450x450,
            R.drawable.chat_service_line_450x450,
            R.drawable.rental_450x450,
            R.drawable.service_450x450
        )

        /**
         * Five entries, one fewer than the other image lists; it lines up index by index with
         * listURL_size_max, which also has five entries.
         */
        var listMax: List<Int> = listOf(
            R.drawable.toriokiyoyaku_450x450,
            R.drawable.tenpouketori_450x450,
            R.drawable.takeout_450x450,
            R.drawable.chat_service_line_450x450,
            R.drawable.service_450x450
        )

        var listURL_Men: List<String> = listOf(
            Constrans.URL_AOKI_WEB + "feature/ews/reserve/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_men_reserve&utm_content=01_reserve",
            Constrans.URL_AOKI_WEB + "feature/ews/pickup/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_men_pickup&utm_content=02_pickup",
            Constrans.URL_AOKI_WEB + "feature/ews/takeout/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_men_takeout&utm_content=03_takeout",
            Constrans.URL_AOKI_WEB + "special/chat/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_men_chat&utm_content=04_chat",
            Constrans.URL_AOKI_WEB + "feature/formalrental/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_men_formalrental&utm_content=05_formalrental",
            Constrans.URL_AOKI_WEB + "feature/info/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_men_info&utm_content=06_info",
        )
        var listURL_Lady: List<String> = listOf(
            Constrans.URL_AOKI_WEB + "feature/ews/reserve/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_women_reserve&utm_content=01_reserve",
            Constrans.URL_AOKI_WEB + "feature/ews/pickup/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_women_pickup&utm_content=02_pickup",
            Constrans.URL_AOKI_WEB + "feature/ews/takeout/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_women_takeout&utm_content=03_takeout",
            Constrans.URL_AOKI_WEB + "special/chat/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_women_chat&utm_content=04_chat",
            Constrans.URL_AOKI_WEB + "feature/formalrental/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_women_formalrental&utm_content=05_formalrental",
            Constrans.URL_AOKI_WEB + "feature/info/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_women_info&utm_content=06_info"
        )

        /**
         * Index 4 here is the info page, whose utm_content is 06_info, while the click reports
         * section "5" for that position.
         */
        var listURL_size_max: List<String> = listOf(
            Constrans.URL_AOKI_WEB + "feature/ews/reserve/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_sizemax_reserve&utm_content=01_reserve",
            Constrans.URL_AOKI_WEB + "feature/ews/pickup/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_sizemax_pickup&utm_content=02_pickup",
            Constrans.URL_AOKI_WEB + "feature/ews/takeout/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_sizemax_takeout&utm_content=03_takeout",
            Constrans.URL_AOKI_WEB + "special/chat/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_sizemax_chat&utm_content=04_chat",
            Constrans.URL_AOKI_WEB + "feature/info/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_sizemax_info&utm_content=06_info"
        )
    }

    /**
     * The item count is read from this list, so when switching variants assign a URL list of at
     * least the same size, or a tap on a later item indexes past the end of `listURL`.
     */
    var list = list_men
        set(value) {
            field = value
            // Redraws every item, because a new list may differ at any position or in length.
            notifyDataSetChanged()
        }

    var listURL = listURL_Men
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(var binding: ConvenientServiceLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Only the drawable id at `position` is used here; the tap handler is wired in
         * onBindViewHolder instead.
         */
        fun bind(context: Context, position: Int, list: List<Int>, listURL: List<String>) {
            binding.ivConvenientService.setImageDrawable(context.getDrawable(list[position]))
        }

    }

    interface ConvenientClickListener {
        /**
         * Gets the full URL, the value taken from its query by getUtmContent, and the 1-based
         * position as text.
         */
        fun convenientClickListener(url: String, bannerId: String, sectionNumber: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        return ViewHolder(ConvenientServiceLayoutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(context!!, position, list, listURL)
        // A new listener replaces the old one on each bind, so a recycled view always reports the
        // position it was last bound to.
        holder.binding.ivConvenientService.setOnClickListener {
            convenientClickListener.convenientClickListener(
                listURL[position],
                URL(listURL[position]).getUtmContent() ?: "",
                (position + 1).toString(),
            )
        }
    }

    /**
     * Follows `list` only; `listURL` is not checked against it.
     */
    override fun getItemCount(): Int {
        return list.size
    }

}
