package com.seldedex.ma2.tools.network;

public final class R {
    private R() {
    }
}
