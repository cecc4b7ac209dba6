/*
 * Runs the launch splash. A repository load reports a splash or null through a listener. On null
 * the manager finishes at once. Otherwise it lays the picture and a countdown skip button over the
 * container. A picture tap, the skip button, the timer or an optional accelerometer shake ends it,
 * and a guard lets only the first of these dismiss and call onFinish.
 */
package splash

import ads.SplashRepository
import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.setting.SplashDismissCallback
import com.bumptech.glide.Glide
import com.jallenia.ad.net.SplashBean
import kotlinx.coroutines.launch
import kotlin.math.sqrt

/** Hears the splash the ad backend gives; null when it has none. */
fun interface SplashListener {
    fun onSplash(splash: SplashBean?)
}

/**
 * The local splash: its picture for five seconds with a skip button counting down. A tap on the
 * picture, or a shake stronger than its trigger (m/s²) when it asks for one, opens its jump URL.
 */
class SplashManager(val context: Context) {
    /**
     * Holds the running countdown. SplashDismissCallback receives this manager together with the
     * shake-listener box.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Lazy, so the sensor service is fetched only when a splash asks for a shake. Callers go
     * through .value.
     */
    val sensorManager = lazy { context.getSystemService(SensorManager::class.java) }

    fun start(activity: FragmentActivity, container: ViewGroup, onFinish: () -> Unit) {
        val repository = SplashRepository()
        // The listener is added before loading starts so it hears the result.
        repository.addListener(object : SplashListener {
            override fun onSplash(splash: SplashBean?) {
                if (splash == null) {
                    // Detaches itself before finishing. On the splash path the listener is handed
                    // to SplashDismissCallback instead.
                    repository.removeListener(this)
                    onFinish()
                } else {
                    show(container, splash, repository, this, onFinish)
                }
            }
        })
        // The load runs in the activity's lifecycle scope and is cancelled with it.
        activity.lifecycleScope.launch { repository.load() }
    }

    private fun show(container: ViewGroup, splash: SplashBean, repository: SplashRepository, listener: SplashListener, onFinish: () -> Unit) {
        // A Ref box lets the dismiss callback see the shake listener assigned further down. It
        // stays null when no shake is asked for.
        val sensorListener = kotlin.jvm.internal.Ref.ObjectRef<SensorEventListener?>()
        val dismiss = SplashDismissCallback(this, sensorListener, repository, listener, splash)
        // ended makes end run once. If a tap comes before the timer finishes, dismiss and onFinish
        // run only for the tap.
        var ended = false
        val end = { clicked: Boolean ->
            if (!ended) {
                ended = true
                // clicked is true for a tap or a shake and false for the skip button or the
                // timeout.
                dismiss(clicked)
                onFinish()
            }
        }
        val picture = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setOnClickListener { end(true) }
        }
        Glide.with(picture).load(splash.img1_url).into(picture)
        val skip = TextView(context).apply {
            setTextColor(Color.WHITE)
            setBackgroundColor(0x80000000.toInt())
            setPadding(24, 12, 24, 12)
            setOnClickListener { end(false) }
        }
        container.addView(picture, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        container.addView(skip, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END))
        // Five seconds with a tick each second. CountDownTimer also ticks right at start, so the
        // label is filled straight away.
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 4990 ms shows 5 and 10 ms shows 1.
                skip.text = "跳过 ${(millisUntilFinished + 999) / 1000}"
            }

            override fun onFinish() = end(false)
        }.start()
        // is_shake is compared as the string "1". Any other value registers no sensor.
        if (splash.is_shake == "1") {
            sensorListener.element = object : SensorEventListener {
                override fun onSensorChanged(event: SensorEvent) {
                    val (x, y, z) = event.values
                    // Acceleration magnitude minus standard gravity, about 0 at rest. With trigger
                    // 5, readings (0, 0, 15.5) give about 5.69, which ends the splash as a click.
                    if (sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH > splash.trigger) end(true)
                }

                override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
            }
            sensorManager.value.registerListener(sensorListener.element, sensorManager.value.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
        }
    }
}
