/*
 * Requires every content list fragment with this marker to supply its lifecycle observer.
 */
package com.seldedex.ma2.content.view

/**
 *　コンテンツリストFragmentが適用すべきLifecycle
 * （各コンテンツリストFragmentはインターフェマーカーにより、本Observerをattach する責務を負う）
 */
interface ContentListFragmentLifecycle {
    val contentListFragmentLifecycleObserver: ContentListFragmentLifecycleObserver
}
