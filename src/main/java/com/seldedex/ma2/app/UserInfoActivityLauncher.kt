package com.seldedex.ma2.app

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * ユーザー情報画面の起動を担当するクラスが実装するインターフェース
 */
internal interface UserInfoActivityLauncher {
    /**
     * ユーザー情報画面の起動イベント
     */
    val startUserInfoForResult: ActivityResultLauncher<Intent>
}
