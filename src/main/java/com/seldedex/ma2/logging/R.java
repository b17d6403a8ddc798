package com.seldedex.ma2.logging;

public final class R {

  private R() {}
}
