/*
 * Declares loading content categories with request settings and ordering a given category list.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.ContentCategory

interface NautilusContentCategoryRepository {
  suspend fun loadCategories(apiSetting: NautilusApiSetting): List<ContentCategory>
  suspend fun sortCategories(target: List<ContentCategory>): List<ContentCategory>
}
