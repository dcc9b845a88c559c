package com.gartedor.battleship

import dagger.hilt.android.HiltAndroidApp

/**
 * Root of the Hilt component tree; Hilt_TorpedoApplication builds the singleton component.
 */
@HiltAndroidApp
class TorpedoApplication : Hilt_TorpedoApplication()
