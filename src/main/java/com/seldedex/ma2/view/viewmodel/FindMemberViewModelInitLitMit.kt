/*
 * Makes sure a limit row starting at zero exists for the given date.
 */
package com.seldedex.ma2.view.viewmodel

import com.seldedex.ma2.db.DailyLimit
import com.seldedex.ma2.db.DatabaseUtils

/**
 *   Initialization remaining count
 */
private suspend fun FindMemberViewModel.initLitMit(date: String) {
    val dbUtils = DatabaseUtils.getInstance()!!.DailyLimit()
    // When a row already exists nothing changes; rows for other dates are deleted only after a new
    // row is inserted.
    dbUtils.getDailyLimit(date)?.let {
        return
    }

    val dailyLimit = DailyLimit(
        date = date,
        limit = 0
    )
    dbUtils.insertDailyLimit(
        dailyLimit
    )
    dbUtils.deleteDailyLimitOtherCurrentDate(date)
}
