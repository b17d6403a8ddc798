/*
 * Maps each Resource status to a UI action on FragmentMyPage: SUCCESS sets the member-type view's
 * visibility, ERROR shows an error dialog, NEW_CARD starts NewCardConfirmActivity, and every other
 * status does nothing.
 */
package com.seldedex.ma2.view.fragment

import android.content.Intent
import android.view.View
import com.seldedex.ma2.databinding.FragmentMyPageBinding
import com.seldedex.ma2.ext.isHideDisplaySchool
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.activity.NewCardConfirmActivity

internal class MyPageResourceObserver(
    private val binding: FragmentMyPageBinding,
    private val fragment: FragmentMyPage
) {
    fun onResource(t: Resource) {
        when (t.status) {
            Status.SUCCESS -> {
                // Hidden only when school and schoolYear are both non-null and isHideDisplaySchool
                // returns true; for example, a null school leaves it VISIBLE.
                binding.bMyFragmentTypeMember.visibility = if (fragment.viewModel.memberInfoFull.school != null && fragment.viewModel.memberInfoFull.schoolYear != null && fragment.viewModel.memberInfoFull.school?.let {
                        fragment.viewModel.memberInfoFull.schoolYear?.let { it1 -> isHideDisplaySchool(it, it1) }
                    } == true
                ) View.GONE else View.VISIBLE
            }
            Status.ERROR -> {
                // A null message reaches the dialog as the text "null", because toString on a null
                // value returns that.
                DialogUtils.showOkDialogError(
                    fragment.requireActivity(),
                    t.message.toString(),
                    t.apiName,
                    t.comment
                )
            }
            Status.NEW_CARD -> {
                val intent = NewCardConfirmActivity.createIntent(fragment.requireContext())
                // The resource message is passed as the code number extra, and CLEAR_TOP plus
                // NEW_TASK are added before the host activity starts it.
                intent?.putExtra(NewCardConfirmActivity.EXTRA_CODE_NUMBER, t.message)
                intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.requireActivity().startActivity(intent)
            }
            else -> {
                // Do Nothing
            }
        }
    }
}
