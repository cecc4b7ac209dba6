/*
 * Shows a full-screen local interstitial ad built from an InsertBean passed in the Intent, either
 * as an image ad with a close button or as a looping video with skip, feedback and mute controls.
 * onCreate reads the bean, fixes isVideo and calls initView, which binds the views, starts the top
 * image load, inflates the template into templateLayout and wires the buttons for the chosen mode.
 * Every exit goes through finish, which drops the transition animation and invokes the static
 * onAdClose callback. The video player follows pause, resume and destroy only while isVideo is
 * true.
 */
package com.jallenia.ad.insert

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jallenia.ad.R
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.localfeed.LocalFeedManager
import com.jallenia.ad.net.InsertBean
import com.jallenia.ad.template.LocalInsertAdTemplate
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoView

/**
 * 本地插屏广告Activity
 * 支持图文和视频两种类型
 */
class LocalInsertAdActivity : FragmentActivity() {
    
    private lateinit var btnClose: ImageView
    
    private lateinit var topImageView: ImageView
    private lateinit var videoContainer: ViewGroup
    private lateinit var videoView: VideoView
    private lateinit var btnSkip: TextView
    private lateinit var btnFeedback: TextView
    private lateinit var btnMute: ImageView
    private lateinit var templateLayout: FrameLayout

    /**
     * Created lazily, so it is only built when onResume sees SQAdManager.isFromBack.
     */
    private val adBridge by lazy { SQAdBridge(this) }

    private lateinit var insertBean: InsertBean

    /**
     * Stays false when onCreate finishes early for a missing bean, so onPause, onResume and
     * onDestroy then skip videoView, which was never initialised.
     */
    private var isVideo: Boolean = false
    
    companion object {
        /**
         * Shared by launch, which writes the extra, and onCreate, which reads it back with
         * getParcelableExtra.
         */
        private const val EXTRA_INSERT_BEAN = "insertBean"
        
        // 静态回调变量，用于传递广告关闭事件
        var onAdClose: (() -> Unit)? = null
        
        fun launch(context: Context, data: InsertBean) {
            val intent = Intent(context, LocalInsertAdActivity::class.java).apply {
                putExtra(EXTRA_INSERT_BEAN, data)
            }
            context.startActivity(intent)
        }
    }
    
    //获取Bitmap
    suspend fun downloadImage(url: String?): Bitmap? {
        // Null or empty urls return at once without starting a Glide request.
        if (url.isNullOrEmpty()) {
            return null
        }
        // Suspends the caller until one of the target callbacks below resumes the continuation.
        return suspendCoroutine { continuation ->
            Glide.with(this).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
                .into(object : CustomTarget<Bitmap?>() {
                // 请求完成后 Glide 仍会回调 onLoadCleared，只恢复一次
                private var resumed = false

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    if (resumed) return
                    resumed = true
                    continuation.resume(resource)
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                    if (resumed) return
                    resumed = true
                    continuation.resume(null)
                }
                // A failed load takes the same path as a clear, so the caller gets null and the
                // resumed flag still allows only one resume.
                override fun onLoadFailed(errorDrawable: Drawable?) = onLoadCleared(errorDrawable)
            })
        }
    }

    private fun initVideoView() {
        val videoUrl = insertBean.videoUrl
        // With no url the container is still made visible in initView, but nothing is played.
        if (videoUrl != null) {
            videoView.setPlayerFactory(AndroidMediaPlayerFactory.create())
            videoView.setUrl(videoUrl)
            videoView.setVideoController(null) // 不显示控制器
            videoView.setLooping(true) // 循环播放
            videoView.start() // 自动播放
        }
    }

    private fun initView() {
        topImageView = findViewById<ImageView>(R.id.top_image)
        videoContainer = findViewById<ViewGroup>(R.id.video_container)
        videoView = findViewById<VideoView>(R.id.video_view)
        btnMute = findViewById<ImageView>(R.id.btn_mute)
        btnFeedback = findViewById<TextView>(R.id.btn_feedback)
        btnSkip = findViewById<TextView>(R.id.btn_skip)
        templateLayout = findViewById<FrameLayout>(R.id.layout_template)
        btnClose = findViewById<ImageView>(R.id.icon_close)
        loadImages()

        val layoutRes = insertBean.layoutRes

        val adTemplate =
            LocalInsertAdTemplate()
        val adView = adTemplate.createView(LayoutInflater.from(this), layoutRes)
        adTemplate.bindTemplate(
            this,
            insertBean
        )
        templateLayout.addView(adView)

        // Video ads hide the close button, so skip and feedback are the only ways out; image ads
        // only show the close button.
        if (isVideo) {
            videoContainer.visibility = View.VISIBLE
            btnClose.visibility = View.GONE
            initVideoView()
            btnSkip.setOnClickListener { finish() }
            btnFeedback.setOnClickListener {
                // The first callback finishes the activity; the second opens the suggestion
                // dialog, whose own callback also finishes it.
                LocalFeedManager.showCloseDialog(
                    this,
                    { finish() },
                    {
                        LocalFeedManager.showSuggestionDialog(
                            this,
                            { finish() }
                        )
                    }
                )
            }
            btnMute.setOnClickListener { v ->
                val isMuted = v.isSelected
                videoView.setMute(!isMuted)
                v.isSelected = !isMuted
            }
        } else {
            videoContainer.visibility = View.GONE
            btnClose.visibility = View.VISIBLE
            btnClose.setOnClickListener { finish() }
        }
    }
    
    private fun loadImages() {
        // 使用Coroutine异步加载图片
        lifecycleScope.launch {
            try {
                // 使用async加载顶部图片
                val topImageDeferred = async(Dispatchers.IO) {
                    downloadImage(insertBean.topUrl)
                }
                // There is only one deferred, so results holds a single entry. It is null when the
                // url was empty or the load failed or was cleared.
                val results = awaitAll(topImageDeferred)
                val topBitmap = results.getOrNull(0)
                // The decoded bitmap is handed back to Glide for display; a null result leaves
                // topImageView unchanged.
                topBitmap?.let { bitmap ->
                    Glide.with(topImageView).load(bitmap).into(topImageView)
                }
            } catch (e: Exception) {
                // Any failure is only logged, and the ad stays up without its top image.
                e.printStackTrace()
            }
        }
    }
    
    override fun finish() {
        super.finish()
        // Zero resource ids turn off the exit animation.
        overridePendingTransition(0, 0)
        // Runs on every finish, including the early one in onCreate; the callback is not cleared
        // here, so it stays set for later instances.
        onAdClose?.invoke()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_insert)
        
        // 获取广告数据
        insertBean = intent.getParcelableExtra(EXTRA_INSERT_BEAN) ?: run {
          // Returning here skips initView, so the lateinit views are never set for this instance.
          finish()
            return
        }

        isVideo = insertBean.isVideo

        initView()

    }

    /**
     * Back is swallowed; only close, skip or the feedback dialogs can end the ad.
     */
    override fun onBackPressed() {
        // 禁用返回按钮
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isVideo) {
            videoView.release()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isVideo) videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        if (isVideo) videoView.resume()
        // When isFromBack is set, every resume of this activity asks adBridge to start an
        // interstitial.
        if (SQAdManager.isFromBack){
            adBridge.startInterstitial(this)
        }

    }
}
