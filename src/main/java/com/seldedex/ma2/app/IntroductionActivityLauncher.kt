/*
 * Exposes a launcher that starts the introduction screen and receives its result.
 */
package com.seldedex.ma2.app

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface IntroductionActivityLauncher {
    val startIntroductionForResult: ActivityResultLauncher<Intent>
}
