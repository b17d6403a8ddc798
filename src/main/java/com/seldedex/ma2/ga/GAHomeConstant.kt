package com.seldedex.ma2.ga

object GAHomeConstant{
    const val SCREEN_NAME_HOME_LADIES_VALUE       = "\u30db\u30fc\u30e0 - \u30ec\u30c7\u30a3\u30fc\u30b9"
    const val SCREEN_NAME_HOME_MENS_VALUE         = "\u30db\u30fc\u30e0 - \u30e1\u30f3\u30ba"
    const val SCREEN_NAME_HOME_SIZE_MAX_VALUE     = "\u30db\u30fc\u30e0 - SizeMax"
    /**
     * The three sizemax values are distinct, but sizemax is the prefix of the other two, so only
     * exact comparison tells them apart.
     */
    const val LAGER_CATEGORY_INDEX_SMX_LADIES_VALUE = "sizemax ladies"
    const val LAGER_CATEGORY_INDEX_SMX_MENS_VALUE   = "sizemax mens"
    const val LAGER_CATEGORY_INDEX_SMX_VALUE      = "sizemax"
    const val LAGER_CATEGORY_INDEX_LADIES_VALUE   = "ladies"
    const val LAGER_CATEGORY_INDEX_MENS_VALUE     = "mens"

}
