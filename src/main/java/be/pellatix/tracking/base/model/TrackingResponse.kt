/*
 * Defines the closed set of results reported back to a listener, split into informational
 * successes and failures that may carry a cause. Each result exposes a readable message and a
 * numeric code. Codes are numbered separately within each branch, so Info and Failure both start
 * at 1, and a code alone identifies a result only together with its branch.
 */
package be.pellatix.tracking.base.model

sealed class TrackingResponse {
    abstract val message: String
    abstract val code: Int

    sealed class Info : TrackingResponse() {
        /**
         * The caller's text is appended after the fixed prefix, separated by a space.
         */
        class SdkIsInitialised(extraMessage: String) : Info() {
            override val message: String = "InitConfig successfully initialized $extraMessage"
            override val code: Int = 1
        }

        object PageViewTracked : Info() {
            override val message: String = "Page view tracked"
            override val code: Int = 2
        }

        object StructuredEventTracked : Info() {
            override val message: String = "Structured event tracked"
            override val code: Int = 3
        }

        object ConsentChanged : Info() {
            override val message: String = "Consent has been changed"
            override val code: Int = 4
        }

        object UnstructuredEventTracked : Info() {
            override val message: String = "Unstructured event tracked"
            override val code: Int = 5
        }

        object DeepLinkEventTracked : Info() {
            override val message: String = "Deep link event tracked"
            override val code: Int = 6
        }
    }

    sealed class Failure : TrackingResponse() {
        /**
         * Null when the failure has no underlying exception; both config failures require a
         * non-null cause.
         */
        abstract val throwable: Throwable?

        class UnreadableInitConfig(extraMessage: String, override val throwable: Throwable) : Failure() {
            override val message: String = "InitConfig couldn't be read $extraMessage"
            override val code: Int = 1
        }

        class UnparsableInitConfig(extraMessage: String, override val throwable: Throwable) : Failure() {
            override val message: String = "InitConfig couldn't be parsed $extraMessage"
            override val code: Int = 2
        }

        /**
         * Never carries a cause: throwable starts as null and is not set anywhere in the class.
         */
        class EmptyDeepLinkUrl : Failure() {
            override val message: String = "Deep link url is empty"
            override val code: Int = 3
            override var throwable: Throwable? = null
                private set
        }
    }
}
