/*
 * Wraps an ad material result, a ReturnValue plus a success flag, for Gson parsing and Parcelable
 * transfer; the parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.weather.rainbow.main.advert.callback

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdMaterialResponse(
    @SerializedName("returnValue")
    val returnValue: ReturnValue,
    @SerializedName("successed")
    val successed: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        ReturnValue.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        returnValue.writeToParcel(parcel, 0)
        // The flag travels as an int, 1 or 0; on read any nonzero value becomes true.
        parcel.writeInt(if (successed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdMaterialResponse> {
        override fun createFromParcel(parcel: Parcel): AdMaterialResponse {
            return AdMaterialResponse(parcel)
        }

        override fun newArray(size: Int): Array<AdMaterialResponse?> {
            return arrayOfNulls(size)
        }
    }
}
