/*
 * Declares an empty Defaults class with no fields, methods or behavior.
 */
package app.billing.config

class Defaults
