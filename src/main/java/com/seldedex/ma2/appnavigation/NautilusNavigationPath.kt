/*
 * Holds one navigation pattern split into components by the separator, where a component written
 * as ${name} is a parameter and any other must match literally. match tests a concrete path, and
 * parse calls match before turning the path into a name-to-value map. A pattern whose last
 * component is ${url} switches both methods to a mode in which everything after the literal prefix
 * is taken whole as a web URL, so the URL may itself contain the separator. Equality and hashing
 * use only the raw pattern string, which lets instances serve as map keys.
 */
package com.seldedex.ma2.appnavigation

import android.util.Patterns
import kotlin.text.Regex

/**
 * 画面遷移パス
 *
 * @param path パス
 * @param pathSeparator パスのセパレーター
 */

class NautilusNavigationPath(private val path: String, private val pathSeparator: String) {

    private val pathComponents: List<String>

    init {
        pathComponents = path.split(pathSeparator)
    }

    /**
     * 利用側で指定されたパスが、実装されているNavigationPathの形式と合致しているかを返します。
     *
     * @param realPath 実際に利用側で指定したパス
     * @return true: 一致しています。false: 一致していません。
     */
    internal fun match(realPath: String): Boolean {
        val realPathComponents = realPath.split(pathSeparator)

        // Web URL は、末尾以外での指定が不可
        if (containsValidUrlVariable()) {
            // Compares only the components before ${url}. zip stops at the shorter list, so extra
            // real components made by separators inside the URL are ignored. The prefix is then
            // removed from realPath: the first size-1 real components, rejoined with the
            // separator, plus one trailing separator. The rest must match Patterns.WEB_URL; for
            // web:${url} the prefix is web:.
            return pathComponents
                    .dropLast(1)
                    .zip(realPathComponents)
                    .all {
                        isParameterized(it.first) || it.first == it.second
                    }
                           &&
                           // 残りの部分が Web URL として有効か
                           realPath
                                   .replace(
                                           if (pathComponents.size == 1) "" else realPathComponents
                                                   .take(pathComponents.size - 1)
                                                   .joinToString(pathSeparator) + pathSeparator,
                                           ""
                                   )
                                   .let { Patterns.WEB_URL.matcher(it).matches() }
        }

        // Without a URL parameter the component counts must be equal: item:${id} matches item:42
        // but not item or item:42:x.
        return pathComponents.size == realPathComponents.size &&
                pathComponents
                        .zip(realPathComponents)
                        .all {
                            // A parameter component accepts any value, even an empty one; a
                            // literal component must be equal.
                            isParameterized(it.first) || it.first == it.second
                        }
    }

    /**
     * 遷移先のパスを解析してパラメータを返します。
     * パスが条件と一致しなかった場合はnullを返します。
     *
     * @param realPath 実際に利用側で指定したパス
     */
    internal fun parse(realPath: String): Map<String, String>? {
        // Calling match first means a mismatched path gets null rather than a partial map.
        if (!match(realPath)) return null

        val realPathComponents = realPath.split(pathSeparator)

        if (containsValidUrlVariable()) {
            // Literal components are dropped by mapNotNull, and the URL remainder is added under
            // the url key; pattern a:${id}:${url} with a:7: followed by a URL yields id=7 and url
            // set to that URL.
            return pathComponents
                    .dropLast(1)
                    .zip(realPathComponents)
                    .mapNotNull { pairElement ->
                        (getParameterName(pairElement.first) ?: return@mapNotNull null).let { it to pairElement.second }
                    }
                    .toMap()
                    .let {
                        it.plus(
                                NautilusNavigation.urlVariableNameKey to realPath.replace(
                                        if (pathComponents.size == 1) ""
                                        else realPathComponents
                                                .take(pathComponents.size - 1)
                                                .joinToString(pathSeparator) + pathSeparator,
                                        ""
                                )
                        )
                    }
        }

        // If a parameter name repeats, toMap keeps the last value.
        return pathComponents
                .zip(realPathComponents)
                .mapNotNull {
                    (getParameterName(it.first) ?: return@mapNotNull null) to it.second
                }
                .toMap()
    }

    // url パラメータが1つだけ、かつ末尾に指定されているかを検査する
    private fun containsValidUrlVariable(): Boolean {
        // Two or more ${url} components turn URL mode off; otherwise it is on only when the last
        // component is ${url}, so zero occurrences also give false. split returns at least one
        // element, so last() does not throw.
        return pathComponents.count {
                    getParameterName(it) == NautilusNavigation.urlVariableNameKey
                }.let { count ->
                    if (count > 1) {
                        false
                    } else {
                        getParameterName(pathComponents.last()) == NautilusNavigation.urlVariableNameKey
                    }
                }
    }

    override fun equals(other: Any?): Boolean {
        // The separator is not compared, so the same pattern string built with different
        // separators counts as equal.
        return (other as? NautilusNavigationPath)?.path?.equals(path) ?: return false
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    /**
     * 指定されたパスのパラメーター化された文字列をチェックします
     */
    private fun isParameterized(component: String): Boolean {
        val pattern = Regex(pattern = NautilusNavigation.getParameterComponentPattern())
        return pattern.matchEntire(component) != null
    }

    /**
     * 指定されたパスのパラメーターの名前を取得します
     */
    private fun getParameterName(component: String): String? {
        if (!isParameterized(component)) {
            return null
        }
        // Removes every ${ and every }; ${id} becomes id.
        return component
                .replace("\${", "")
                .replace("}", "")
    }
}
