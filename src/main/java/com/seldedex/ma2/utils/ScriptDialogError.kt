/*
 * JavaScript for the add-to-cart error modal in a WebView. It hooks the modal's close buttons to
 * the AndroidInterface bridge, restyles the dialog, sends the modal's HTML to the
 * GetResponseAddToCard bridge and observes its style changes. Every selector is used without a
 * null check, so the scripts assume these elements are already on the page.
 */
package com.seldedex.ma2.utils

object ScriptDialogError {
    /**
     * The .close control and the first footer button both report to onClickedClose, so either way
     * of dismissing the modal reaches the app.
     */
    const val SCRIPT_BUTTON_CLOSE_DIALOG_ERROR = """
                  javascript:document.querySelector('.close').addEventListener('click', function() {
                       window.AndroidInterface.onClickedClose();
                  });
                  javascript:document.querySelector('.modal-footer button').addEventListener('click', function() {
                       AndroidInterface.onClickedClose();
                  });
        """

    /**
     * Widens the dialog to full width, centres it, makes the overlay background transparent, fixes
     * the modal height at 230px and removes the content border.
     */
    const val SCRIPT_REMOVE_STYLE_DIALOG_ERROR_ADD_CARD = """
                  javascript: document.querySelector('.modal-dialog').style.width= '100%';
                  javascript: document.querySelector('.modal-dialog').style.margin= 'auto';;
                  javascript: document.querySelector('.modal').style.background = '#00000000';;
                  javascript: document.querySelector('.modal').style.height = '230px';
                  javascript: document.querySelector('.modal-content').style.border = '0px';
        """

    /**
     * Sends the full outer HTML of #ajax-error-modal to the native side as one string.
     */
    const val SCRIPT_GET_RESPONSE_ERROR = """
                   GetResponseAddToCard.getResponseError(document.getElementById('ajax-error-modal').outerHTML);
        """

    /**
     * Calls handelAddToCardError each time the style attribute of #ajax-error-modal changes.
     */
    const val SCRIPT_CHANGED_STYLE_DIALOG_ERROR = """
                   var target = document.getElementById('ajax-error-modal');
                   var observer = new MutationObserver(function(mutations) {
                           mutations.forEach(function(mutation) {
                                 if (mutation.attributeName === 'style') {
                                        GetResponseAddToCard.handelAddToCardError();
                                 }
                           });
                   });
                   observer.observe(target, { attributes: true });
        """
}
