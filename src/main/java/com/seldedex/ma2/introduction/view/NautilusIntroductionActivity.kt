/*
 * Hosts the introduction screen. createIntent packs a NautilusIntroductionList into the launching
 * Intent, and onCreate reads it back and passes it to a NautilusIntroductionFragment placed in the
 * container view. If the module is still UNINITIALIZED, the activity asks the application to
 * force-restart and stops before inflating anything.
 */
package com.seldedex.ma2.introduction.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.introduction.R
import com.seldedex.ma2.introduction.databinding.ActivityIntroductionBinding
import com.seldedex.ma2.introduction.entity.NautilusIntroductionList

class NautilusIntroductionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityIntroductionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (NautilusConfig.moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            // Returning here leaves binding unset and skips reading the extra.
            return
        }

        // Lets the window draw past the screen insets, so content can extend behind the system
        // bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // API 33 adds the type-checked overload. Older versions use the deprecated call with a
        // safe cast, so a wrong type becomes null and throws below.
        val introList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_INTRO_LIST, NautilusIntroductionList::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_INTRO_LIST) as? NautilusIntroductionList
        } ?: throw IllegalArgumentException("イントロ情報が存在しない")

        binding = ActivityIntroductionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportFragmentManager.beginTransaction().apply {
            // The list goes into the fragment's existing arguments bundle. If those arguments are
            // null, the safe call skips it.
            replace(R.id.container, NautilusIntroductionFragment.newInstance().apply {
                arguments?.putSerializable(EXTRA_INTRO_LIST, introList)
            })
            commit()
        }
    }

    companion object {

        const val EXTRA_INTRO_LIST = "EXTRA_INTRO_LIST"

        /**
         * create Intent
         *
         * @param context Context
         * @param introList NautilusIntroList
         *
         * @return 起動用Intent
         */
        internal fun createIntent(context: Context, introList: NautilusIntroductionList): Intent {
            return Intent(context, NautilusIntroductionActivity::class.java).apply {
                putExtra(EXTRA_INTRO_LIST, introList)
            }
        }
    }
}
