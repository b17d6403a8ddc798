/*
 * Mutable banner image name and link; as a plain class, equality is by identity.
 */
package com.seldedex.ma2.api.model.model

class HeaderBanner(
    var imageFileName: String? = null,
    var bannerLink: String? = null
)
