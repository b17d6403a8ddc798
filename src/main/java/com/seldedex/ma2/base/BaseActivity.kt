/*
 * Base for activities that pairs a ViewModel with a view binding and offers toolbar, loading and
 * dialog helpers. onCreate first checks that NautilusConfig is initialized; if not, it hands the
 * activity to the application's force-restart hook and stops. Otherwise it creates the ViewModel
 * from the subclass's first type argument, sets the binding's root as content and calls init(),
 * then builds the shared loading dialog.
 */
package com.seldedex.ma2.base

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.seldedex.ma2.R
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.utils.DialogUtils
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
abstract class BaseActivity<VM : ViewModel, B : ViewBinding> : AppCompatActivity() {

    lateinit var viewModel : VM
    lateinit var binding: B
    var mDialogLoading: Dialog? = null
    abstract fun getViewBinding(): B
    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this returns early, viewModel and binding stay unassigned, so reading either
        // lateinit property afterwards throws UninitializedPropertyAccessException.
        if (!NautilusConfig.isInitialized().get()) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            return
        }
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        binding = getViewBinding()
        setContentView(binding.root)
        init()
        // The loading dialog is built after init(), so showLoading() called from inside init()
        // does nothing because mDialogLoading is still null.
        mDialogLoading = DialogUtils.createLoading(this)
    }

    // The ViewModel class is taken from the first generic argument of the concrete subclass
    private fun getViewModelClass(): Class<VM> {
        // genericSuperclass is a ParameterizedType only when the runtime class extends
        // BaseActivity directly with type arguments; an intermediate subclass in between would
        // make this cast throw.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return type as Class<VM>
    }

    /**
     * Needs a MaterialToolbar with id topAppBar2 in the content view; any exception is swallowed,
     * which can leave the toolbar partly configured.
     */
    fun setUpToolbar(title: String, isBack: Boolean = false) {
        try {
           val toolbarHeader = findViewById<MaterialToolbar>(R.id.topAppBar2)
            toolbarHeader.setNavigationIconTint(getColor(R.color.color_tint_toolbar_back))
            toolbarHeader.navigationIcon = getDrawable(R.drawable.ic_back_toolbar)
            setSupportActionBar(toolbarHeader)
            toolbarHeader.title = title
            // supportActionBar is non-null here only because setSupportActionBar ran just above.
            supportActionBar!!.setDisplayHomeAsUpEnabled(isBack)
            supportActionBar!!.setDisplayShowHomeEnabled(isBack)
        } catch (e: Exception) {

        }
    }
     fun showLoading() {
        mDialogLoading?.show()
    }
    fun hideLoading() {
        mDialogLoading?.dismiss()
    }
    fun showOkDialog(title:String = "", content: String){
        DialogUtils.showOkDialog(this,title,content)
    }

    fun showErrorNetwork() {
        DialogUtils.showErrorNetWorkSystem(this)
    }

    fun showError(errorCode: String, apiName: String, comment: String = "") {
        DialogUtils.showOkDialogError(this, errorCode, apiName, comment)
    }

    /**
     * The home item is the up arrow that setUpToolbar enables with isBack = true, and it closes
     * the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
