/*
 * Inserts a ConfigStatusEntity keyed by the repository's shopAccountAppId with the new version.
 * When a previous status is passed in, its last fetch time and fetch result are copied over;
 * otherwise the entity's defaults apply.
 */
package com.seldedex.ma2.config.repository

import com.seldedex.ma2.config.db.ConfigStatusDao
import com.seldedex.ma2.config.db.ConfigStatusEntity

/**
 * 新しい設定バージョンで ConfigStatus を insert する。
 * 既存の status があれば最終取得日時と取得結果を引き継ぐ
 */
internal suspend fun insertConfigStatus(
    repository: DatabaseConfigValueRepository,
    dao: ConfigStatusDao,
    status: ConfigStatusEntity?,
    newConfigVersion: Int
) {
    if(status != null)
        dao.insert(ConfigStatusEntity(repository.shopAccountAppId, newConfigVersion, status.lastFetchDateTimeMillis, status.lastFetchStatus))
    else
        dao.insert(ConfigStatusEntity(repository.shopAccountAppId, newConfigVersion))
}
