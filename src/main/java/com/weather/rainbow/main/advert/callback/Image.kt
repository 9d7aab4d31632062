/*
 * Holds an image URL and a size string, filled by Gson and sent through a Parcel as two strings in
 * a fixed order.
 */
package com.weather.rainbow.main.advert.callback

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("imgUrl")
    val imgUrl: String,
    @SerializedName("size")
    val size: String
) : Parcelable {
    /**
     * Reads imgUrl then size, matching writeToParcel; a null string in the parcel makes !! throw
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgUrl)
        parcel.writeString(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
