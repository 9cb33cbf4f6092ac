/*
 * Two toggle variants, Default and Inverse, each a stateless singleton. Equality goes by class,
 * each class has a fixed hash code, and toString returns the variant's name.
 */
package app.ui.components;

public interface ToggleVariant {

    public static final class DefaultVariant implements ToggleVariant {

        public static final ToggleVariant.DefaultVariant INSTANCE = new ToggleVariant.DefaultVariant();

        private DefaultVariant() {
        }

        @Override
        public boolean equals(Object other) {
            // Any DefaultVariant compares equal, not only INSTANCE, and this matches the constant
            // hashCode.
            return this == other || (other instanceof ToggleVariant.DefaultVariant);
        }

        @Override
        public int hashCode() {
            // Every instance shares one fixed hash, so objects that are equal hash alike.
            return -174772768;
        }

        @Override
        public String toString() {
            return "Default";
        }
    }

    public static final class InverseVariant implements ToggleVariant {

        public static final ToggleVariant.InverseVariant INSTANCE = new ToggleVariant.InverseVariant();

        private InverseVariant() {
        }

        @Override
        public boolean equals(Object other) {
            // The match is by type, so every InverseVariant equals every other one and never
            // equals a DefaultVariant.
            return this == other || (other instanceof ToggleVariant.InverseVariant);
        }

        @Override
        public int hashCode() {
            return 240333519;
        }

        @Override
        public String toString() {
            return "Inverse";
        }
    }
}
