package com.seldedex.ma2.ga

object GAMemberRegistrationConstant{
    const val SCREEN_NAME_MEMBERSHIP_REGISTRATION_VALUE  = "\u4f1a\u54e1\u767b\u9332 - \u4f1a\u54e1\u767b\u9332"
    /**
     * The split keeps " - " on the first piece; dropping its trailing space would change the
     * stored name.
     */
    const val SCREEN_NAME_CONFIRM_MEMBERSHIP_NUMBER_VALUE = "\u4f1a\u54e1\u767b\u9332 - "+
                                                           "\u4f1a\u54e1\u756a\u53f7\u306e\u78ba\u8a8d"
    /**
     * The research and number-selection values both begin with this whole string and add more
     * escapes, so a prefix match would hit all three.
     */
    const val SCREEN_NAME_MEMBERSHIP_NUMBER_SEARCH_VALUE = "\u4f1a\u54e1\u767b\u9332 - \u4f1a\u54e1\u756a\u53f7\u691c\u7d22"
    const val SCREEN_NAME_ONLINE_MEMBERSHIP_REGISTRATION_VALUE = "\u4f1a\u54e1\u767b\u9332 - \u30cd\u30c3\u30c8\u4f1a\u54e1\u767b\u9332"
    const val SCREEN_NAME_RESEARCH_MEMBERSHIP_NUMBER_VALUE = "\u4f1a\u54e1\u767b\u9332 - \u4f1a\u54e1\u756a\u53f7\u691c\u7d22\uff08\u4f1a\u54e1\u756a\u53f7\u518d\u691c\u7d22\uff09"
    const val SCREEN_NAME_MEMBERSHIP_TERMS_VALUE = "\u4f1a\u54e1\u767b\u9332 - \u4f1a\u54e1\u898f\u7d04\uff08\u30e2\u30fc\u30c0\u30eb\u30a6\u30a3\u30f3\u30c9\u30a6\uff09"
    /**
     * The selection and search favorite-registration values share everything up to their last
     * escaped group.
     */
    const val SCREEN_NAME_FAVORITE_MEMBERSHIP_REGISTRATION_SELECTION_VALUE =
                                                 "\u4f1a\u54e1\u767b\u9332 - \u304a\u6c17\u306b\u5165\u308a\u5e97\u8217\u767b\u9332\uff08\u9078\u629e\uff09"
    const val SCREEN_NAME_MEMBERSHIP_NUMBER_SELECTION_VALUE =
                                                 "\u4f1a\u54e1\u767b\u9332 - \u4f1a\u54e1\u756a\u53f7\u691c\u7d22"+
                                                 "\uff08\u4f1a\u54e1\u756a\u53f7\u9078\u629e\uff09"
    const val SCREEN_NAME_FAVORITE_MEMBERSHIP_REGISTRATION_SEARCH_VALUE =
                                                 "\u4f1a\u54e1\u767b\u9332 - \u304a\u6c17\u306b\u5165\u308a\u5e97\u8217\u767b\u9332"+
                                                 "\uff08\u691c\u7d22\uff09"

}
