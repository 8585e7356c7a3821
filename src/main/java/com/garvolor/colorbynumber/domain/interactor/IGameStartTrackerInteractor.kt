package com.garvolor.colorbynumber.domain.interactor

/**
 * The game-start tracker under the name its users inject (GameStartTrackerInteractor implements
 * GameStartEventListener).
 */
typealias IGameStartTrackerInteractor = GameStartEventListener
