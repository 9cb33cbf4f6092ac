/*
 * Declares an empty final class whose private constructor prevents anyone from creating an
 * instance.
 */
package nl.garnolin.mcdpg.amalia.analytics.generator.kmp;

public final class KmpGeneratorConstants {
    private KmpGeneratorConstants() {
    }
}
