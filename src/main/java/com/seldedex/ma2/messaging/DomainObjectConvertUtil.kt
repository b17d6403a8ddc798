/*
 * Converts in-app message data between three forms: the API response, the database entities and
 * the view-side NautilusInAppMessage. A response becomes an InAppMessageEntity with defaults
 * filled in, and that entity can be copied into an InAppMessageForViewEntity. Either the view
 * entity or a message loaded with its condition groups is turned into a NautilusInAppMessage, with
 * the stored integer view type mapped to an enum constant and the transition URL parsed leniently.
 * Condition groups and their items are written as separate entities tied together by indexes that
 * the caller passes in. The object keeps no state, so its methods can be called in any order.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.messaging.api.ConditionGroupItem
import com.seldedex.ma2.messaging.api.InAppMessage
import com.seldedex.ma2.messaging.db.ConditionGroupEntity
import com.seldedex.ma2.messaging.db.ConditionGroupItemEntity
import com.seldedex.ma2.messaging.db.ConditionGroupWithGroupItems
import com.seldedex.ma2.messaging.db.InAppMessageEntity
import com.seldedex.ma2.messaging.db.InAppMessageForViewEntity
import com.seldedex.ma2.messaging.db.InAppMessageWithConditionAndConditionItems
import com.seldedex.ma2.messaging.view.NautilusInAppMessage
import com.seldedex.ma2.messaging.view.NautilusInAppMessageViewCondition
import com.seldedex.ma2.messaging.view.NautilusInAppMessageViewConditionGroup
import com.seldedex.ma2.messaging.view.NautilusInAppMessageViewConditionGroupItem
import com.seldedex.ma2.messaging.view.NautilusInAppMessageViewType

import java.net.MalformedURLException
import java.net.URL

internal object DomainObjectConvertUtil {
    /**
     * A missing sortNumber becomes 99 and a missing repeat becomes false. When interval is absent,
     * both the interval type and the count are stored as null.
     */
    fun convertInAppMessageResponseToEntity(response: InAppMessage): InAppMessageEntity {
        return InAppMessageEntity(
            response.messageId,
            response.viewType,
            response.imagePath,
            response.message,
            response.transitionUrl,
            response.transitionParameter,
            response.triggerEventId,
            response.sortNumber ?: 99,
            response.startDate,
            response.endDate,
            response.deepLink,
            response.repeat ?: false,
            response.interval?.intervalType,
            response.interval?.count
        )
    }

    /**
     * Builds the view object without conditions; compare
     * convertInAppMessageWithConditionEntityToNautilusDo, which also fills them.
     */
    fun convertInAppMessageForViewEntityToNautilusDo(entity: InAppMessageForViewEntity): NautilusInAppMessage {
        val nautilusInAppMessage = NautilusInAppMessage.create(entity.messageId)
        nautilusInAppMessage.viewType = evaluateViewType(entity.viewType)
        nautilusInAppMessage.imagePath = entity.imagePath
        nautilusInAppMessage.message = entity.message
        // A null URL string stays null through let, and a string that URL rejects also yields
        // null, so a bad link drops only the link and keeps the message.
        nautilusInAppMessage.transitionUrl = try {
            entity.transitionUrl?.let { URL(entity.transitionUrl) }
        } catch (e: MalformedURLException) {
            null
        }
        nautilusInAppMessage.transitionParameter = entity.transitionParameter
        nautilusInAppMessage.triggerEventId = entity.triggerEventId
        nautilusInAppMessage.sortNumber = entity.sortNumber
        nautilusInAppMessage.startDate = entity.startDate
        nautilusInAppMessage.endDate = entity.endDate
        nautilusInAppMessage.deepLink = entity.deepLink
        nautilusInAppMessage.repeat = entity.repeat
        return nautilusInAppMessage
    }

    /**
     * Copies the shared fields one to one; the interval type and count are not passed to the view
     * entity.
     */
    fun convertInAppMessageEntityToForViewEntity(entity: InAppMessageEntity): InAppMessageForViewEntity {
        return InAppMessageForViewEntity(
            entity.messageId,
            entity.viewType,
            entity.imagePath,
            entity.message,
            entity.transitionUrl,
            entity.transitionParameter,
            entity.triggerEventId,
            entity.sortNumber,
            entity.startDate,
            entity.endDate,
            entity.deepLink,
            entity.repeat
        )
    }

    /**
     * Same field mapping as the view-entity conversion, but reads from the nested inAppMessage and
     * also converts the loaded condition groups.
     */
    fun convertInAppMessageWithConditionEntityToNautilusDo(entity: InAppMessageWithConditionAndConditionItems): NautilusInAppMessage {
        val nautilusInAppMessage = NautilusInAppMessage.create(entity.inAppMessage.messageId)
        nautilusInAppMessage.viewType = evaluateViewType(entity.inAppMessage.viewType)
        nautilusInAppMessage.imagePath = entity.inAppMessage.imagePath
        nautilusInAppMessage.message = entity.inAppMessage.message
        nautilusInAppMessage.transitionUrl = try {
            entity.inAppMessage.transitionUrl?.let { URL(entity.inAppMessage.transitionUrl) }
        } catch (e: MalformedURLException) {
            null
        }
        nautilusInAppMessage.transitionParameter = entity.inAppMessage.transitionParameter
        // Each group becomes one condition group holding its items, kept in list order; with no
        // groups the condition wraps an empty array.
        nautilusInAppMessage.conditions = NautilusInAppMessageViewCondition(entity.groups.map {
            convertConditionEntityToNautilusDo(it)
        }.toTypedArray())
        nautilusInAppMessage.triggerEventId = entity.inAppMessage.triggerEventId
        nautilusInAppMessage.sortNumber = entity.inAppMessage.sortNumber
        nautilusInAppMessage.startDate = entity.inAppMessage.startDate
        nautilusInAppMessage.endDate = entity.inAppMessage.endDate
        nautilusInAppMessage.deepLink = entity.inAppMessage.deepLink
        nautilusInAppMessage.repeat = entity.inAppMessage.repeat
        return nautilusInAppMessage
    }

    /**
     * Scans the enum constants in declaration order and returns the first whose typeValue equals
     * the stored int. Any int that matches no constant falls back to UNKNOWN instead of failing.
     */
    private fun evaluateViewType(dbViewType: Int): NautilusInAppMessageViewType {
        for (value in NautilusInAppMessageViewType.values()) {
            if (value.typeValue == dbViewType) {
                return value
            }
        }
        return NautilusInAppMessageViewType.UNKNOWN
    }

    /**
     * Maps each item in groupItems order into a typed array for the view condition group.
     */
    private fun convertConditionEntityToNautilusDo(entity: ConditionGroupWithGroupItems): NautilusInAppMessageViewConditionGroup {
        return NautilusInAppMessageViewConditionGroup(entity.groupItems.map {
            convertConditionGroupItemEntityToNautilusDo(
                it
            )
        }.toTypedArray())
    }

    private fun convertConditionGroupItemEntityToNautilusDo(entity: ConditionGroupItemEntity): NautilusInAppMessageViewConditionGroupItem {
        return NautilusInAppMessageViewConditionGroupItem(
            entity.eventId,
            entity.eventCount
        )
    }

    /**
     * Only the message id is taken from the response; the caller supplies the index stored with
     * it.
     */
    fun convertConditionGroupResponseToEntity(
        index: Int,
        response: InAppMessage
    ): ConditionGroupEntity {
        return ConditionGroupEntity(index, response.messageId)
    }

    /**
     * Stores the item's own index and the groupId that links it to its condition group, along with
     * the event id and required count.
     */
    fun convertConditionGroupItemResponseToEntity(
        index: Int,
        groupId: Int,
        response: ConditionGroupItem
    ): ConditionGroupItemEntity {
        return ConditionGroupItemEntity(
            index,
            groupId,
            response.eventId,
            response.eventCount
        )
    }
}
