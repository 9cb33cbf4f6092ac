/*
 * Groups string constants for building GET requests: the method name, query-string delimiters, the
 * UTF-8 charset name, and the parameter names sent with template requests, split into
 * authentication, profiling, device and logic keys. Each group is an interface holding a companion
 * object, so callers reach a value as, for example, Constants.URL.PARAMS_EQUAL.
 */
package com.pellatix.temptationsdk.data

internal class Constants {

    internal interface HTTP {
        companion object {
            const val GET = "GET"
        }
    }

    internal interface URL {
        companion object {
            /**
             * Together with PARAMS_SEPARATOR and PARAMS_EQUAL these delimiters produce a query of
             * the form ?contentId=42&paid=true.
             */
            const val PARAMS_STARTING = "?"
            const val PARAMS_SEPARATOR = "&"
            const val PARAMS_EQUAL = "="
        }
    }

    internal interface MimeTypes {
        companion object {
            const val UTF_8 = "UTF-8"
        }
    }

    internal interface TmsParams {
        companion object {
            // Authentication params
            const val X_API_KEY = "X-API-Key"
            const val X_PIP_ACCESS_TOKEN = "X-PIP-Access-Token"
            // Profiling params
            const val PREFERRED_TEMPLATE_TYPE = "preferredTemplateType"
            const val CONTENT_ID = "contentId"
            const val CONTENT_TYPE = "contentType"
            const val TRACKING_ID = "trackingId"
            const val PAID = "paid"
            const val ACCESS_LEVEL = "accessLevel"
            const val SOURCE = "source"
            const val USER_ID = "userId"
            // Device params
            const val SCREEN_HEIGHT = "androidScreenHeight"
            const val SCREEN_WIDTH = "androidScreenWidth"
            const val IMAGE_DENSITY = "imageDensity"
            const val APP_VERSION = "appVersion"
            const val APP_OS_VERSION = "appOSVersion"
            const val APP_UPDATE_DATE = "appUpdateDate"
            const val APP_ACTIVATION_DATE = "appActivationDate"
            const val SDK_VERSION = "sdkVersion"
            // Logic params
            const val TMS_APPEARANCE_PARAM = "appearance"
            const val TMS_MODEL_VERSION_PARAM = "modelVersion"
            const val TMS_MIN_MODEL_VERSION_PARAM = "minModelVersion"
        }
    }
}
