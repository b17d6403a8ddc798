package com.seldedex.ma2.codeimageproviders;

public final class R {
    private R() {
    }
}
