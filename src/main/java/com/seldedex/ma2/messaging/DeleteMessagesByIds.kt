/*
 * Deletes the given message IDs from the in-app message database through two DAOs, first the
 * message DAO and then the view DAO.
 */
package com.seldedex.ma2.messaging

private fun deleteMessagesByIds(messageIds: IntArray) {
    NautilusMessaging.inAppMessageDatabase.inAppMessageDao().let { dao ->
        dao.deleteByMessageId(*messageIds)
    }

    NautilusMessaging.inAppMessageDatabase.inAppMessageForViewDao().let { dao ->
        dao.deleteByMessageId(*messageIds)
    }
}
