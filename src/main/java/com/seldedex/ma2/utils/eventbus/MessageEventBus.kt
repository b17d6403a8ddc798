package com.seldedex.ma2.utils.eventbus

/**
 * EventBus event between the main screen and its tabs; message is a tab index as decimal text.
 */
class MessageEventBus(val message: String?)
