// Stand-in for OssLicensesMenuActivity of play-services-oss-licenses, which no registry serves here:
// only the members the app calls. It shows the title the app sets; the licence list that Google's
// Gradle plugin would bundle does not exist in this build.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {
    companion object {
        private var activityTitle: String? = null

        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { title = it }
        // Shows only the title, while Google's activity lists the bundled licences.
        setContentView(TextView(this).apply { text = title })
    }
}
