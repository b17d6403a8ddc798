package com.seldedex.ma2.identify;

public final class R {

  private R() {}
  public static final class id {
    public static int barcode_container = 0x7f0a0089;
    public static int barcode_time_text = 0x7f0a008a;
    public static int barcode_title_text = 0x7f0a008b;
    public static int barcode_use_description_text = 0x7f0a008c;
    public static int nautilus_user_info_code_image = 0x7f0a02e3;
    public static int nautilus_user_info_code_label = 0x7f0a02e4;
    private id() {}
  }

  public static final class layout {
    public static int nautilus_user_info_view = 0x7f0d0109;
    private layout() {}
  }
}
