package com.alvetec.ui.fragment.test.designsystem

/**
 * Ссылка на [com.xwray.groupie.Item]; [searchBlob] для фильтра по вхождению подстроки (регистронезависимо).
 */
data class DesignSystemItemRef(
    val className: String,
    val simpleName: String,
    val groupKey: String,
) {
    /**
     * Built once at construction; filter lowercases the query so matching ignores case.
     */
    val searchBlob: String = "$simpleName $className $groupKey".lowercase()
}
