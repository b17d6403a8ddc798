/*
 * Orders Address objects by the character length of their first address line, shortest first.
 */
package com.seldedex.ma2.view.activity

import android.location.Address

class AddressLineLengthComparator: Comparator<Address>{
    override fun compare(first: Address?, second: Address?): Int {
        return first!!.getAddressLine(0).length.compareTo( second!!.getAddressLine(0).length)
    }
}
