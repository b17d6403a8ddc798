package com.seldedex.ma2.lottery_ui;

public final class R {

  private R() {}
  public static final class attr {
    public static int overlay_height = 0x7f010362;
    public static int overlay_image = 0x7f010363;
    public static int overlay_width = 0x7f010364;
    private attr() {}
  }

  public static final class drawable {
    public static int ma_lottery_detail_winning_result_rank_0 = 0x7f0801e9;
    public static int ma_lottery_detail_winning_result_rank_1 = 0x7f0801ea;
    public static int ma_lottery_detail_winning_result_rank_10 = 0x7f0801eb;
    public static int ma_lottery_detail_winning_result_rank_2 = 0x7f0801ec;
    public static int ma_lottery_detail_winning_result_rank_3 = 0x7f0801ed;
    public static int ma_lottery_detail_winning_result_rank_4 = 0x7f0801ee;
    public static int ma_lottery_detail_winning_result_rank_5 = 0x7f0801ef;
    public static int ma_lottery_detail_winning_result_rank_6 = 0x7f0801f0;
    public static int ma_lottery_detail_winning_result_rank_7 = 0x7f0801f1;
    public static int ma_lottery_detail_winning_result_rank_8 = 0x7f0801f2;
    public static int ma_lottery_detail_winning_result_rank_9 = 0x7f0801f3;
    public static int ma_lottery_list_cell_no_image = 0x7f0801f4;
    public static int ma_lottery_list_cell_overlay_applied = 0x7f0801f5;
    public static int ma_lottery_scratch_card_cover_image = 0x7f0801f6;
    public static int ma_lottery_scratch_card_secret_image = 0x7f0801f7;
    private drawable() {}
  }

  public static final class id {
    public static int button_losing_result = 0x7f0a00ad;
    public static int button_winning_result = 0x7f0a00b4;
    public static int constraint = 0x7f0a010e;
    public static int container = 0x7f0a0112;
    public static int image_view_lottery = 0x7f0a01d4;
    public static int image_view_overlay = 0x7f0a01d5;
    public static int image_view_result = 0x7f0a01d7;
    public static int image_view_scratch_card_secret = 0x7f0a01d8;
    public static int list_state_view = 0x7f0a024a;
    public static int lottie_animation_view_result_background = 0x7f0a028b;
    public static int recycler = 0x7f0a032b;
    public static int result_view = 0x7f0a0335;
    public static int scratch_view_scratch_card_cover = 0x7f0a0365;
    public static int scroll = 0x7f0a0367;
    public static int swipe_refresh = 0x7f0a03d6;
    public static int text_view_period_date_time = 0x7f0a0421;
    public static int text_view_result = 0x7f0a042b;
    public static int text_view_title = 0x7f0a0435;
    public static int toolbar = 0x7f0a046a;
    public static int view_container = 0x7f0a054b;
    public static int view_image_divider = 0x7f0a0551;
    public static int view_info_container = 0x7f0a0552;
    public static int view_overlay = 0x7f0a0555;
    public static int view_result_container = 0x7f0a0557;
    public static int view_root_constraint = 0x7f0a0558;
    public static int view_scratch_card = 0x7f0a0559;
    private id() {}
  }

  public static final class layout {
    public static int activity_lottery_detail = 0x7f0d002a;
    public static int activity_lottery_list = 0x7f0d002b;
    public static int fragment_lottery_detail = 0x7f0d007c;
    public static int fragment_lottery_list = 0x7f0d007d;
    public static int view_lottery_list_item = 0x7f0d013f;
    private layout() {}
  }

  public static final class raw {
    public static int ma_lottery_lottery_winning_animation = 0x7f110002;
    private raw() {}
  }

  public static final class styleable {
    public static int NautilusLotteryScratchView_overlay_height = 0;
    public static int NautilusLotteryScratchView_overlay_image = 1;
    public static int NautilusLotteryScratchView_overlay_width = 2;
    public static int[] NautilusLotteryScratchView = { 0x7f010362, 0x7f010363, 0x7f010364 };
    private styleable() {}
  }
}
