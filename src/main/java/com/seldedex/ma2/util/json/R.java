package com.seldedex.ma2.util.json;

public final class R {
    private R() {
    }
}
