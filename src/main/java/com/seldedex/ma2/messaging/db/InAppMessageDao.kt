/*
 * Stores in-app messages and picks which of them should show for a trigger event or a time
 * interval. Most selects tie a message to its ConditionGroups rows by messageId and to
 * ConditionGroupItems rows by groupId. They keep only messages whose startDate to endDate window
 * covers the current UTC time, then filter on the items' intervalType and on the message's
 * DisplayedInAppMessages rows. Interval queries come in pairs: one builds its boundary from the
 * local clock, and the overload builds it from targetDate. intervalType 0, 1, 2 and 3 pair with
 * the Day, Hour, Week and Month methods. The ConditionItemsEmpty queries inner-join
 * DisplayedInAppMessages, so they return only messages that already have a display row, while the
 * Day, Hour, Week and Month Satisfied queries also return messages that were never displayed.
 */
package com.seldedex.ma2.messaging.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * No method is suspend or returns an observable type, so each statement runs synchronously on the
 * calling thread.
 */
@Dao
internal interface InAppMessageDao {
    /**
     * messageId is the primary key, so inserting a message that already exists replaces the stored
     * row instead of failing; one call can write several rows.
     */
    @Insert(entity = InAppMessageEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entities: InAppMessageEntity)

    /**
     * Applies no date or condition filter; every row is mapped to
     * InAppMessageWithConditionAndConditionItems.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
    """)
    fun selectAll(): List<InAppMessageWithConditionAndConditionItems>

    /**
     * Returns only primary keys, in no set order because there is no ORDER BY; an empty table
     * gives an empty list.
     */
    @Query("""
        SELECT messageId FROM InAppMessages
    """)
    fun selectAllMessageId(): List<Int>

    /**
     * strftime yields the current UTC time as text shaped YYYY-MM-DDTHH:MM:SS.SSSZ. The comparison
     * is textual, so stored dates order correctly only when they use that same layout. A null
     * endDate means the window has no end. Condition groups are not checked.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        WHERE M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ") AND (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ"))
    """)
    fun selectFired(): List<InAppMessageWithConditionAndConditionItems>

    /**
     * Room expands the vararg into one placeholder per id, and unknown ids are simply absent from
     * the result. Calling with no ids gives an empty IN list, which matches nothing.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        WHERE M.messageId in (:messageId)
    """)
    fun selectByMessageId(vararg messageId: Int): List<InAppMessageWithConditionAndConditionItems>

    /**
     * With no ids the empty IN list matches no row, so nothing is deleted.
     */
    @Query("""
        DELETE FROM InAppMessages
        WHERE messageId IN (:messageId)
    """)
    fun deleteByMessageId(vararg messageId: Int)

    /**
     * The statement names only InAppMessages; the condition and display tables are not part of it.
     */
    @Query("""
        DELETE FROM InAppMessages
    """)
    fun deleteAll()

