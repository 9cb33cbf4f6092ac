/*
 * Groups constant values in companion objects of nested interfaces, so callers read them as
 * Constants.SIZES.CONTROLLED_BY_PERCENTAGE and similar without creating an instance.
 */
package com.pellatix.temptationsdk.viewEngine.base

class Constants {

    /**
     * Define standard sizes
     */
    interface SIZES {
        companion object {
            const val CONTROLLED_BY_PERCENTAGE = 0
        }
    }

    /**
     * Templates related
     */
    interface Template {
        companion object {
            const val KIND = "kind"
        }
    }

    /**
     * Image related
     */
    interface Image {
        companion object {
            const val LOCAL_PREFIX = "local://"
        }
    }

}
