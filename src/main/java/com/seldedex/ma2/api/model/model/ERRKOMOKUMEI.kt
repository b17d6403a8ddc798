/*
 * An empty class with no properties or methods, so instances carry no data.
 */
package com.seldedex.ma2.api.model.model

class ERRKOMOKUMEI() {
}
