/*
 * Stateless action that blanks the shared logout-error value in Utils each time it is invoked.
 */
package com.seldedex.ma2.app

import com.seldedex.ma2.api.model.Utils.Utils

internal object OnResumeClearLogoutError: ()-> Unit {
	override fun invoke() {
		Utils.EXTRA_LOGOUT_ERROR = ""
	}

}