    /**
     * A message matches when one of its groups holds an item for triggerEventId and that group
     * scores at most 4. An item scores 1 for "__START__", 4 for the argument and 0 otherwise, and
     * the first WHEN that fits wins. Example: {event} scores 4 and passes, {event, other} scores 4
     * and passes, {event, __START__} scores 5 and fails, and {event, event} scores 8 and fails. If
     * the argument is "__START__", each of its items scores 1. The date window is then applied.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE CGI.triggerEventId = :triggerEventId
            )) AND
            (4 >= (
                SELECT SUM(CASE
                    WHEN triggerEventId = "__START__" THEN 1
                    WHEN triggerEventId = :triggerEventId THEN 4
                    ELSE 0
                END) as __SHOW__
                FROM ConditionGroupItems
                WHERE groupId = CG.groupId
                GROUP BY groupId
            ))
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ"))
    """)
    fun selectByEventId(triggerEventId: String): List<InAppMessageWithConditionAndConditionItems>

    /**
     * Groups must hold an item for triggerEventId with a NULL intervalType. The score subquery
     * returns NULL only for a group with no items, and only then does the CASE reject the group.
     * The score is two separate sums here, so an item that matches both "__START__" and the
     * argument adds 5. The INNER JOIN means D.messageId is never NULL, so the last CASE keeps a
     * message only when M.repeat is nonzero. A message gets one result row per matching display
     * row.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        INNER JOIN DisplayedInAppMessages as D
        ON M.messageId = D.messageId
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE triggerEventId = :triggerEventId AND
                intervalType IS NULL
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END) + 4 * SUM(CASE
                        WHEN triggerEventId = :triggerEventId THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ") AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (CASE
            WHEN D.messageId IS NOT NULL AND M."repeat" = 0 THEN 1=0
            ELSE 1=1
        END)
    """)
    fun selectConditionItemsEmptyIntervalTypeNull(triggerEventId: String): List<InAppMessageWithConditionAndConditionItems>

    /**
     * Day variant for items with intervalType 0. The display row passes when its interval is NULL
     * or is at or before the local date, written as YYYY-MM-DD. Because the comparison is textual,
     * an interval with a time part on today's date sorts after today's text and passes only from
     * the next day on. repeat is not checked.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        INNER JOIN DisplayedInAppMessages as D
        ON M.messageId = D.messageId
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE triggerEventId = :triggerEventId AND
                intervalType = 0
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END) + 4 * SUM(CASE
                        WHEN triggerEventId = :triggerEventId THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (D.messageId IS NULL OR D.interval IS NULL OR D.interval <= date('now', 'localtime'))
    """)
    fun selectConditionItemsEmptyIntervalTypeDay(
            triggerEventId: String
    ): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * The boundary is date(:targetDate) with no local-time shift. If SQLite cannot parse
     * targetDate, date() returns NULL and only display rows with a NULL interval pass.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        INNER JOIN DisplayedInAppMessages as D
        ON M.messageId = D.messageId
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE triggerEventId = :triggerEventId AND
                intervalType = 0
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END) + 4 * SUM(CASE
                        WHEN triggerEventId = :triggerEventId THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (D.messageId IS NULL OR D.interval IS NULL OR D.interval <= date(:targetDate))
    """)
    fun selectConditionItemsEmptyIntervalTypeDay(
            triggerEventId: String,
            targetDate: String
    ): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * Hour variant for intervalType 1. The boundary is the local date and time as YYYY-MM-DD
     * HH:MM:SS, so an interval stored in that layout passes once its moment has come.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        INNER JOIN DisplayedInAppMessages as D
        ON M.messageId = D.messageId
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE triggerEventId = :triggerEventId AND
                intervalType = 1
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END) + 4 * SUM(CASE
                        WHEN triggerEventId = :triggerEventId THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (D.messageId IS NULL OR D.interval IS NULL OR D.interval <= datetime('now', 'localtime'))
    """)
    fun selectConditionItemsEmptyIntervalTypeHour(
            triggerEventId: String
    ): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * targetDate is used as a modifier on the current local time rather than as a date. For
     * example, '+2 hours' moves the boundary two hours ahead. A string SQLite rejects as a
     * modifier makes the boundary NULL, and then only NULL intervals pass.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        INNER JOIN DisplayedInAppMessages as D
        ON M.messageId = D.messageId
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE triggerEventId = :triggerEventId AND
                intervalType = 1
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END) + 4 * SUM(CASE
                        WHEN triggerEventId = :triggerEventId THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (D.messageId IS NULL OR D.interval IS NULL OR D.interval <= datetime('now', 'localtime', :targetDate))
    """)
    fun selectConditionItemsEmptyIntervalTypeHour(
            triggerEventId: String,
            targetDate: String
    ): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * Week variant for intervalType 2. 'weekday 0' moves the local date forward to the next
     * Sunday, or keeps it if today is Sunday. On a Wednesday, for example, intervals up to the
     * Sunday four days later pass.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        INNER JOIN DisplayedInAppMessages as D
        ON M.messageId = D.messageId
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE triggerEventId = :triggerEventId AND
                intervalType = 2
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END) + 4 * SUM(CASE
                        WHEN triggerEventId = :triggerEventId THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (D.messageId IS NULL OR D.interval IS NULL OR D.interval <= date('now', 'localtime', 'weekday 0'))
    """)
    fun selectConditionItemsEmptyIntervalTypeWeek(
            triggerEventId: String
    ): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * targetDate is read as UTC, shifted to local time, then moved to the next Sunday on or after
     * it. SQLite takes the double-quoted "localtime" as a string literal because no column has
     * that name. An unparsable targetDate makes the boundary NULL.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        INNER JOIN DisplayedInAppMessages as D
        ON M.messageId = D.messageId
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE triggerEventId = :triggerEventId AND
                intervalType = 2
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END) + 4 * SUM(CASE
                        WHEN triggerEventId = :triggerEventId THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (D.messageId IS NULL OR D.interval IS NULL OR D.interval <= date(:targetDate, "localtime", 'weekday 0'))
    """)
    fun selectConditionItemsEmptyIntervalTypeWeek(
            triggerEventId: String,
            targetDate: String
    ): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * Month variant for intervalType 3. 'start of month' followed by '1 month' turns any local
     * date into the first day of the next month, and intervals up to that day pass.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        INNER JOIN DisplayedInAppMessages as D
        ON M.messageId = D.messageId
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE triggerEventId = :triggerEventId AND
                intervalType = 3
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END) + 4 * SUM(CASE
                        WHEN triggerEventId = :triggerEventId THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (D.messageId IS NULL OR D.interval IS NULL OR D.interval <= date('now', 'localtime', 'start of month', '1 month'))
    """)
    fun selectConditionItemsEmptyIntervalTypeMonth(
            triggerEventId: String
    ): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * Builds the same first-of-next-month boundary from targetDate after the UTC-to-local shift.
     * In a zone ahead of UTC, a value just before midnight UTC on a month's last day lands in the
     * next month, which moves the boundary one month later.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        INNER JOIN DisplayedInAppMessages as D
        ON M.messageId = D.messageId
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE triggerEventId = :triggerEventId AND
                intervalType = 3
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END) + 4 * SUM(CASE
                        WHEN triggerEventId = :triggerEventId THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (D.messageId IS NULL OR D.interval IS NULL OR D.interval <= date(:targetDate, "localtime",'start of month', '1 month'))
    """)
    fun selectConditionItemsEmptyIntervalTypeMonth(
            triggerEventId: String,
            targetDate: String
    ): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * There is no display join: a message is kept when its repeat is 0 and one of its groups holds
     * an item for triggerEventId with a NULL intervalType and scores at least 4. The score is 1
     * per "__START__" item plus 4 per item equal to the argument, summed separately. For example,
     * {event} scores 4 and {event, __START__} scores 5, and if the argument is "__START__", each
     * such item scores 5.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE triggerEventId = :triggerEventId AND
                intervalType IS NULL
            )) AND
            (4 <= (
                SELECT (SUM(CASE
                    WHEN triggerEventId = "__START__" THEN 1
                    ELSE 0
                END) + 4 * SUM(CASE
                    WHEN triggerEventId = :triggerEventId THEN 1
                    ELSE 0
                END)) as __SHOW__
                FROM ConditionGroupItems
                WHERE groupId = CG.groupId
                GROUP BY groupId
            ))
        )) AND
        M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ") AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        M."repeat" = 0
    """)
    fun selectConditionItemsEmptyIntervalTypeNotNullLogNull(triggerEventId: String): List<InAppMessageWithConditionAndConditionItems>

    /**
     * Takes no trigger argument: any group holding an item with a NULL intervalType counts. The
     * INNER JOIN keeps only messages that have a display row. A row passes when the display row's
     * own repeat is 1 or its interval is NULL; otherwise its interval must be at or before the
     * local date and time. Each matching display row gives its own result row.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        INNER JOIN DisplayedInAppMessages as D
        ON M.messageId = D.messageId
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE CG.groupId IN (
                SELECT groupId FROM ConditionGroupItems
                WHERE intervalType IS NULL
            ) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ") AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (CASE
            WHEN D.messageId IS NULL THEN 1=0
            WHEN D."repeat" = 1 OR D.interval IS NULL THEN 1=1
            ELSE D.interval <= datetime('now', 'localtime')
        END)
    """)
    fun selectSatisfiedIntervalTypeNull(): List<InAppMessageWithConditionAndConditionItems>

    /**
     * Takes no trigger filter: groups with any item of intervalType 0 count. A message is excluded
     * only when one of its display rows has an interval later than the local date. So messages
     * that were never displayed, or whose intervals are NULL or not later, are returned. An
     * interval with a time part on today's date still excludes the message, because it sorts after
     * today's text.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE CGI.intervalType = 0
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.messageId NOT IN (
            SELECT messageId FROM DisplayedInAppMessages
            WHERE "interval" > date('now', 'localtime')
        ))
    """)
    fun selectSatisfiedIntervalTypeDay(): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * If targetDate cannot be parsed, the comparison is NULL for every row, the subquery returns
     * nothing and this check excludes no message.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE CGI.intervalType = 0
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.messageId NOT IN (
            SELECT messageId FROM DisplayedInAppMessages
            WHERE "interval" > date(:targetDate)
        ))
    """)
    fun selectSatisfiedIntervalTypeDay(targetDate: String): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * A message is excluded while any of its display rows has an interval later than the current
     * local date and time.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE CGI.intervalType = 1
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.messageId NOT IN (
            SELECT messageId FROM DisplayedInAppMessages
            WHERE "interval" > datetime('now', 'localtime')
        ))
    """)
    fun selectSatisfiedIntervalTypeHour(): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * targetDate is a modifier on the local time. For example, '-30 minutes' moves the cutoff back
     * half an hour, so intervals within the last half hour also exclude the message. An invalid
     * modifier gives a NULL cutoff, and then nothing is excluded.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE CGI.intervalType = 1
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.messageId NOT IN (
            SELECT messageId FROM DisplayedInAppMessages
            WHERE "interval" > datetime('now', 'localtime', :targetDate)
        ))
    """)
    fun selectSatisfiedIntervalTypeHour(targetDate: String): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * A message is excluded while a display row's interval is later than the coming Sunday in
     * local time, or today if today is Sunday.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE CGI.intervalType = 2
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.messageId NOT IN (
            SELECT messageId FROM DisplayedInAppMessages
            WHERE "interval" > date('now', 'localtime', 'weekday 0')
        ))
    """)
    fun selectSatisfiedIntervalTypeWeek(): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * targetDate is read as UTC, moved to local time and advanced to the next Sunday on or after
     * it. An unparsable value excludes nothing.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE CGI.intervalType = 2
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.messageId NOT IN (
            SELECT messageId FROM DisplayedInAppMessages
            WHERE "interval" > date(:targetDate, "localtime", 'weekday 0')
        ))
    """)
    fun selectSatisfiedIntervalTypeWeek(targetDate: String): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * A message is excluded while a display row's interval is later than the first day of next
     * month in local time.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE CGI.intervalType = 3
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.messageId NOT IN (
            SELECT messageId FROM DisplayedInAppMessages
            WHERE "interval" > date('now', 'localtime', 'start of month', '1 month')
        ))
    """)
    fun selectSatisfiedIntervalTypeMonth(): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * Takes its cutoff from targetDate after the UTC-to-local shift. An unparsable targetDate
     * gives NULL and excludes nothing.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE (CG.groupId IN (
                SELECT CGI.groupId FROM ConditionGroupItems as CGI
                WHERE CGI.intervalType = 3
            )) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        (M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        (M.messageId NOT IN (
            SELECT messageId FROM DisplayedInAppMessages
            WHERE "interval" > date(:targetDate, "localtime",'start of month', '1 month')
        ))
    """)
    fun selectSatisfiedIntervalTypeMonth(targetDate: String): List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>

    /**
     * Returns messages with repeat 0 that have a group holding any item with a NULL intervalType
     * and that have no row in DisplayedInAppMessages. Such a message drops out of this result once
     * any display row exists for it. There is no trigger filter or interval comparison.
     */
    @Query("""
        SELECT M.* FROM InAppMessages as M
        WHERE (M.messageId IN (
            SELECT CG.messageId FROM ConditionGroups as CG
            WHERE CG.groupId IN (
                SELECT groupId FROM ConditionGroupItems
                WHERE intervalType IS NULL
            ) AND
            (CASE
                WHEN (
                    SELECT (SUM(CASE
                        WHEN triggerEventId = "__START__" THEN 1
                        ELSE 0
                    END)) as __SHOW__
                    FROM ConditionGroupItems
                    WHERE groupId = CG.groupId
                    GROUP BY groupId
                ) IS NULL THEN 0 > 4
                ELSE 1=1
            END)
        )) AND
        M.startDate <= strftime("%Y-%m-%dT%H:%M:%fZ") AND
        (M.endDate IS NULL OR M.endDate >= strftime("%Y-%m-%dT%H:%M:%fZ")) AND
        M."repeat" = 0 AND
        (M.messageId NOT IN (
            SELECT messageId FROM DisplayedInAppMessages
        ))
    """)
    fun selectSatisfiedIntervalTypeNotNullLogNull(): List<InAppMessageWithConditionAndConditionItems>
}
