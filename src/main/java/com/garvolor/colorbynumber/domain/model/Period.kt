/*
 * Each rawValue is the same as its constant name, so Week gives "Week".
 */
package com.garvolor.colorbynumber.domain.model

enum class Period(val rawValue: String) {
    Week("Week"),
    Month("Month"),
    Year("Year"),
}
