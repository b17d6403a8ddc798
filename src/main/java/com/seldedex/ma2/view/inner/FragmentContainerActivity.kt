/*
 * Base activity that builds a full-screen fragment container in code and gives its id and the
 * support fragment manager to the subclass to fill. If the module status is uninitialized,
 * onCreate asks the application to force a restart and returns before any view or fragment is set
 * up.
 */
package com.seldedex.ma2.view.inner

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus

/**
 * Activityのベースとなる定義
 * フラグメントを表示するコンテナをつくる
 * */
abstract class FragmentContainerActivity : AppCompatActivity() {
    /**
     * Stays null until onCreate passes the status check, so reading fragmentContainerView before
     * then, or after the early return, throws.
     */
    private var _fragmentContainerView: FragmentContainerView? = null

    protected val fragmentContainerView: FragmentContainerView
        get() = _fragmentContainerView!!

    protected abstract fun setupFragment(
        containerViewId: Int,
        fragmentManager: FragmentManager
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (NautilusConfig.moduleStatus == NautilusModuleStatus.UNINITIALIZED){
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            return
        }

        // The id is generated at runtime so the fragment manager can find this container without a
        // layout resource.
        val containerViewId = ViewCompat.generateViewId()
        _fragmentContainerView = FragmentContainerView(this).apply {
            id = containerViewId
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        setContentView(fragmentContainerView)
        // Runs after setContentView, so the container is already in the content view when the
        // subclass adds fragments.
        setupFragment(containerViewId, supportFragmentManager)
    }
}
