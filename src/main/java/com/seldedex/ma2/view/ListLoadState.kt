package com.seldedex.ma2.view

/**
 * Load status of a list. UNINITIALIZED is the state before any load.
 */
enum class ListLoadState {
    /**
     * Now loading
     */
    LOADING,

    /**
     * Loaded items
     */
    LOADED,

    /**
     * No items hit
     */
    EMPTY,

    /**
     * Request error
     */
    ERROR,

    /**
     * Not loaded list yet
     */
    UNINITIALIZED,

    /**
     * Access restricted
     */
    RESTRICTED
}
