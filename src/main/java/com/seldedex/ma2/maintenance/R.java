package com.seldedex.ma2.maintenance;

/**
 * Class indicating resources.
 */
public final class R {
    private R() {
        // Do nothing
    }
}
