package com.seldedex.ma2.lottery;

public final class R {

  private R() {}
}
