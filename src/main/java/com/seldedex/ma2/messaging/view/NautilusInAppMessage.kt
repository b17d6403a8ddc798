package com.seldedex.ma2.messaging.view

import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.NautilusDateTimeParseException
import java.net.URL

/**
 * In App Message
 */
class NautilusInAppMessage private constructor(
    /**
     * In App Message ID.
     *
     * @return id or null (if created by the user)
     */
    val messageId: Int? = null
) {
    /**
     * View type
     *
     * @return view type
     */
    var viewType: NautilusInAppMessageViewType = NautilusInAppMessageViewType.UNKNOWN

    /**
     * イメージパス
     *
     * @return image path
     */
    var imagePath: String? = null

    /**
     * イメージリソースid
     *
     * @return drawable id
     */
    var drawableId: Int? = null

    /**
     * 表示メッセージ
     *
     * @return message
     */
    var message: String? = null

    /**
     * 遷移URL
     *
     * @return URL
     */
    var transitionUrl: URL? = null

    /**
     * バナー遷移パラメータ
     *
     * @return String
     */
    var transitionParameter: String? = null

    /**
     * 表示順.
     *
     * @return sort number
     */
    var sortNumber: Int = SORT_NUMBER_NOT_SET

    var triggerEventId: String? = null


    var repeat: Boolean = false

    var startDate: String? = null
    var endDate: String? = null


    var conditions: NautilusInAppMessageViewCondition? = null

    var deepLink: String? = null

    /**
     * Whether the message is available at the given date time.
     * User-created messages (without id) are always available.
     */
    @Throws(NautilusDateTimeParseException::class)
    fun isAvailable(targetDateTime: String): Boolean {
        // Local copies fix the mutable dates for the whole check and let them smart-cast to
        // non-null.
        val startDate = startDate
        val endDate = endDate
        var available = true
        // Messages without an id are created by the user, skip all date checks and stay available.
        if (messageId != null) {
            // A server message with no start date is never available, nor one whose start is after
            // the target.
            if (startDate == null || DatetimeUtil.isAfter(startDate, targetDateTime)) {
                available = false
            } else if (endDate != null) {
                available = DatetimeUtil.isAfter(endDate, targetDateTime)
            }
        }
        return available
    }

    companion object {
        /**
         * Builder-made messages default to -1, while messages set up directly keep
         * SORT_NUMBER_NOT_SET (99).
         */
        private const val SORT_NUMBER_USER_CREATED_IN_APP_MESSAGE = -1
        /**
         * Only this overload is static for Java callers; create(Int) must be reached through
         * Companion.
         */
        @JvmStatic
        fun create(): NautilusInAppMessage {
            return NautilusInAppMessage()
        }
        fun create(messageId: Int): NautilusInAppMessage {
            return NautilusInAppMessage(messageId)
        }
    }

    class Builder() {
        /**
         * View type
         *
         * @param viewType view type
         * @return Builder
         */
        fun setViewType(viewType: NautilusInAppMessageViewType): Builder {
            _viewType = viewType
            return this
        }

        private var _viewType = NautilusInAppMessageViewType.UNKNOWN

        /**
         * イメージパス
         *
         * @param imagePath イメージパス
         * @return Builder
         */
        fun setImagePath(imagePath: String): Builder {
            _imagePath = imagePath
            return this
        }

        private var _imagePath: String? = null

        /**
         * イメージリソースid
         *
         * @param drawableId Drawable id
         * @return Builder
         */
        fun setDrawableId(drawableId: Int): Builder {
            _drawableId = drawableId
            return this
        }

        private var _drawableId: Int? = null

        /**
         * Set message.
         *
         * @param message message
         * @return Builder
         */
        fun setMessage(message: String): Builder {
            _message = message
            return this
        }

        private var _message: String? = null

        /**
         * 遷移URL
         *
         * @param url URL
         * @return Builder
         */
        fun setTransitionUrl(url: URL): Builder {
            _transitionUrl = url
            return this
        }

        private var _transitionUrl: URL? = null

        /**
         * バナー遷移パラメータ
         *
         * @param parameter String
         * @return Builder
         */
        fun setTransitionParameter(parameter: String): Builder {
            _transitionParameter = parameter
            return this
        }

        private var _transitionParameter: String? = null

        /**
         * 表示順
         *
         * @param sortNumber sort number
         * @return Builder
         */
        fun setSortNumber(sortNumber: Int): Builder {
            _sortNumber = sortNumber
            return this
        }

        private var _sortNumber = SORT_NUMBER_USER_CREATED_IN_APP_MESSAGE

        /**
         * 遷移DeepLink
         *
         * @param deepLink String
         * @return Builder
         */
        internal fun setDeepLink(deepLink: String): Builder {
            _deepLink = deepLink
            return this
        }

        private var _deepLink: String? = null

        /**
         * Built messages always have a null messageId, so isAvailable always returns true for
         * them. triggerEventId, repeat, dates and conditions keep their defaults.
         */
        fun build(): NautilusInAppMessage {
            val message = NautilusInAppMessage()
            message.viewType = _viewType
            message.imagePath = _imagePath
            message.drawableId = _drawableId
            message.message = _message
            message.transitionUrl = _transitionUrl
            message.transitionParameter = _transitionParameter
            message.sortNumber = _sortNumber
            message.deepLink = _deepLink
            return message
        }
    }

}
