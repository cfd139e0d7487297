package app.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        Uri uri = null;
        String str2 = null;
        ArrayList arrayList = null;
        int i = 0;
        long j = 0;
        int s = SafeParcelReader.s(parcel);
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        while (true) {
            char c;
            if (parcel.dataPosition() >= s) {
                SafeParcelReader.h(s, parcel);
                return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
            }
            int readInt = parcel.readInt();
            switch ((char) (65535 & readInt)) {
                case 1:
                    c = '\u0001';
                    break;
                case 2:
                    c = '\u0002';
                    break;
                case 3:
                    c = '\u0003';
                    break;
                case 4:
                    c = '\u0004';
                    break;
                case 5:
                    c = '\u0005';
                    break;
                case 6:
                    c = '\u0006';
                    break;
                case 7:
                    c = '\u0007';
                    break;
                case 8:
                    c = '\b';
                    break;
                case 9:
                    c = '\t';
                    break;
                case 10:
                    c = '\n';
                    break;
                case 11:
                    c = '\u000b';
                    break;
                case 12:
                    c = '\f';
                    break;
                default:
                    c = '\u0000';
                    break;
            }
            switch (c) {
                case 1:
                    i = SafeParcelReader.o(readInt, parcel);
                    break;
                case 2:
                    str = SafeParcelReader.d(readInt, parcel);
                    break;
                case 3:
                    str2 = SafeParcelReader.d(readInt, parcel);
                    break;
                case 4:
                    str3 = SafeParcelReader.d(readInt, parcel);
                    break;
                case 5:
                    str4 = SafeParcelReader.d(readInt, parcel);
                    break;
                case 6:
                    uri = SafeParcelReader.c(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    str5 = SafeParcelReader.d(readInt, parcel);
                    break;
                case 8:
                    j = SafeParcelReader.p(readInt, parcel);
                    break;
                case 9:
                    str6 = SafeParcelReader.d(readInt, parcel);
                    break;
                case 10:
                    arrayList = SafeParcelReader.g(parcel, readInt, Scope.CREATOR);
                    break;
                case 11:
                    str7 = SafeParcelReader.d(readInt, parcel);
                    break;
                case 12:
                    str8 = SafeParcelReader.d(readInt, parcel);
                    break;
                default:
                    SafeParcelReader.r(readInt, parcel);
                    break;
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }
}
