/*
 * Holds the template model version and minimum model version in process memory, defaulting to 3
 * and 2. A backing value of -1 means unset, and the getters then return the default. The setters
 * throw on zero or negative input, so -1 cannot be stored through them. init resets both values to
 * the defaults.
 */
package com.pellatix.temptationsdk.data

object TemplateModelVersion {

    private var minModelVersionValue = -1
    private var modelVersionValue = -1

    const val originalMinModelVersion = 2
    const val originalModelVersion = 3

    var minModelVersion: Int
        get() = if (minModelVersionValue != -1) minModelVersionValue else originalMinModelVersion
        @Throws(Exception::class)
        set(value) {
            // For example, minModelVersion = 0 throws here and leaves the previous value in place.
            if (!validate(value)) throw Exception("wrong version number: $value. should be positive")
            minModelVersionValue = value
        }

    var modelVersion: Int
        get() = if (modelVersionValue != -1) modelVersionValue else originalModelVersion
        @Throws(Exception::class)
        set(value) {
            if (!validate(value)) throw Exception("wrong version number: $value. should be positive")
            modelVersionValue = value
        }

    @Throws(Exception::class)
    fun init() {
        modelVersion = originalModelVersion
        minModelVersion = originalMinModelVersion
    }

    private fun validate(version: Int): Boolean {
        return version > 0
    }
}
