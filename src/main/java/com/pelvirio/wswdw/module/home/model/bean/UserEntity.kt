/*
 * Holds a user's account and progress counters and makes them Parcelable so they can travel in
 * Intents and Bundles. The Parcel constructor reads the values in exactly the order writeToParcel
 * writes them, so both must change together.
 */
package com.pelvirio.wswdw.module.home.model.bean

import android.os.Parcel
import android.os.Parcelable

import app.base.ui.BaseBean

data class UserEntity(
    val token : String?,
    val wxName: String?,
    val wxAvatar: String?,
    var balance: Int,
    var rightNumber: Int,
    var lotteryRightNumber: Int,
    var level: Int,
    var nextWithdrawAmount: Int,
    var lotteryNumber: Int,
    var officialLevel: Int,
    var totalRightNumber: Int,
    var totalLotteryRightNumber: Int
):BaseBean(),Parcelable {

    /**
     * Values are read by position only: adding, removing or reordering a field on one side shifts
     * every later value. The three strings may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(wxName)
        parcel.writeString(wxAvatar)
        parcel.writeInt(balance)
        parcel.writeInt(rightNumber)
        parcel.writeInt(lotteryRightNumber)
        parcel.writeInt(level)
        parcel.writeInt(nextWithdrawAmount)
        parcel.writeInt(lotteryNumber)
        parcel.writeInt(officialLevel)
        parcel.writeInt(totalRightNumber)
        parcel.writeInt(totalLotteryRightNumber)
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must keep the name CREATOR, because Android looks up a static field of that
     * name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<UserEntity> {
        override fun createFromParcel(parcel: Parcel): UserEntity {
            return UserEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserEntity?> {
            return arrayOfNulls(size)
        }
    }
}
