/*
 * Declares an empty marker interface, so implementers take on no members or behavior from it.
 */
package com.seldedex.ma2.view

interface NautilusListItem
