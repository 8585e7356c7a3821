package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

/** The scene's view: not created yet, created, started (the game shown), destroyed. */
data object ViewStatusIdle : GameSceneLibgdxFragmentInteractor.ViewStatus()

data object ViewStatusReady : GameSceneLibgdxFragmentInteractor.ViewStatus()

data object ViewStatusStarted : GameSceneLibgdxFragmentInteractor.ViewStatus()

data object ViewStatusDestroyed : GameSceneLibgdxFragmentInteractor.ViewStatus()

/** No play time measured yet. */
data object PlayTimeStateIdle : GameSceneLibgdxFragmentInteractor.PlayTimeState()
