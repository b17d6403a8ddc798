/*
 * Chooses how NautilusWebHelper opens a URI: in-app browser activity, Custom Tabs, or an external
 * app.
 */
package com.seldedex.ma2.view.browser

enum class URLBrowseType {
    WEB_VIEW,
    CHROME_CUSTOM_TABS,
    EXTERNAL_APP,
}
