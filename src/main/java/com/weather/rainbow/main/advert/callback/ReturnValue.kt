/*
 * Carries an ad's image list, image URL and redirect URL; parceling writes the list as a count
 * followed by each Image's own fields, then the two strings, and the parcel constructor reads them
 * back in that same order.
 */
package com.weather.rainbow.main.advert.callback

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReturnValue(
    @SerializedName("images")
    val images: List<Image>,
    @SerializedName("imgUrl")
    val imgUrl: String,
    @SerializedName("redirectUrl")
    val redirectUrl: String
) : Parcelable {
    /**
     * List(n) calls Image's creator n times in sequence, so a count of 0 yields an empty list.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Image.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // count first, then each image without a per-item marker
        parcel.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(parcel, 0)
        }
        parcel.writeString(imgUrl)
        parcel.writeString(redirectUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReturnValue> {
        override fun createFromParcel(parcel: Parcel): ReturnValue {
            return ReturnValue(parcel)
        }

        override fun newArray(size: Int): Array<ReturnValue?> {
            return arrayOfNulls(size)
        }
    }
}
