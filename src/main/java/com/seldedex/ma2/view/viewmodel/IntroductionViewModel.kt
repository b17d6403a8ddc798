/*
 * Turns the "app_introduction_list" config string array into introduction list items, one per
 * image name, keeping the config order; a missing array yields an empty list.
 */
package com.seldedex.ma2.view.viewmodel

import com.seldedex.ma2.R
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.introduction.entity.NautilusIntroductionListItem
import com.seldedex.ma2.util.imaging.ImagingUtil

class IntroductionViewModel : BaseViewmodel() {
    fun getIntroductionData(): List<NautilusIntroductionListItem> {
         return NautilusConfig.getStringArrayValueForKey("app_introduction_list", emptyList()).stringArrayValue?.let { array ->
             val imagesId = array.map { imageName ->
                 ImagingUtil.getResourceId(R.drawable::class.java, imageName) ?: android.R.drawable.screen_background_light
             }
             imagesId.map { NautilusIntroductionListItem(backgroundImage = it) }
         } ?: emptyList()
    }

}
