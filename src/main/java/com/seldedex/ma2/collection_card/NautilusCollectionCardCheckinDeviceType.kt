/*
 * Maps the integer type values in check-in data to the QR code and beacon device kinds.
 */
package com.seldedex.ma2.collection_card

enum class NautilusCollectionCardCheckinDeviceType(@JvmSynthetic internal val typeValue: Int) {

  QR_CODE(1),
  BEACON(2);

  companion object {
    @JvmSynthetic
    fun fromTypeValue(typeValue: Int): NautilusCollectionCardCheckinDeviceType? {
      // Scans both constants in order, so an unknown value such as 3 returns null.
      values().forEach {
        if (it.typeValue == typeValue) {
          return it
        }
      }
      return null
    }
  }
}
