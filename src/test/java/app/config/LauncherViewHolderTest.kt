package app.config

import android.widget.FrameLayout
import com.csks.kbrowser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LauncherViewHolderTest {

    @Test
    fun createsLauncherViewAndRunsProgressFromZeroToHundred() {
        val holder = LauncherViewHolder()
        val root = holder.createView(RuntimeEnvironment.getApplication())
        assertSame(root, holder.binding.root)
        assertSame(root.findViewById<FrameLayout>(R.id.splash_ad_container), holder.binding.splashAdContainer)

        holder.startProgressAnimation()
        val animator = holder.progressAnimator
        assertSame(holder.binding.progressBar, animator.target)
        assertEquals(true, animator.isRunning)
        // Robolectric runs frames to the end at once, so the test seeks through one cycle.
        assertEquals(0, animator.animatedValue)
        animator.currentPlayTime = 5000
        assertEquals(50, animator.animatedValue)
        animator.currentPlayTime = 9999
        assertEquals(100, animator.animatedValue)
        animator.cancel()
    }
}
