package be.pellatix.advertising.userprofile.base.annotation

/** Marks generated code, such as the serializable models, so coverage reports leave it out. */
@Retention(AnnotationRetention.BINARY)
annotation class Generated
