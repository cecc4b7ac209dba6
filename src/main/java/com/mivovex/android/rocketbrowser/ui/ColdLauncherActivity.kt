package com.mivovex.android.rocketbrowser.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.dialog.ui.PrivacyDialog
import app.preference.UserPreference
import c2.b
import c2.g_2
import com.mivovex.android.rocketbrowser.databinding.ActivityLauncherBinding
import com.jallenia.ad.SQAdBridge
import f3.a_2
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Timer
import kotlin.jvm.internal.Ref
import unnamed.o_2
import z1.j0_2
import unnamed.u_2

class ColdLauncherActivity : BaseActivity(), a_2 {

  private lateinit var binding: ActivityLauncherBinding
  private val viewModel by lazy(LazyThreadSafetyMode.NONE, g_2(this, null, 0))
  private val adBridge: SQAdBridge by lazy { SQAdBridge(this) }
  private val userPreference: UserPreference by inject()


  private var lifecycleHelper: j0_2? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityLauncherBinding.inflate(layoutInflater)
    setContentView(binding.root)
    val app = application
    d3.a_2.b = false
    val helper = u_2(app.applicationContext)
    d3.a_2.c_3 = helper
    val initParam = d3.a_2.d
    helper.e = false
    helper.f = false
    // This is a Ref rather than a local Boolean so that o_2 shares the same flag object.
    val ready = Ref.BooleanRef()
    ready.element = k3.a_2.a()
    // If k3.a_2.a() is false, a Timer runs o_2 at once and then every 100 ms. Otherwise
    // unnamed.a_2 is posted a single time, with no delay, on helper.b().
    if (!ready.element) {
      // 未就绪时每 100ms 轮询一次
      helper.c_3 = Timer()
      val task = o_2(ready, helper, app, initParam, this)
      helper.c_3?.schedule(task, 0L, 100L)
    } else {
      helper.b().postDelayed(unnamed.a_2(helper, app, initParam, this, 0), 0L)
    }

    // The splash waits for the privacy policy to be agreed; the first answer is asked strictly.
    lifecycleScope.launch {
      val agreed = userPreference.privacyAgreed
      if (agreed == true) showSplash(this@ColdLauncherActivity)
      else PrivacyDialog(this@ColdLauncherActivity, agreed == null, b(this@ColdLauncherActivity, 0), b(this@ColdLauncherActivity, 2)).privacyDialog.show()
    }
  }

  companion object {
    const val DEFAULT: Int = 0

    fun showSplash(activity: ColdLauncherActivity) {
      activity.adBridge.startColdLaunchSplash(activity, activity.binding.splashAdContainer) {
        b(activity, 1).invoke()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    binding.splashAdContainer.removeAllViews()
    // 释放轮询用的 Handler 和 Timer
    val helper = d3.a_2.c_3
    if (helper != null) {
      helper.b().removeCallbacksAndMessages(null)
      helper.c_3?.cancel()
      helper.d_3?.cancel()
    }
  }
}
