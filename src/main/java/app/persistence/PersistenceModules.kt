/*
 * Holds the persistence module classes, currently the single AmaliaPersistenceModule class
 * reference.
 */
package app.persistence

import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule

object PersistenceModules {
  val modules = setOf(AmaliaPersistenceModule::class)
}
