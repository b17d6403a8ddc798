package com.seldedex.ma2.collection_card;

public final class R {

    private R() {
    }
}
