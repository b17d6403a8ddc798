/*
 * Immutable banner record shown as a list item; only the ID, management title and publish start
 * are required, and every other field defaults to null.
 */
package com.seldedex.ma2.banner

import com.seldedex.ma2.banner.api.LinkType
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.view.NautilusRecyclerViewItem

/**
 * As a data class, equality and hashCode cover every field, including the cohort list's contents.
 */
data class Banner(
    override val headerTitle: String? = null,
    val bannerId: Int,
    val bannerManageTitle: String,
    val publishStartDatetime: NautilusZonedDateTime,
    val publishEndDatetime: NautilusZonedDateTime? = null,
    val imagePath: String? = null,
    val categoryId: Int? = null,
    val sortNo: Int? = null,
    val linkType: LinkType? = null,
    val webLink: BannerWebLink? = null,
    val appLink: BannerAppLink? = null,
    val cohort: List<String>? = null,
    val alias: String? = null,
    val gaTag: String? = null
) : NautilusRecyclerViewItem
