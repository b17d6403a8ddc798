/*
 * Shows the member page as a RecyclerView list of mixed rows: section headers, tappable sub-menu
 * entries, a my-size table with a gender tab bar, and a favourite-staff card. Each MyPage entry in
 * listApdater carries a type code and a Triple of title, flag and click action. getItemViewType
 * passes the type code to onCreateViewHolder, which picks the holder class, and onBindViewHolder
 * hands each holder the parts of the entry it needs. The my-size row also reads responeMemberInfo,
 * which updateMyPage sets before it refreshes a row. The staff row reads the stored favourite
 * staff from PreferenceUtils on every bind.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.google.android.material.tabs.TabLayout
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.databinding.HeaderTitleRecycleviewBinding
import com.seldedex.ma2.databinding.ItemSubMenuBinding
import com.seldedex.ma2.databinding.MySizeLayoutBinding
import com.seldedex.ma2.databinding.StuffMyPageLayoutBinding
import com.seldedex.ma2.ext.addParamUrl
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.fragment.FragmentMyPage
import com.seldedex.ma2.view.fragment.FragmentWebview
import com.seldedex.ma2.view.fragment.MyPage

/**
 * The fragment is passed only to staff-row holders, which use it to open web pages.
 */
class MyPageAdapter(var fragment: Fragment? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent's context on every onCreateViewHolder call, so rows are bound with that
     * context.
     */
    var mContext: Context? = null

    /**
     * Replacing the whole list redraws every row through notifyDataSetChanged; changing a single
     * element in place does not notify by itself.
     */
    var listApdater: MutableList<MyPage> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Row type codes; MyPage.type must hold one of these to get the matching row layout.
     */
    companion object {
        const val TYPE_HEADER_TITLE: Int = 1
        const val TYPE_SUB_MENU: Int = 2
        const val TYPE_TYPE_MY_SIZE: Int = 3
        const val TYPE_STAFF: Int = 5
    }

    /**
     * Stores the new member info before notifying, so the rebind of that row reads the fresh data.
     * The viewType argument is used as the list index and the changed position.
     */
    fun updateMyPage(viewType: Int, oldItem: MyPage, memberInfo: ResponeMemberInfo) {
        responeMemberInfo = memberInfo
        listApdater[viewType] = oldItem
        notifyItemChanged(viewType)
    }

    /**
     * Swaps one entry and redraws only that position, for example after a sub-menu badge flag
     * changes.
     */
    fun updateItemTypeSubMenu(position: Int, myPage: MyPage) {
        listApdater[position] = myPage
        notifyItemChanged(position)
    }

    /**
     * Shared by every my-size row; it starts empty until updateMyPage supplies data.
     */
    var responeMemberInfo = ResponeMemberInfo()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        mContext = parent.context
        // Any type code not listed here falls back to a header row, so an unexpected code still
        // inflates a view.
        return when (viewType) {
            TYPE_HEADER_TITLE -> {
                ViewHolderHeader(HeaderTitleRecycleviewBinding.inflate(inflater, parent, false))
            }
            TYPE_SUB_MENU -> {
                ViewHolderItemText(ItemSubMenuBinding.inflate(inflater, parent, false))
            }
            TYPE_TYPE_MY_SIZE -> {
                ViewHolderMySize(MySizeLayoutBinding.inflate(inflater, parent, false))
            }
            TYPE_STAFF ->{
                ViewHolderStuffCoordination(StuffMyPageLayoutBinding.inflate(inflater, parent, false), fragment)
            }
            else -> ViewHolderHeader(HeaderTitleRecycleviewBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class rather than the type code, so a header created by the
        // fallback branch binds like a header.
        when (holder) {
            is ViewHolderHeader -> {
                holder.onbind(listApdater[position].tripleItem)
            }
            is ViewHolderItemText -> {
                holder.onbind(mContext!!,position,listApdater[position].tripleItem)
            }
            is ViewHolderMySize -> {
                holder.onbind(mContext!!,responeMemberInfo, listApdater[position].tripleItem)
            }
            is ViewHolderStuffCoordination -> {
                holder.onbind()
            }
        }
    }

    override fun getItemCount(): Int = listApdater.size

    /**
     * The type stored in each MyPage entry decides which holder onCreateViewHolder builds for that
     * position.
     */
    override fun getItemViewType(position: Int): Int = listApdater[position].type

    class ViewHolderHeader(var binding: HeaderTitleRecycleviewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Uses only the title; the flag and the action of the Triple are ignored for headers.
         */
        fun onbind(triple : Triple<String, Boolean, () -> Unit>) {
            binding.tvHeaderRecycleview.text = triple.first
        }
    }

    class ViewHolderItemText(var binding: ItemSubMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onbind(mContext: Context,pos : Int,triple: Triple<String, Boolean, () -> Unit>) {
            binding.tvSubTitle.text = triple.first
            // The badge shows only when the flag is set and the title equals the scan-or-takeout
            // string resource. Any other title hides it, even with the flag set.
            if(triple.second && triple.first == mContext.getString(R.string.title_mypage_scan_or_takeout)){
                binding.imgBadge.visibility = View.VISIBLE
            }else{
                binding.imgBadge.visibility = View.GONE
            }
            binding.llSubItem.setOnClickListener {
                // Block repeated taps until the item is re-enabled one second later
                binding.llSubItem.isEnabled = false
                // A one-second timer with a single tick, so onFinish runs about one second after
                // the tap.
                object : CountDownTimer(1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }
                    override fun onFinish() {
                        // Runs after the delay, possibly after the row has been recycled or
                        // detached, hence the guarded re-enable.
                        try {
                            binding.llSubItem.isEnabled = true
                        }catch (e : Exception){
                            e.printStackTrace()
                        }
                    }
                }.start()
                // Runs the entry's action right away, before the timer ends.
                triple.third.invoke()
            }
            // Only the first row turns its top divider on. This line never turns it off.
            if(pos == 0){ binding.vLineDivItemMenuFirst.visibility = View.VISIBLE }
            // Compares the rendered title with one fixed title string; that row alone hides its
            // bottom divider.
            if (TextUtils.equals(binding.tvSubTitle.text.toString(), "DM・メールマガジン配信設定")) {
                binding.vLineDivItemMenu.visibility = View.GONE
            } else {
                binding.vLineDivItemMenu.visibility = View.VISIBLE
            }
        }
    }

    class ViewHolderMySize(var binding: MySizeLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Records which gender tab is active (0 or 1), so the edit-size tap can log the matching
         * analytics event.
         */
        var tabSelectedPosition = 0

        fun onbind(context: Context, memberInfoFull1 : ResponeMemberInfo, triple: Triple<String, Boolean, () -> Unit>) {

            // A new table adapter is built from the given member info on every bind.
            val myMySizeAdapter = TableRecycleViewAdapter(memberInfoFull1)
            binding.tvChangeMySize.setOnClickListener {
                if(tabSelectedPosition == 0){
                    AnalyticsUtil.getInstance().logEventTapEditMySizeMensInMemberTab()
                }else{
                    AnalyticsUtil.getInstance().logEventTapEditMySizeLadiesInMemberTab()
                }
                // This event is logged on every edit tap, after the gender-specific event.
                AnalyticsUtil.getInstance()
                    .logEventTapPurchaseHistoryInMySize("会員証・クーポン")
                triple.third.invoke()
            }
            binding.rvMySize.apply {
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = myMySizeAdapter
            }
            // When seibt is null, the tab and gender are not set here and the row keeps its
            // earlier state.
            if(memberInfoFull1.seibt != null){
                // Maps seibt to a tab index. For example, seibt 2 selects tab 1 and gender 1,
                // while seibt 1, 3 or any other value selects tab 0.
                when(memberInfoFull1.seibt){
                    1 -> {
                        myMySizeAdapter.setGender(0)
                        tabSelectedPosition = 0
                        binding.tabLayout2.getTabAt(0)?.select()
                    }
                    2 -> {
                        myMySizeAdapter.setGender(1)
                        tabSelectedPosition = 1
                        binding.tabLayout2.getTabAt(1)?.select()
                    }
                    else -> {
                        myMySizeAdapter.setGender(0)
                        tabSelectedPosition =0
                        binding.tabLayout2.getTabAt(0)?.select()
                    }
                }
            }
            // The listener is attached after the initial selection, so that selection does not
            // pass through it. Later taps pass the tab index straight to setGender, with 0 used
            // for a null tab.
            binding.tabLayout2.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    myMySizeAdapter.setGender(tab?.position ?: 0)
                    tabSelectedPosition = tab?.position ?: 0
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                   // Re-tapping the active tab only refreshes the stored index and does not reset
                   // the table gender.
                   tabSelectedPosition = tab?.position ?: 0
                }
            })
        }
    }

    class ViewHolderStuffCoordination(var binding: StuffMyPageLayoutBinding, var fragment: Fragment?) : RecyclerView.ViewHolder(binding.root) {
        fun onbind() {
            // The card is shown when a favourite staff is stored and its userId is not empty. A
            // null userId also passes, because null?.isEmpty() gives null and null != true holds.
            if(PreferenceUtils.getFavoriteStaff() != null && PreferenceUtils.getFavoriteStaff()!!.userId?.isEmpty() != true){
                binding.run {
                    // Logs the tap only when a userId exists, then opens the coordinate page with
                    // user_id and tracking parameters added to the URL. It opens the page through
                    // the host FragmentMyPage, and any failure, including a host of another type,
                    // is swallowed.
                    mbViewCoordinator.setOnClickListener {
                        PreferenceUtils.getFavoriteStaff()?.userId?.let { AnalyticsUtil.getInstance().logEventTapViewCoordinateInMemberTab(it) }
                        try {
                            FragmentWebview().newInstance(
                                Constrans.URL_AOKI_FAVORITE_COORDINATE.addParamUrl("user_id", PreferenceUtils.getFavoriteStaff()!!.userId.toString())
                                    .addParamUrl("utm_source", "apuri")
                                    .addParamUrl("utm_medium", "memberID")
                                    .addParamUrl("utm_campaign", "app_memberID_staffcoordinate")
                            )?.let { (fragment as FragmentMyPage).transFragment(it) }
                        }catch (e : Exception){}
                    }
                    // Opens the favourite-staff page with its tracking parameters in the same way,
                    // without a user id.
                    mbViewFavoriteStaff.setOnClickListener {

                        AnalyticsUtil.getInstance().logEventTapBookmarkStaffTappedInMemberTab()

                        try {
                            FragmentWebview().newInstance(
                                Constrans.URL_AOKI_FAVORITE_STAFF.addParamUrl("utm_source", "apuri")
                                    .addParamUrl("utm_medium", "memberID")
                                    .addParamUrl("utm_campaign", "app_memberID_favprite-staff")
                            )?.let { (fragment as FragmentMyPage).transFragment(it) }
                        }catch (e : Exception){}
                    }
                    // Shows every part of the staff card and hides the empty-state text; the else
                    // branch reverses this exactly.
                    ivStaffCoordination.visibility = View.VISIBLE
                    tvNameStaff.visibility = View.VISIBLE
                    tvStoreFavorite.visibility = View.VISIBLE
                    mbViewCoordinator.visibility = View.VISIBLE
                    mbViewFavoriteStaff.visibility = View.VISIBLE
                    mbViewFavoriteStaff.visibility = View.VISIBLE
                    materialCardView.visibility = View.VISIBLE

                    tvEmptyStaff.visibility = View.GONE

                    ivStaffCoordination.run {
                        val url: String = PreferenceUtils.getFavoriteStaff()!!.img.toString()
                        // Coil loads the staff image into this view asynchronously and shows the
                        // no_image drawable if loading fails.
                        val imageLoader = Coil.imageLoader(context)
                        imageLoader.enqueue(
                            ImageRequest.Builder(context)
                                .data(url)
                                .target(this)
                                .error(R.drawable.no_image)
                                .build()
                        )
                    }
                    tvNameStaff.text = PreferenceUtils.getFavoriteStaff()!!.name
                    tvStoreFavorite.text = PreferenceUtils.getFavoriteStaff()!!.shopName
                }

            }  else {
                // With no usable favourite staff, only the empty-state text stays visible.
                binding.run {
                    ivStaffCoordination.visibility = View.GONE
                    tvNameStaff.visibility = View.GONE
                    tvStoreFavorite.visibility = View.GONE
                    mbViewCoordinator.visibility = View.GONE
                    mbViewFavoriteStaff.visibility = View.GONE
                    mbViewFavoriteStaff.visibility = View.GONE
                    materialCardView.visibility = View.GONE

                    tvEmptyStaff.visibility = View.VISIBLE
                }
            }
        }
    }
}
