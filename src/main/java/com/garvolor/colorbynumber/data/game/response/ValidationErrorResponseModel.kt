/*
 * Groups field validation errors under the id of the object they belong to.
 */
package com.garvolor.colorbynumber.data.game.response

data class ValidationErrorResponseModel(
    val objectId: String,
    val fields: List<FieldValidationErrorResponseModel>
)
