package com.seldedex.ma2.util.imaging;

public final class R {
    private R() {
    }
}
