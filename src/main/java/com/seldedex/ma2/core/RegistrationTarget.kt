package com.seldedex.ma2.core

/**
 * keyType is a fixed code per subclass, 1 to 4, and key holds the raw identifier.
 */
sealed class RegistrationTarget(
    val key: String,
    val keyType: Int
) {
    /** Register with C-Id */
    class CId(cId: String): RegistrationTarget(cId, 1)

    /** Register with Manage Code */
    class ManageCode(manageCode: String): RegistrationTarget(manageCode, 2)

    /** Register with D-Point Id */
    class DPointId(dPointId: String): RegistrationTarget(dPointId, 3)

    /** Register with pId */
    class PId(pId: String): RegistrationTarget(pId, 4)

}
