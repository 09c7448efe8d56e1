/*
 * Parcels only the payload bytes, and CREATOR rebuilds the object from them, which lets it travel
 * as an Intent extra. toDeviceMessage decodes the bytes as UTF-8 JSON on every call.
 */
package com.jallerex.yunlibrary.device.client.requests

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson

/**
 * Carries a message's JSON payload, e.g. {"msg":"..."}, in the local broadcast.
 */
class RawDeviceMessage(val payload: ByteArray) : Parcelable {

    fun toDeviceMessage(): DeviceMessage =
        Gson().fromJson(String(payload, Charsets.UTF_8), DeviceMessage::class.java)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByteArray(payload)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<RawDeviceMessage> {
        override fun createFromParcel(source: Parcel): RawDeviceMessage =
            RawDeviceMessage(source.createByteArray()!!)

        override fun newArray(size: Int): Array<RawDeviceMessage?> = arrayOfNulls(size)
    }
}
