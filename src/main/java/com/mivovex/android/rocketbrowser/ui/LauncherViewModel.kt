/*
 * Takes a SplashAdLoader but keeps it in no field and has no methods, so it holds no state.
 */
package com.mivovex.android.rocketbrowser.ui

import androidx.lifecycle.ViewModel
import app.ad.loader.SplashAdLoader

class LauncherViewModel(loader: SplashAdLoader) : ViewModel()
