package com.seldedex.ma2.core.datetime

/**
 * Thrown to indicate that a problem occurred while parsing an input character sequence to NautilusDateTime.
 */
class NautilusDateTimeParseException : Throwable {

    /**
     * Constructs a `NautilusDateTimeParseException` with `null`
     * as its error detail message.
     */
    constructor() : super()

    /**
     * Constructs a `NautilusDateTimeParseException` with the specified detail message.
     */
    constructor(message: String) : super(message)

    /**
     * Constructs a `NautilusDateTimeParseException` with the specified cause.
     */
    constructor(cause: Throwable) : super(cause)

    /**
     * Constructs a new `NautilusDateTimeParseException` with the specified detail message and
     * cause.
     */
    constructor(message: String, cause: Throwable) : super(message, cause)

}
