/*
 * Shows the membership registration screen, where a policy checkbox must be ticked before any of
 * three links can open another activity. If the box is unticked, each link shows a warning dialog
 * instead. The two register buttons disable themselves when tapped, and onResume enables them
 * again once the user comes back. The toolbar's back icon swaps this fragment for the login
 * screen.
 */
package com.seldedex.ma2.view.fragment.mypageScreen

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.ActivityRegisterNewMemberBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.view.activity.FindMemberActivity
import com.seldedex.ma2.view.activity.InputInfoActivity
import com.seldedex.ma2.view.activity.PinInputCodeActivity

class RegisterFragment : BaseFragment<ActivityRegisterNewMemberBinding>() {
  override fun inflateViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
  ): ActivityRegisterNewMemberBinding {
    return ActivityRegisterNewMemberBinding.inflate(inflater, container, false)
  }

  override fun init() {
    binding.apply {
      bReadPolicy.setOnClickListener {
        if (Utils.isValidClick()) {
          DialogUtils.showOkDialogWebview(
            requireActivity(),
            Constrans.URL_AOKI_MEMBERSHIP_AGREEMENT,
            getString(R.string.title_policy),
          )
        }
      }
      binding.bRegisterFirst.setOnClickListener {
        if (!cbAcceptPolicy.isChecked) {
          DialogUtils.showErrorNetWorkSystem(
            requireActivity(),
            getString(R.string.not_accept_policy_warning),
          )
        } else {
          // Turning the button off before starting the activity keeps a quick second tap from
          // launching InputInfoActivity twice.
          bRegisterFirst.isEnabled = false
          val intent = Intent(requireContext(), InputInfoActivity::class.java)
          // The extras use the literal keys "register" and "extra_explain", so InputInfoActivity
          // must read exactly these keys.
          intent.putExtra("register", true)
          intent.putExtra("extra_explain", true)
          startActivity(intent)
        }
      }
      binding.bRegisterHaveMember.setOnClickListener {
        if (!cbAcceptPolicy.isChecked) {
          DialogUtils.showErrorNetWorkSystem(
            requireActivity(),
            getString(R.string.not_accept_policy_warning),
          )
        } else {
          bRegisterHaveMember.isEnabled = false
          startActivity(Intent(activity, PinInputCodeActivity::class.java))
        }
      }
      binding.tvForgotMemberNumber.setOnClickListener {
        if (!cbAcceptPolicy.isChecked) {
          DialogUtils.showErrorNetWorkSystem(
            requireActivity(),
            getString(R.string.not_accept_policy_warning),
          )
        } else {
          // Unlike the two register buttons, this link is not disabled, so each tap that passes
          // the policy check starts another FindMemberActivity.
          startActivity(Intent(activity, FindMemberActivity::class.java))
        }
      }
    }
    setupToolbar()
    onBackPressedDispatcherBaseFragment()
  }

  fun setupToolbar() {
    try {
      binding.topAppBar.run {
        setNavigationIconTint(requireActivity().getColor(R.color.color_tint_toolbar_back))
        navigationIcon = requireActivity().getDrawable(R.drawable.ic_back_toolbar)
        title = getString(R.string.head_register)
        // Back navigation returns to the login screen
        setNavigationOnClickListener {
          // The transaction is committed without addToBackStack, so the system back action will
          // not bring this fragment back from the login screen.
          parentFragmentManager.beginTransaction().run {
            replace(R.id.home_main_content_view, LoginFragment())
            commit()
          }
        }
      }
    } catch (_: Exception) {
    }
  }

  /**
   * Runs again after returning from any launched activity, so it undoes the click handlers'
   * disabling and logs the screen view on every resume.
   */
  override fun onResume() {
    super.onResume()
    binding.run {
      bReadPolicy.isEnabled = true
      bRegisterFirst.isEnabled = true
      bRegisterHaveMember.isEnabled = true
    }
    AnalyticsUtil.getInstance().logEventScreenOnlineMembershipRegistration()
  }
}
