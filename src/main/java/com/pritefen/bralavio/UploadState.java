/*
 * Closed set of upload states, each a class with a private constructor and a single INSTANCE.
 * Since only one object of each class exists, equals reduces to a type check, hashCode returns a
 * fixed per-class constant that agrees with it, and toString gives a bare label, so states can be
 * compared with equals or used as map or set keys.
 */
package com.pritefen.bralavio;

public interface UploadState {

    final class IdleState implements UploadState {
        /**
         * The only IdleState; callers refer to this field instead of constructing one.
         */
        public static final UploadState.IdleState INSTANCE = new UploadState.IdleState();

        private IdleState() {}

        @Override
        public boolean equals(Object o) {
            // Reference check first, then a type check; null fails instanceof and yields false.
            if (this == o) {
                return true;
            }
            if (!(o instanceof UploadState.IdleState)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed value: every IdleState is equal, so all must share one hash.
            return -1839442039;
        }

        @Override
        public String toString() {
            // Plain label instead of the default class name with identity hash.
            return "Idle";
        }
    }

    final class UploadingState implements UploadState {
        public static final UploadState.UploadingState INSTANCE = new UploadState.UploadingState();

        private UploadingState() {}

        /**
         * Same pattern as IdleState.equals: any other UploadingState counts as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UploadState.UploadingState)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -823939156;
        }

        @Override
        public String toString() {
            return "Uploading";
        }
    }

    final class UploadFailState implements UploadState {
        public static final UploadState.UploadFailState INSTANCE = new UploadState.UploadFailState();

        private UploadFailState() {}

        /**
         * Equality by type alone; the private constructor leaves INSTANCE as the only candidate.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UploadState.UploadFailState)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 226634932;
        }

        @Override
        public String toString() {
            return "UploadFail";
        }
    }

    final class SuccessState implements UploadState {
        public static final UploadState.SuccessState INSTANCE = new UploadState.SuccessState();

        private SuccessState() {}

        /**
         * Matches only SuccessState; objects of the other state classes return false.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UploadState.SuccessState)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1433473070;
        }

        @Override
        public String toString() {
            return "Success";
        }
    }

    final class ConfirmState implements UploadState {
        public static final UploadState.ConfirmState INSTANCE = new UploadState.ConfirmState();

        private ConfirmState() {}

        /**
         * Type-only equality, consistent with the constant hash below.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UploadState.ConfirmState)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -43206933;
        }

        @Override
        public String toString() {
            return "Confirm";
        }
    }

    final class InvalidFieldsErrorState implements UploadState {
        public static final UploadState.InvalidFieldsErrorState INSTANCE = new UploadState.InvalidFieldsErrorState();

        private InvalidFieldsErrorState() {}

        /**
         * Type-only equality; null and any other state class give false.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UploadState.InvalidFieldsErrorState)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Constant hash shared by the single instance, consistent with equals.
            return 1129597773;
        }

        @Override
        public String toString() {
            // Label only, with no field values, since the class carries none.
            return "InvalidFieldsError";
        }
    }

}
