/*
 * Declares an empty class holding no state and doing nothing.
 */
package app.main

class NoOpHolderV
