/*
 * One named config entry with a validity flag and one nullable slot per supported scalar or list
 * type, so an entry fills only the slots it uses.
 */
package com.seldedex.ma2.config.internal

//LocalConfigFile内の要素
interface LocalConfigFileValue {
    val configValueName: String
    val isValidValue : Boolean
    val booleanValue: Boolean?
    val integerValue: Int?
    val doubleValue: Double?
    val stringValue: String?
    val booleanArrayValue: List<Boolean>?
    val integerArrayValue: List<Int>?
    val doubleArrayValue: List<Double>?
    val stringArrayValue: List<String>?
}
