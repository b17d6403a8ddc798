/*
 * Holds the library's environment setting and the shared DatetimeUtil object. Instances come only
 * from Builder, which keeps SANDBOX_PRODUCTION unless setEnvironment is called before build.
 */
package com.seldedex.ma2.core

import com.seldedex.ma2.core.datetime.DatetimeUtil

class NautilusAppConfig private constructor() {
    private var _env : DevelopmentEnvironment = DevelopmentEnvironment.SANDBOX_PRODUCTION

    var environment : DevelopmentEnvironment
        get() {return this._env}
        private set (env) {this._env = env}

    val datetimeUtil : DatetimeUtil = DatetimeUtil

    class Builder{
        private var env: DevelopmentEnvironment? = null

        @Deprecated(message = "java.timeが利用できないSDKバージョンが26未満の場合への代替実装が存在した名残であり、minSdkVersionが28の現在では不要となった。"
                              + "今後のアップデートで廃止予定", replaceWith = ReplaceWith("NautilusAppConfig.Builder()"))
        /**
         * The datetimeUtil argument is ignored, and this simply delegates to the no-argument
         * constructor.
         */
        constructor(datetimeUtil: DatetimeUtil) : this()

        constructor()

        fun setEnvironment(environment: DevelopmentEnvironment) : Builder {
            this.env = environment
            return this
        }

        fun build() : NautilusAppConfig {
            val config = NautilusAppConfig()
            // A null env means setEnvironment was never called, so the default already in _env
            // stays.
            this.env?.let { config.environment = this.env!! }
            return config
        }
    }
}
