package nl.garnolin.mcdpg.amalia.common.compose.player

/**
 * Marks code (previews) that the JaCoCo coverage report leaves out: JaCoCo skips members carrying
 * an annotation with "Generated" in its name and class or runtime retention.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
annotation class ExcludeFromJacocoGeneratedReport
