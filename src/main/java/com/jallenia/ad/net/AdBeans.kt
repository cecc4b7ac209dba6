/*
 * Local ad data: an interstitial that can be put in an Intent or Bundle, and a plain feed ad.
 * InsertBean parcels itself as one Gson JSON string, and its CREATOR parses that string back, so
 * both sides must keep using the same format.
 */
package com.jallenia.ad.net

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.jallenia.ad.R

/** A local interstitial: a picture or a looping video above a template the layout gives. */
data class InsertBean(
    val isVideo: Boolean = false,
    val videoUrl: String? = null,
    val topUrl: String? = null,
    val layoutRes: Int = R.layout.layout_local_insert_template,
    val title: String? = null,
    val intro: String? = null,
    val buttonText: String? = null,
    val buttonTextColor: String? = null,
    val buttonColor: String? = null,
    val buttonBorderColor: String? = null,
    val jumpType: String? = null,
    val jumpUrl: String? = null,
    val adPlatform: String? = null,
    val logoUrl: String? = null,
) : Parcelable {
    /**
     * Every field, the layout resource id included, travels inside that single string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    /**
     * No file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by name when unparceling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<InsertBean> {
            override fun createFromParcel(source: Parcel) = Gson().fromJson(source.readString(), InsertBean::class.java)

            // The array starts filled with nulls.
            override fun newArray(size: Int) = arrayOfNulls<InsertBean>(size)
        }
    }
}

/** A local feed ad. */
data class FeedBean(
    val title: String? = null,
    val intro: String? = null,
    val buttonText: String? = null,
    val buttonTextColor: String? = null,
    val buttonColor: String? = null,
    val buttonBorderColor: String? = null,
    val jumpUrl: String? = null,
    val jumpType: String? = null,
    val adPlatform: String? = null,
)
