/*
 * Maps numeric error codes to named constants. fromValue searches them linearly and returns
 * UNKNOWN for any value with no match.
 */
package com.seldedex.ma2.core

/**
 * Nautilusで共通のエラーコード
 *
 * @property errorCode
 */
enum class NautilusErrorCode(val errorCode: Int) {
        INVALID_PARAMETERS(100),
        MISSING_REQUIRED_PARAMETER(101),
        UNEXPECTED_PARAMETER_FORMAT(102),
        SERVER_ERROR(200),
        SERVICE_MAINTENANCE(901),
        UNKNOWN_API_SERVICE(903),
        INVALID_USER_PID(905),
        DEVELOPER_ERROR(906),
        REQUIRES_LOGIN_STATUS(907),
        /**
         * Int.MIN_VALUE only marks UNKNOWN, and fromValue(Int.MIN_VALUE) also returns UNKNOWN.
         */
        UNKNOWN(Int.MIN_VALUE);

        companion object {
                fun fromValue(value: Int): NautilusErrorCode {
                        return values().firstOrNull { it.errorCode == value } ?: UNKNOWN
                }
        }
}
