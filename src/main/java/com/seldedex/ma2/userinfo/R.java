package com.seldedex.ma2.userinfo;

public final class R {
    private R() {
    }
}
