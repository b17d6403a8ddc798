/*
 * Log levels ordered by integer rank, from None at -1 up to All at 6.
 */
package com.seldedex.ma2.tools.logging

sealed class LogLevel(private val level: Int) {
    /**
     * Debug(2) passes against a Warn(3) basis, but Error(4) does not, so None passes against any
     * basis.
     */
    fun canLogging(basis: LogLevel): Boolean = level <= basis.level

    object All : LogLevel(6)
    object Fatal : LogLevel(5)
    object Error : LogLevel(4)
    object Warn : LogLevel(3)
    object Debug : LogLevel(2)
    object Info : LogLevel(1)
    object Verbose : LogLevel(0)
    object None : LogLevel(-1)
}
