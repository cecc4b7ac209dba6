package com.mivovex.android.rocketbrowser.browser.web

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import browser.BrowserDelegate
import browser.WebViewCallback

/** How a tab's web view is set up. */
data class WebViewConfig(
    val textZoom: Int = 100,
    val javascriptEnabled: Boolean = true,
    val userAgent: String = "",
    val blockImages: Boolean = false,
)

/** A tab's web view. */
@SuppressLint("SetJavaScriptEnabled")
class RocketWebView(context: Context, config: WebViewConfig) : WebView(context) {
    private var webViewCallback: WebViewCallback? = null
    private var browserDelegate: BrowserDelegate? = null
    private var clearHistory = false

    init {
        settings.javaScriptEnabled = config.javascriptEnabled
        settings.domStorageEnabled = true
        applyConfig(config)
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                browserDelegate?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                // The page asked to start a fresh history is now the only entry.
                if (clearHistory) {
                    clearHistory = false
                    clearHistory()
                }
                webViewCallback?.onPageFinished(url)
                browserDelegate?.onPageFinished(url, view.title ?: url)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                webViewCallback?.onReceivedTitle(title)
            }

            override fun onReceivedIcon(view: WebView, icon: Bitmap) {
                webViewCallback?.onReceivedIcon(icon)
            }
        }
    }

    /** Applies the font size, the user agent (empty gives the default back) and no-image mode. */
    fun applyConfig(config: WebViewConfig) {
        settings.textZoom = config.textZoom
        settings.userAgentString = config.userAgent
        settings.blockNetworkImage = config.blockImages
    }

    fun setWebViewCallback(callback: WebViewCallback?) {
        webViewCallback = callback
    }

    fun setBrowserDelegate(delegate: BrowserDelegate?) {
        browserDelegate = delegate
    }

    /** Whether the next page that finishes loading starts a new history. */
    fun setClearHistory(clear: Boolean) {
        clearHistory = clear
    }
}
