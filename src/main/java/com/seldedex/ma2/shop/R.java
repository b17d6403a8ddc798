package com.seldedex.ma2.shop;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

public final class R {
    private R() {}
    public static final class attr {
        private attr() {}

        public static int tagGroupId = 2130773081;
        public static int columns = 2130772256;
    }
    public static final class color {
        private color() {}

        @ColorRes public static int maShopDetailDividerColor = 2131100141;
    }
    public static final class dimen {
        private dimen() {}

        @DimenRes public static int ma_shop_detail_divider_height = 2131165514;
        @DimenRes public static int ma_shop_detail_external_link_max_padding = 2131165515;
        @DimenRes public static int ma_shop_detail_image_divider_width = 2131165516;
        @DimenRes public static int ma_shop_info_window_container_width = 2131165517;
        @DimenRes public static int ma_shop_info_window_content_width = 2131165518;
        @DimenRes public static int ma_shop_info_window_image_height = 2131165519;
        @DimenRes public static int ma_shop_info_window_image_width = 2131165520;
    }
    public static final class drawable {
        private drawable() {}

        @DrawableRes public static int ma_shop_detail_add_favorite_button = 2131231225;
        @DrawableRes public static int ma_shop_detail_remove_favorite_button = 2131231226;
        @DrawableRes public static int ma_shop_detail_route_to_shop_button = 2131231227;
        @DrawableRes public static int ma_shop_favorite_list_cell_no_image = 2131231228;
        @DrawableRes public static int ma_shop_list_cell_no_image = 2131231229;
        @DrawableRes public static int ma_shop_list_divider = 2131231230;
        @DrawableRes public static int ma_shop_map_pin_image = 2131231231;
        @DrawableRes public static int ma_shop_search_keyword_cell_delete_image = 2131231232;
        @DrawableRes public static int ma_shop_search_keyword_cell_icon_image = 2131231233;
        @DrawableRes public static int ma_shop_search_keyword_textfield_clear_button_image = 2131231234;
        @DrawableRes public static int ma_shop_search_keyword_textfield_icon_image = 2131231235;
        @DrawableRes public static int ma_shop_search_list_cell_no_image = 2131231236;
        @DrawableRes public static int ma_shop_search_list_keyword_textfield_clear_button_image = 2131231237;
        @DrawableRes public static int ma_shop_search_list_keyword_textfield_icon_image = 2131231238;
        @DrawableRes public static int ma_shop_search_list_open_filtering_button = 2131231239;
        @DrawableRes public static int ma_shop_search_map_annotation_disclosure_indicator = 2131231240;
        @DrawableRes public static int ma_shop_search_map_current_location_button = 2131231241;
        @DrawableRes public static int ma_shop_search_map_handle = 2131231242;
        @DrawableRes public static int ma_shop_search_map_keyword_textfield_clear_button_image = 2131231243;
        @DrawableRes public static int ma_shop_search_map_keyword_textfield_icon_image = 2131231244;
        @DrawableRes public static int ma_shop_search_map_open_filtering_button = 2131231245;
        @DrawableRes public static int ma_shop_search_widemap_list_cell_no_image = 2131231246;
        @DrawableRes public static int ma_shop_search_widemap_map_annotation_disclosure_indicator = 2131231247;
        @DrawableRes public static int ma_shop_search_widemap_map_current_location_button = 2131231248;
        @DrawableRes public static int ma_shop_search_widemap_map_handle = 2131231249;
        @DrawableRes public static int ma_shop_search_widemap_map_keyword_textfield_clear_button_image = 2131231250;
        @DrawableRes public static int ma_shop_search_widemap_map_keyword_textfield_icon_image = 2131231251;
        @DrawableRes public static int ma_shop_search_widemap_map_open_filtering_button = 2131231252;
        @DrawableRes public static int ma_shop_tag_filtering_close_button = 2131231253;
        @DrawableRes public static int ma_shop_tag_filtering_prefecture_disclosure_indicator = 2131231254;
        @DrawableRes public static int ma_shop_tag_filtering_prefecture_icon_image = 2131231255;
        @DrawableRes public static int ma_shop_tag_filterling_cell_selection_mark = 2131231256;
    }
    public static final class id {
        private id() {}

