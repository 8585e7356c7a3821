/*
 * The four tabs that can be selected, in declaration order.
 */
package com.garvolor.colorbynumber.domain.model.tabs

enum class SelectedTab{ Gallery,Calendar,MyWork,Shop }
