/*
 * Abstract base that keeps the ServiceProvider given at construction as a public read-only
 * property.
 */
package app.services

import app.provider.ServiceProvider

abstract class ServiceProviderHolder(val serviceProvider: ServiceProvider)
