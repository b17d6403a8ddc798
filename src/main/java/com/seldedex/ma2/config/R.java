package com.seldedex.ma2.config;

public final class R {
    private R() {
    }
}
