/*
 * Sends a password change that carries the stored hashed old password and a SHA-1 of the new
 * password joined with the stored salt. Only on success does it save the new password, its hash
 * and the three returned face tokens. Every response then goes to BaseViewmodel's getStatus, and
 * any exception becomes ERROR_NETWORK.
 */
package com.seldedex.ma2.view.viewmodel

import androidx.lifecycle.viewModelScope
import com.seldedex.ma2.api.model.request.ParamRequestUpdatePassword
import com.seldedex.ma2.ext.toSha1
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import kotlinx.coroutines.launch
import java.net.ConnectException

class ChangePasswordViewmodel : BaseViewmodel() {

    fun changePassword(newPassword: String) {
        // Set before launch, so observers see LOADING before the request starts.
        resultCode.value = Resource(Status.LOADING)
        viewModelScope.launch {
            try {
                val body = ParamRequestUpdatePassword(
                    PreferenceUtils.getPasswordSha1(),
                    (newPassword + PreferenceUtils.getSalt()).toSha1()
                ).createPart()

                val responeUpdatePassword = apiService.updatePassword(body!!)
                // Any other code leaves every stored value unchanged.
                if (responeUpdatePassword.errCode == "I0000") {
                    // toString on a null token stores the text "null".
                    PreferenceUtils.setFaceToken(responeUpdatePassword.faceToken256.toString())
                    PreferenceUtils.setFaceTokenA256(responeUpdatePassword.faceTokenA256.toString())
                    PreferenceUtils.setFaceTokenAiv(responeUpdatePassword.faceTokenAiv.toString())
                    PreferenceUtils.setPassword(newPassword)
                    // Rebuilds the same hash that was sent, and matches it only while the salt is
                    // unchanged since the request was built.
                    PreferenceUtils.setPasswordSha1((newPassword + PreferenceUtils.getSalt()).toSha1().toString())
                    PreferenceUtils.setPasswordForCredential(newPassword)
                }
                // Runs for success and failure alike, and getStatus decides which status the code
                // maps to.
                getStatus(
                    responeUpdatePassword.errCode.toString(),
                    "change_password",
                    responeUpdatePassword.comment
                )

            } catch (e: ConnectException) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
            } catch (e: Exception) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }
}
