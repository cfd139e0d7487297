/*
 * Carries an IntentSender, an optional Intent and two int flag values across a Parcel.
 * writeToParcel writes them in a fixed order and CREATOR reads them back in that same order, so
 * both must change together.
 */
package intent

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
class PendingIntentParcel(val sender: IntentSender, val intent: Intent?, val flags: Int, val extraFlags: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(sender, flags)
        dest.writeParcelable(intent, flags)
        // The property is written as this.flags because the parameter named flags hides it.
        dest.writeInt(this.flags)
        dest.writeInt(extraFlags)
    }

    companion object CREATOR: Parcelable.Creator<PendingIntentParcel> {
        override fun createFromParcel(parcel: Parcel): PendingIntentParcel {
            // The cast throws if the parcel held a null sender, since the constructor needs a
            // non-null IntentSender.
            val sender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader) as IntentSender
            val intent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
            val flags = parcel.readInt()
            val extraFlags = parcel.readInt()
            return PendingIntentParcel(sender, intent, flags, extraFlags)
        }

        override fun newArray(size: Int): Array<PendingIntentParcel?> {
            return arrayOfNulls(size)
        }
    }
}
