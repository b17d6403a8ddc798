package com.seldedex.ma2.format;

public final class R {

  private R() {}
}
