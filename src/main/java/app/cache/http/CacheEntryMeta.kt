/*
 * Declares a class with no body, fields or constructor parameters.
 */
package app.cache.http

class CacheEntryMeta
