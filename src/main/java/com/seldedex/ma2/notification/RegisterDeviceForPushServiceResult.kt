/*
 * The private primary constructor ties success to cause: the no-argument form means success with
 * no cause, and the Throwable form means failure carrying that cause.
 */
package com.seldedex.ma2.notification

class RegisterDeviceForPushServiceResult private constructor(
    val succeedRegistration: Boolean,
    val cause: Throwable?
) {
    constructor() : this(
        succeedRegistration = true,
        cause = null
    )

    constructor(
        cause: Throwable
    ) : this(
        succeedRegistration = false,
        cause = cause
    )
}
