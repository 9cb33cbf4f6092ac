package com.pellatix.temptationsdk.base

/**
 * This error type indicate there is a problem in the configuration of the sdk
 */
class ConfigException(message: String): Exception(message)
