/*
 * Resets the user's password using the mail address saved for the forgotten-password flow and a
 * one-time URL. Progress is reported through the resultCode inherited from BaseViewmodel. LOADING
 * is set before the coroutine starts. Only errCode "I0000" counts as SUCCESS, any other code
 * becomes ERROR tagged "reset_password", and every exception becomes ERROR_NETWORK.
 */
package com.seldedex.ma2.view.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.seldedex.ma2.api.model.request.ParamResetUserPassword
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import java.net.ConnectException
import kotlinx.coroutines.launch

class ResetPasswordViewmodel : BaseViewmodel() {

    fun resetPassword(password: String, oneURL: String) {
        resultCode.value = Resource(Status.LOADING)

        viewModelScope.launch {
            try {
                val result = ParamResetUserPassword(
                    mailAddress = PreferenceUtils.getMailAdressFogot(),
                    newPassword = password,
                    onetimeUrl = oneURL
                )
                val reset = apiService.resetUserPassword(result.createPart())

                // This response reports its result in errCode, not errCd.
                if(TextUtils.equals(reset.errCode,"I0000")){
                    resultCode.value = Resource(Status.SUCCESS)
                }else{
                    resultCode.value = Resource(Status.ERROR,reset.errCode,"reset_password")
                }
            }catch (e: ConnectException){
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
            catch (e:Exception){
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }
}
