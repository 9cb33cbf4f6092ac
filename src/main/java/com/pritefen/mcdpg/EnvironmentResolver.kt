package com.pritefen.mcdpg

/**
 * Resolved once, on first access, and cached for the life of the process.
 */
object EnvironmentResolver {

    private val environment = determineEnvironment()

    fun getEnvironment(): Environment {
        return environment
    }

    // Anything other than "prod" or "prd" falls back to acceptance
    private fun determineEnvironment(): Environment {
        // The input is the constant "prod", so this always resolves to Prod; lowercasing makes
        // "PROD" or "Prd" match too.
        return when ("prod".lowercase()) {
            "prod", "prd" -> Environment.Prod
            else -> Environment.Acc
        }
    }

    /**
     * Only two environments exist; the games environment mapping must cover both, since the when
     * has no else branch.
     */
    enum class Environment {
        Prod,
        Acc,
    }
}
