/*
 * Holds splash ad data: nullable jump and image fields plus non-null is_shake, trigger and angle
 * values.
 */
package com.jallenia.ad.net

data class SplashBean(
    var jump_type: String?,
    var jump_url: String?,
    var img1_url: String?,
    var img2_url: String?,
    var img3_url: String?,
    var is_shake: String,
    var trigger: Int,
    var angle: Int
)
