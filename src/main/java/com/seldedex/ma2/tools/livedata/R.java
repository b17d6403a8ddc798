package com.seldedex.ma2.tools.livedata;

public final class R {
    private R() {
    }
}
