/*
 * An exception with the fixed message "code detection error" and no extra state.
 */
package com.seldedex.ma2.stamp_ui.view

internal class NautilusStampCardCodeDetectionErrorException: Exception("code detection error")
