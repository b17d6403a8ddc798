/*
 * Shows the saved member card: a barcode from the stored card number, the card number from the
 * stored member info JSON, a brightness toggle and a student-update image. The button, and any
 * exception during setup, end the whole process.
 */
package com.seldedex.ma2.view.activity

import android.view.View
import com.google.gson.Gson
import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.base.BaseActivity
import com.seldedex.ma2.databinding.ActivityErrorNetworkBinding
import com.seldedex.ma2.ext.isHideDisplaySchool
import com.seldedex.ma2.ext.setDefaultBrightScreen
import com.seldedex.ma2.ext.setMaxBrightScreen
import com.seldedex.ma2.utils.BarcodeUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.viewmodel.BaseViewmodel
import kotlin.system.exitProcess

class ErrorNetworkActivity : BaseActivity<BaseViewmodel, ActivityErrorNetworkBinding>() {

    override fun getViewBinding(): ActivityErrorNetworkBinding {
        return ActivityErrorNetworkBinding.inflate(layoutInflater)
    }

    override fun init() {
        try {
            // Parsing sits inside the try, so a missing or malformed saved value that throws here
            // or on a later field access lands in the catch and ends the process.
            val memberInfo = Gson().fromJson(PreferenceUtils.getMemberInfo(), ResponeMemberInfo::class.java)
            // Local state captured by the click listener; each tap flips between maximum and
            // default window brightness.
            var isMaxBright = false

            binding.apply {
                ivBarcode.setImageBitmap(
                    BarcodeUtils.createBarcodeNumberCard(PreferenceUtils.getCardNo().toString())
                )
                tvActivityErrorAppMemberInfo.text = Gson().fromJson(PreferenceUtils.getMemberInfo(), ResponeMemberInfo::class.java).cardNo.toString()

                ivSetErrorMaxBright.setOnClickListener {
                    if (!isMaxBright) {
                        setMaxBrightScreen(window)
                        isMaxBright = true
                    } else {
                        setDefaultBrightScreen(window)
                        isMaxBright = false
                    }
                }

                // Visible only when school and schoolYear are both non-null and
                // isHideDisplaySchool returns false; a null in either yields null, which is not
                // false, so the image is hidden.
                if (memberInfo.school?.let { memberInfo.schoolYear?.let { it1 -> isHideDisplaySchool(it, it1) } } == false) {
                    ivActivityErrorUpdateIsStudent.visibility = View.VISIBLE
                } else {
                    ivActivityErrorUpdateIsStudent.visibility = View.GONE
                }

                bActivityErrorNetwork.setOnClickListener {
                    exitProcess(0)
                }
            }
        } catch (e: Exception) {
            exitProcess(0)
        }
    }
}
