package com.seldedex.ma2.stamp;

public final class R {

    private R(){}
}
