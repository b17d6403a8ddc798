/*
 * Maps the integer check-in target values to the spot, device and place kinds.
 */
package com.seldedex.ma2.collection_card

enum class NautilusCollectionCardCheckinTargetType(@JvmSynthetic internal val typeValue: Int) {

  SPOT(1),
  DEVICE(2),
  PLACE(3);

  companion object {
    @JvmSynthetic
    fun fromTypeValue(typeValue: Int): NautilusCollectionCardCheckinTargetType? {
      // Checks all three constants in order, so a value outside 1 to 3, such as 0, returns null.
      values().forEach {
        if (it.typeValue == typeValue) {
          return it
        }
      }
      return null
    }
  }
}
