package com.seldedex.ma2.server_time;

/**
 * サーバー時間モジュール用R.java
 */
public final class R {
    private R() {}
}
