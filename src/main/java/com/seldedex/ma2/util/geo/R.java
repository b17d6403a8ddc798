package com.seldedex.ma2.util.geo;

public final class R {
    private R() {
    }
}
