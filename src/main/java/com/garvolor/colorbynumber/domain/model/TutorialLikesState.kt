/*
 * Three states in declaration order, None, Started, Completed, which fixes each ordinal.
 */
package com.garvolor.colorbynumber.domain.model

enum class TutorialLikesState {
    None,
    Started,
    Completed
}
