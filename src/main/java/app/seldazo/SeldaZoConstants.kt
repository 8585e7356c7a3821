/*
 * Declares an empty class that holds no members.
 */
package app.seldazo

class SeldaZoConstants
