// Stand-in for Play services' parcel-backed buffer j: each row's "data" column holds a parcel of T.
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public class j<T> {
    private final DataHolder holder;
    private final Parcelable.Creator<T> creator;

    public j(DataHolder holder, Parcelable.Creator<T> creator) {
        this.holder = holder;
        this.creator = creator;
    }

    public T b(int position) {
        byte[] bytes = (byte[]) holder.get("data", position);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
