package com.seldedex.ma2.introduction;

public final class R {

  private R() {}
  public static final class drawable {
    public static int shape_action_button = 0x7f080274;
    private drawable() {}
  }

  public static final class id {
    public static int action_button = 0x7f0a003c;
    public static int constraint = 0x7f0a010e;
    public static int container = 0x7f0a0112;
    public static int guideline_button_horizontal_end = 0x7f0a019d;
    public static int guideline_button_vertical_end = 0x7f0a019e;
    public static int guideline_button_vertical_start = 0x7f0a019f;
    public static int item_action_button_shape = 0x7f0a01f1;
    public static int item_image = 0x7f0a01f3;
    public static int page_indicator = 0x7f0a0309;
    public static int pager = 0x7f0a030b;
    private id() {}
  }

  public static final class layout {
    public static int activity_introduction = 0x7f0d0029;
    public static int fragment_introduction = 0x7f0d0077;
    public static int view_introduction_item = 0x7f0d013a;
    private layout() {}
  }

  public static final class style {
    public static int AppTheme = 0x7f130008;
    private style() {}
  }
}