        @IdRes public static int address_text = 2131361866;
        @IdRes public static int bottom_sheet = 2131361941;
        @IdRes public static int button_cancel = 2131361959;
        @IdRes public static int button_delete = 2131361962;
        @IdRes public static int button_external_link = 2131361964;
        @IdRes public static int button_search_condition_clear = 2131361966;
        @IdRes public static int button_show_list = 2131361967;
        @IdRes public static int button_submit = 2131361969;
        @IdRes public static int checkbox = 2131361992;
        @IdRes public static int checkbox_favorite = 2131361993;
        @IdRes public static int columns_2 = 2131362052;
        @IdRes public static int columns_3 = 2131362053;
        @IdRes public static int compose_container = 2131362055;
        @IdRes public static int container = 2131362066;
        @IdRes public static int content_container = 2131362083;
        @IdRes public static int content_handle = 2131362084;
        @IdRes public static int fab = 2131362161;
        @IdRes public static int frame_dummy_shadow = 2131362192;
        @IdRes public static int half_expanded_loading_view = 2131362208;
        @IdRes public static int image_view = 2131362248;
        @IdRes public static int image_view_arrow = 2131362249;
        @IdRes public static int image_view_history = 2131362258;
        @IdRes public static int image_view_tag = 2131362266;
        @IdRes public static int image_view_title = 2131362267;
        @IdRes public static int list_state_view = 2131362378;
        @IdRes public static int loading_view = 2131362441;
        @IdRes public static int map_container = 2131362448;
        @IdRes public static int parent_layout = 2131362577;
        @IdRes public static int prefecture_container = 2131362592;
        @IdRes public static int progress_circular = 2131362594;
        @IdRes public static int recycler = 2131362603;
        @IdRes public static int recycler_view_tag = 2131362607;
        @IdRes public static int scroll_view = 2131362667;
        @IdRes public static int search_condition_container = 2131362673;
        @IdRes public static int shop_cell_body1 = 2131362685;
        @IdRes public static int shop_cell_body2 = 2131362686;
        @IdRes public static int shop_cell_image = 2131362687;
        @IdRes public static int shop_cell_title = 2131362688;
        @IdRes public static int shop_container = 2131362689;
        @IdRes public static int shop_detail_container = 2131362690;
        @IdRes public static int shop_detail_image_container = 2131362691;
        @IdRes public static int shop_detail_tag_container = 2131362692;
        @IdRes public static int shop_filtered_column_header = 2131362693;
        @IdRes public static int shop_filtered_column_labels = 2131362694;
        @IdRes public static int shop_filtered_column_reset = 2131362695;
        @IdRes public static int shop_list_container = 2131362696;
        @IdRes public static int shop_search_bar_editor = 2131362697;
        @IdRes public static int shop_search_bar_editor_end_icon = 2131362698;
        @IdRes public static int shop_search_bar_editor_input = 2131362699;
        @IdRes public static int shop_search_bar_filter = 2131362700;
        @IdRes public static int shop_search_bar_filter_icon = 2131362701;
        @IdRes public static int shop_search_list_shops = 2131362702;
        @IdRes public static int shop_search_tag_container = 2131362703;
        @IdRes public static int shop_search_view_container = 2131362704;
        @IdRes public static int shop_search_widemap_fab = 2131362705;
        @IdRes public static int shop_search_widemap_filtered = 2131362706;
        @IdRes public static int shop_search_widemap_header = 2131362707;
        @IdRes public static int shop_search_widemap_map_host = 2131362708;
        @IdRes public static int shop_search_widemap_map_padding = 2131362709;
        @IdRes public static int shop_search_widemap_sheet = 2131362710;
        @IdRes public static int shop_search_widemap_sheet_button = 2131362711;
        @IdRes public static int shop_search_widemap_sheet_handle = 2131362712;
        @IdRes public static int shop_search_widemap_sheet_list = 2131362713;
        @IdRes public static int shop_search_widemap_sheet_list_body = 2131362714;
        @IdRes public static int shop_search_widemap_sheet_list_loading = 2131362715;
        @IdRes public static int shop_search_widemap_sheet_list_state = 2131362716;
        @IdRes public static int shop_search_widemap_sheet_shadow = 2131362717;
        @IdRes public static int shop_search_widemap_shops = 2131362718;
        @IdRes public static int swipe_refresh = 2131362774;
        @IdRes public static int text_input_edit_search = 2131362824;
        @IdRes public static int text_input_search = 2131362827;
        @IdRes public static int text_view_body = 2131362831;
        @IdRes public static int text_view_body_1 = 2131362832;
        @IdRes public static int text_view_body_2 = 2131362833;
        @IdRes public static int text_view_content = 2131362835;
        @IdRes public static int text_view_prefecture = 2131362850;
        @IdRes public static int text_view_shop_address = 2131362861;
        @IdRes public static int text_view_shop_name = 2131362862;
        @IdRes public static int text_view_tag = 2131362867;
        @IdRes public static int text_view_tag_title = 2131362868;
        @IdRes public static int text_view_title = 2131362869;
        @IdRes public static int text_view_word = 2131362874;
        @IdRes public static int toolbar = 2131362922;
        @IdRes public static int toolbar_container = 2131362923;
        @IdRes public static int view_container = 2131363147;
        @IdRes public static int view_tag_grid = 2131363163;
        @IdRes public static int view_tags = 2131363164;
    }
    public static final class layout {
        private layout() {}

