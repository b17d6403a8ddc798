/*
 * Converts a NautilusCodeReaderSetting to and from the fragment's argument Bundle. createBundle
 * writes the code format as its enum name, plus the title and usage text, under fixed keys. parse
 * reads them back into an anonymous subclass whose setting is built once, when parse runs.
 */
package com.seldedex.ma2.code_reader

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * コードリーダー画面 引数
 */
internal abstract class NautilusCodeReaderNavParams {

    /**
     * コードリーダー設定 引数
     */
    abstract val setting: NautilusCodeReaderSetting

    /**
     * The keys are private, so createBundle and parse are the only places that write and read
     * these Bundle entries.
     */
    companion object {

        /**
         * コードフォーマット 引数キー
         */
        private const val ARGS_CODE_FORMAT = "ARGS_CODE_FORMAT"

        /**
         * タイトル 引数キー
         */
        private const val ARGS_TITLE = "ARGS_TITLE"

        /**
         * 説明文 引数キー
         */
        private const val ARGS_USAGE_TEXT = "ARGS_USAGE_TEXT"

        /**
         * Bundle構築
         */
        @JvmStatic
        fun createBundle(
            setting: NautilusCodeReaderSetting
        ): Bundle {
            // For example, a QR_CODE setting titled "Scan" is stored as ARGS_CODE_FORMAT="QR_CODE"
            // and ARGS_TITLE="Scan"; parse turns the name back into the format.
            return bundleOf(
                ARGS_CODE_FORMAT to setting.codeFormat.name,
                ARGS_TITLE to setting.title,
                ARGS_USAGE_TEXT to setting.usageText
            )
        }

        /**
         * Bundle解析
         *
         * @param value Bundle
         * @return [NautilusCodeReaderNavParams]
         */
        @JvmStatic
        fun parse(value: Bundle): NautilusCodeReaderNavParams {
            return object : NautilusCodeReaderNavParams() {
                /**
                 * Missing keys fall back to empty strings, so a Bundle not built by createBundle
                 * still yields a setting; the format string goes to NautilusCodeFormat.from
                 * unchanged.
                 */
                override val setting: NautilusCodeReaderSetting = NautilusCodeReaderSetting(
                    codeFormat = NautilusCodeFormat.from(
                        value.getString(ARGS_CODE_FORMAT, "")
                    ),
                    title = value.getString(ARGS_TITLE, ""),
                    usageText = value.getString(ARGS_USAGE_TEXT, "")
                )
            }
        }
    }
}
