/*
 * Keeps the salt, the initialisation vector and the optional ciphertext bytes of one encrypted
 * value together.
 */
package com.seldedex.ma2.utils

class EncryptedData(var salt: ByteArray, var iv: ByteArray, var encryptedData: ByteArray? = null)
