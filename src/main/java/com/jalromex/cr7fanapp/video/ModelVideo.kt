/*
 * Carries one nullable video URL between screens as a Parcelable. writeToParcel writes only the
 * url string, and the Parcel constructor reads that single string back, so both sides must keep
 * the same one-field order.
 */
package com.jalromex.cr7fanapp.video

import android.os.Parcel
import android.os.Parcelable

class ModelVideo(val url: String?) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(url)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ModelVideo> {
        override fun createFromParcel(parcel: Parcel) = ModelVideo(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ModelVideo>(size)
    }
}
