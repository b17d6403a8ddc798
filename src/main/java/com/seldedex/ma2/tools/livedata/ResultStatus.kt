/*
 * Outcome categories for RequestResult: success, warning, or failure.
 */
package com.seldedex.ma2.tools.livedata

enum class ResultStatus {
    SUCCEEDED,
    WARN,
    FAILED,
}
