/*
 * Maps the two login states to the Int the server receives.
 */
package com.seldedex.ma2.identify

/**
 * Login state sent to the server in AppAttributeOpt.serverLoginStatus.
 */
enum class IdentifyLoginStatus(val value: Int) {
    NOT_LOGIN(0),
    LOGIN(1)
}
