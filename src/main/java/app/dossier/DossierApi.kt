package app.dossier

/**
 * The dossier backend. No call site requests a dossier through it yet.
 */
interface DossierApi
