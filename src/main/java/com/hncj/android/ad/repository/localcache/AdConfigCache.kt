package com.hncj.android.ad.repository.localcache

/** The ad configuration the ad backend last gave; empty until it gives one. */
object AdConfigCache {
    var businessId: String = ""
}
