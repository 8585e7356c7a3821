/*
 * Names one invalid field of a submitted object and its error messages.
 */
package com.garvolor.colorbynumber.data.game.response

data class FieldValidationErrorResponseModel(
    val name: String,
    val errors: List<String>
)
