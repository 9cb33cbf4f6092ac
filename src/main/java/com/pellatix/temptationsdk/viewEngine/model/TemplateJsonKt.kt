/*
 * Both checks return false when the metadata or its version is null; otherwise they compare
 * version.toInt() with the argument.
 */
package com.pellatix.temptationsdk.viewEngine.model

infix fun MetaData?.isTemplateVersionNotNullAndAtLeast(version: Int): Boolean =
    this?.version?.toInt()?.let {it >= version} ?: false

infix fun MetaData?.isTemplateVersionNotNullAndExactly(version: Int): Boolean =
    this?.version?.toInt()?.let {it == version} ?: false