        @LayoutRes public static int activity_nautilus_favorite_shop = 2131558445;
        @LayoutRes public static int activity_nautilus_prefecture = 2131558447;
        @LayoutRes public static int activity_nautilus_shop_detail = 2131558448;
        @LayoutRes public static int activity_nautilus_shop_list = 2131558449;
        @LayoutRes public static int activity_nautilus_shop_search_tag = 2131558450;
        @LayoutRes public static int activity_nautilus_shop_search_view = 2131558451;
        @LayoutRes public static int activity_nautilus_shop_search_word = 2131558452;
        @LayoutRes public static int fragment_nautilus_favorite_shop_list = 2131558530;
        @LayoutRes public static int fragment_nautilus_prefecture = 2131558533;
        @LayoutRes public static int fragment_nautilus_shop_detail = 2131558534;
        @LayoutRes public static int fragment_nautilus_shop_list = 2131558535;
        @LayoutRes public static int fragment_nautilus_shop_search = 2131558536;
        @LayoutRes public static int fragment_nautilus_shop_search_list = 2131558537;
        @LayoutRes public static int fragment_nautilus_shop_search_result_list = 2131558538;
        @LayoutRes public static int fragment_nautilus_shop_search_tag = 2131558539;
        @LayoutRes public static int fragment_nautilus_shop_search_widemap = 2131558540;
        @LayoutRes public static int fragment_nautilus_shop_search_word = 2131558541;
        @LayoutRes public static int shop_cell = 2131558678;
        @LayoutRes public static int shop_filtered_column = 2131558679;
        @LayoutRes public static int shop_search_bar = 2131558680;
        @LayoutRes public static int view_favorite_shop_list_item = 2131558711;
        @LayoutRes public static int view_shop_detail_external_link = 2131558723;
        @LayoutRes public static int view_shop_detail_image_container_multiple = 2131558724;
        @LayoutRes public static int view_shop_detail_image_container_single = 2131558725;
        @LayoutRes public static int view_shop_detail_image_multiple = 2131558726;
        @LayoutRes public static int view_shop_detail_image_single = 2131558727;
        @LayoutRes public static int view_shop_detail_information = 2131558728;
        @LayoutRes public static int view_shop_detail_name_multiple_image = 2131558729;
        @LayoutRes public static int view_shop_detail_name_single_image = 2131558730;
        @LayoutRes public static int view_shop_detail_tag = 2131558731;
        @LayoutRes public static int view_shop_detail_tag_container = 2131558732;
        @LayoutRes public static int view_shop_list_item = 2131558733;
        @LayoutRes public static int view_shop_search_condition = 2131558734;
        @LayoutRes public static int view_shop_search_prefecture = 2131558735;
        @LayoutRes public static int view_shop_search_tag_grid = 2131558736;
        @LayoutRes public static int view_shop_search_word = 2131558737;
        @LayoutRes public static int view_shop_tag = 2131558738;
        @LayoutRes public static int view_tagged_shop_info_window = 2131558748;
    }
    public static final class style {
        private style() {}

        @StyleRes public static int NautilusOutlinedButton_ShopLink = 2131951925;
        @StyleRes public static int NautilusCircleImageView = 2131951922;
    }
    public static final class styleable {
        private styleable() {}

        public static int[] NautilusShopSearchTagCellView = {
                R.attr.columns,
                R.attr.tagGroupId
        };
        @StyleableRes public static int NautilusShopSearchTagCellView_columns = 0x00000000;
        @StyleableRes public static int NautilusShopSearchTagCellView_tagGroupId = 0x00000001;
    }
}
