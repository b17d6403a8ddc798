/*
 * Holds JavaScript for a WebView. It clicks the first link inside a .stock_btn element whose
 * visible text matches one of two labels and then stops. When no link matches, nothing is clicked.
 */
package com.seldedex.ma2.utils

object ScriptCheckStore {
    const val SCRIPT_CHECK_AND_RESERVE_STORE = """
                var buttons = document.querySelectorAll('.stock_btn a');
                let listStoreInventoryButtonText = ["Check and store store inventory", "店舗在庫を確認・取置"];
                for (var i = 0; i < buttons.length; i++) {
                        if (listStoreInventoryButtonText.includes(buttons[i].innerText)) {
                            buttons[i].click();
                            break;
                        }
                }                                        
        """
}
