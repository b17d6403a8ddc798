package com.seldedex.ma2.util.map;

public final class R {
    private R() {
    }
}
