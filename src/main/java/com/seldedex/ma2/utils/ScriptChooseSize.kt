/*
 * JavaScript snippets that drive a product page in a WebView. They pick a size chip, press
 * add-to-cart, press the resale reminder button, watch a reminder modal's style and dismiss a
 * world shopping banner. Each of the three click scripts ends with true or false as its last
 * expression, so a caller evaluating it learns whether the element was found and clicked.
 */
package com.seldedex.ma2.utils

object ScriptChooseSize {
    /**
     * sizeCode is inserted as-is into the element id, so "M" targets sizechip_M.
     */
    fun scriptChooseSize(sizeCode: String): String {
        return """
                                var sizeElement = document.getElementById('sizechip_${sizeCode}'); 
                                    if (sizeElement) { 
                                            sizeElement.click();
                                            true
                                     } else {
                                            false
                                     }
                            """.trimIndent()
    }

    /**
     * Clicks only when the .add link exists and does not carry the disabled class; otherwise the
     * script evaluates to false.
     */
    const val SCRIPT_CLICK_BUTTON_ADD_CART = """
               var decisionElement = document.querySelector('.add a');
               var isClicked = false;
                if (decisionElement && !decisionElement.classList.contains('disabled')) {
                      decisionElement.click();
                      true;
                } else {
                      false;
                }
        """

    const val SCRIPT_CLICK_BUTTON_SHOW_REGISTER = """
                 var decisionElement = document.querySelector('.itemData__resaleBtn-pc a');
                 if (decisionElement) {
                       decisionElement.click();
                       true;
                 } else {
                       false;
                 }
                 
        """

    /**
     * Calls Android.handleDialogNotificationChange whenever the style attribute of that size's
     * reminder modal changes; sizeCode "M" watches .item_add_reminder_modal_M. The modal must
     * already exist, because observe throws when target is null.
     */
    fun scriptStyleDialogRegisterChanged(sizeCode: String): String {
        return """
                             var target =  document.querySelector('.modal.fade.item_add_reminder_modal_${sizeCode}')
                             var observer = new MutationObserver(function(mutations) {
                                      mutations.forEach(function(mutation) {
                                          if (mutation.attributeName === 'style') {
                                                Android.handleDialogNotificationChange();
                                          }
                                      });
                              });
                             observer.observe(target, { attributes: true });
                   """.trimIndent()
    }

    /**
     * Reaches into the shadow root of zigzag-worldshopping-checkout and clicks its banner
     * deactivate control, so both elements must already be present.
     */
    var SCRIPT_WORLD_SHOPPING = """// world shipping
var ws = document.getElementById("zigzag-worldshopping-checkout")
// ignore ws
ws.shadowRoot.getElementById("zigzag-test__banner-deactivate").click()"""
}
