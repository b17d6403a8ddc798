/*
 * Exposes the coupon module to the core module loader, reporting normal initialization priority
 * and returning the NautilusCoupon singleton itself.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

class NautilusCouponProvider : NautilusModuleProvider {

    override val initializePriority = NautilusModuleInitializePriority.NORMAL

    override fun provideNautilusModule(): NautilusModule {
        return NautilusCoupon
    }
}
