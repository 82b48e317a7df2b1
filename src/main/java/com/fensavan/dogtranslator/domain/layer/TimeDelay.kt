/*
 * Describes a selectable named delay that is passed between components as a Parcelable. Both
 * hashing and the Parcel layout use the order name, time, isSelected rather than constructor
 * order.
 */
package com.fensavan.dogtranslator.domain.layer

import android.os.Parcel
import android.os.Parcelable

/**
 * isSelected is a var, so changing it also changes hashCode and equality for an instance already
 * placed in a hash-based set or map.
 */
data class TimeDelay(
    var isSelected: Boolean, val name: String, val time: Long
) : Parcelable {

    // Hashed and printed in name, time, isSelected order, not constructor order
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + time.hashCode()
        result = result * 31 + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "TimeDelay(name=$name, time=$time, isSelected=$isSelected)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(time)
        // The Boolean is stored as 1 or 0; on read, any non-zero value becomes true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeDelay> {
        override fun createFromParcel(parcel: Parcel): TimeDelay {
            // Reads follow the write order, then are rearranged into constructor order when the
            // object is built.
            val name = parcel.readString()!!
            val time = parcel.readLong()
            val isSelected = parcel.readInt() != 0
            return TimeDelay(isSelected, name, time)
        }

        override fun newArray(size: Int): Array<TimeDelay?> {
            return arrayOfNulls(size)
        }
    }
}
