package com.mivovex.android.rocketbrowser.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.dialog.ui.PrivacyDialog
import app.preference.UserPreference
import com.mivovex.android.rocketbrowser.databinding.ActivityLauncherBinding
import com.jallenia.ad.SQAdBridge
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Timer
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel
import sdkinit.SdkInitCallback
import sdkinit.SdkInitHelper
import sdkinit.SdkInitState
import sdkinit.SdkInitTask
import sdkinit.SdkLifecycleHelper
import sdkinit.SdkReadiness
import sdkinit.SdkReadyPoller

class ColdLauncherActivity : BaseActivity(), SdkInitCallback {

  private lateinit var binding: ActivityLauncherBinding
  private val viewModel by viewModel<LauncherViewModel>()
  private val adBridge: SQAdBridge by lazy { SQAdBridge(this) }
  private val userPreference: UserPreference by inject()


  private var lifecycleHelper: SdkLifecycleHelper? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityLauncherBinding.inflate(layoutInflater)
    setContentView(binding.root)
    val app = application
    SdkInitState.initialised = false
    val helper = SdkInitHelper(app.applicationContext)
    SdkInitState.helper = helper
    val initParam = SdkInitState.initParam
    helper.initStarted = false
    helper.initDone = false
    // This is a Ref rather than a local Boolean so that SdkReadyPoller shares the same flag
    // object.
    val ready = Ref.BooleanRef()
    ready.element = SdkReadiness.isReady()
    // If SdkReadiness.isReady() is false, a Timer runs SdkReadyPoller at once and then every
    // 100 ms. Otherwise SdkInitTask is posted a single time, with no delay, on helper.handler.
    if (!ready.element) {
      // 未就绪时每 100ms 轮询一次
      helper.readyPoller = Timer()
      val task = SdkReadyPoller(ready, helper, app, initParam, this)
      helper.readyPoller?.schedule(task, 0L, 100L)
    } else {
      helper.handler.postDelayed(SdkInitTask(helper, app, initParam, this, 0), 0L)
    }

    // The splash waits for the privacy policy to be agreed; the first answer is asked strictly.
    lifecycleScope.launch {
      val agreed = userPreference.privacyAgreed
      if (agreed == true) showSplash(this@ColdLauncherActivity)
      else PrivacyDialog(this@ColdLauncherActivity, agreed == null, LauncherAction(this@ColdLauncherActivity, 0), LauncherAction(this@ColdLauncherActivity, 2)).privacyDialog.show()
    }
  }

  companion object {
    const val DEFAULT: Int = 0

    fun showSplash(activity: ColdLauncherActivity) {
      activity.adBridge.startColdLaunchSplash(activity, activity.binding.splashAdContainer) {
        LauncherAction(activity, 1).invoke()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    binding.splashAdContainer.removeAllViews()
    // 释放轮询用的 Handler 和 Timer
    val helper = SdkInitState.helper
    if (helper != null) {
      helper.handler.removeCallbacksAndMessages(null)
      helper.readyPoller?.cancel()
      helper.sdkTimer?.cancel()
    }
  }
}
