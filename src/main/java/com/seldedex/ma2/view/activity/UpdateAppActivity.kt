/*
 * Shows an app-update screen with the member's card number as text and as a barcode, plus buttons
 * that open the store page. onCreate first makes sure NautilusConfig is initialized and otherwise
 * asks the application to force-restart. Next it resolves the card number through fallbacks and
 * picks the logged-in or logged-out layout. Two view-model flows then drive the UI: member info
 * toggles the student badge, and a NEW_CARD result launches NewCardConfirmActivity, whose answer
 * is written back into the same resultCode as SUCCESS or ERROR.
 */
package com.seldedex.ma2.view.activity

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.seldedex.ma2.R
import com.seldedex.ma2.apputil.AppSettings
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.databinding.ActivityUpdateAppBinding
import com.seldedex.ma2.ext.isHideDisplaySchool
import com.seldedex.ma2.ext.setDefaultBrightScreen
import com.seldedex.ma2.ext.setMaxBrightScreen
import com.seldedex.ma2.utils.BarcodeUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.SharedPrefs
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.fragment.mypageScreen.MyInfoViewmodel
import java.nio.charset.Charset
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UpdateAppActivity : AppCompatActivity() {

    lateinit var binding: ActivityUpdateAppBinding
    val mViewmodel by lazy {
        ViewModelProvider(this).get(MyInfoViewmodel::class.java)
    }
    var isScreenMaxBright = false
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started. Only results carrying
     * NewCardConfirmActivity.RESULT_CODE are handled, so any other result code leaves resultCode
     * unchanged.
     */
    var activityResultLaunch: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result?.resultCode == NewCardConfirmActivity.RESULT_CODE) {
                val data = result?.data
                // Comparing with true means a missing data intent counts as an unconfirmed card
                // and yields ERROR.
                if (data?.getBooleanExtra(NewCardConfirmActivity.STATUS_CONFIRM, false) == true) {
                    mViewmodel.resultCode.value = Resource(Status.SUCCESS)
                } else {
                    mViewmodel.resultCode.value = Resource(Status.ERROR)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //NautilusConfigがInitializeされているか判定
        if (!NautilusConfig.isInitialized().get()) {
            //されていない場合はActivityを強制再起動する
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            // Returning here leaves binding uninitialized, so none of the setup below may run on
            // this path.
            return
        }
        binding = ActivityUpdateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // PreferenceUtils is tried first. If it throws, the stored "cardNo" preference is
        // Base64-decoded to text and parsed as a Long, so decoded text "123" gives 123L. Any
        // failure there gives 0L, and the label and barcode then show "0".
        val cardNo = try {
            PreferenceUtils.getCardNo()
        } catch (e: Exception) {
            try {
                String(
                    Base64.decode(
                        SharedPrefs.getInstance().get("cardNo", String::class.java),
                        Base64.DEFAULT
                    ), Charset.defaultCharset()
                ).toLong()
            } catch (e: Exception) {
                0L
            }
        }
        binding.ivBarcode.setImageBitmap(BarcodeUtils.createBarcodeNumberCard(cardNo.toString()))
        binding.bActivityLoginUpdateLogin.setOnClickListener {
            AppSettings.openStorePage(this)
        }
        binding.bActivityLoginUpdateNotLogin.setOnClickListener {
            AppSettings.openStorePage(this)
        }
        binding.tvActivityUpdateAppMemberInfo.text = cardNo.toString()
        binding.ivSetMaxBright.setOnClickListener {
            adjustBirght()
        }

        // The login state is read once at creation, and getMyInfo is requested only for logged-in
        // users.
        if (PreferenceUtils.isLogin) {
            mViewmodel.getMyInfo()
            binding.llUpdateLogin.visibility = View.VISIBLE
            binding.llUpdateNotLogin.visibility = View.GONE
            binding.llView.setBackgroundColor(getColor(R.color.background_update))
        } else {
            binding.llUpdateLogin.visibility = View.GONE
            binding.llUpdateNotLogin.visibility = View.VISIBLE
            binding.llView.setBackgroundColor(getColor(R.color.white))
        }

        mViewmodel.mMemberInfo.onEach {
            // Shown only when both school and school year are known and the school is not hidden
            val shouldVisible = it.school?.let { school ->
                it.schoolYear?.let { year -> school.isHideDisplaySchool(year) }
            } == false
            if (shouldVisible) {
                binding.ivActivityUpdateIsStudent.visibility = View.VISIBLE
            } else {
                binding.ivActivityUpdateIsStudent.visibility = View.GONE
            }
        }.launchIn(lifecycleScope)

        // Only NEW_CARD reacts, and its message is passed on as the code number. SUCCESS and
        // ERROR, which the launcher callback writes, fall into the empty branch, so confirming
        // does not relaunch the screen.
        mViewmodel.resultCode.onEach {
            when (it.status) {
                Status.NEW_CARD -> {
                    val intent = Intent(this, NewCardConfirmActivity::class.java)
                    intent.putExtra(NewCardConfirmActivity.EXTRA_CODE_NUMBER, it.message)
                    activityResultLaunch.launch(intent)
                }
                else -> {}
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * The flag is flipped after the window change, so the first tap maximizes brightness and the
     * next restores the default.
     */
    fun adjustBirght() {
        val window = this.window
        if (!isScreenMaxBright) {
            window.setMaxBrightScreen()
        } else {
            window.setDefaultBrightScreen()
        }
        isScreenMaxBright = !isScreenMaxBright
    }
}
