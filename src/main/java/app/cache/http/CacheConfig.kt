/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package app.cache.http

class CacheConfig
