/*
 * Builds new Compose TextStyle values on every call, with sizes in sp so they follow the user's
 * font scale.
 */
package com.seldedex.ma2.view.config

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles shared by the SDK's screens: a bold headline and the body text.
 */
internal class NautilusTypography {
    fun getHeadline(): TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)

    fun getBody(): TextStyle = TextStyle(fontSize = 14.sp)
}
