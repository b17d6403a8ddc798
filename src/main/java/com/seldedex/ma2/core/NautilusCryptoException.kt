package com.seldedex.ma2.core

/***
 * 暗号復号処理における例外
 */
class NautilusCryptoException : RuntimeException()
