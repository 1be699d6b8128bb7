// Stand-in for Play services' PersonEntity: a person read from a parcel (id, display name, image URL).
package com.google.android.gms.plus.internal.model.people;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.plus.a.b.a;
import com.google.android.gms.plus.a.b.f;

public final class PersonEntity implements a {
    public static final Parcelable.Creator<PersonEntity> CREATOR = new Parcelable.Creator<PersonEntity>() {
        @Override
        public PersonEntity createFromParcel(Parcel in) {
            // Reads only three strings in order (id, name, image URL), unlike Play services'
            // PersonEntity, whose parcel holds many more fields.
            return new PersonEntity(in.readString(), in.readString(), in.readString());
        }

        @Override
        public PersonEntity[] newArray(int size) {
            return new PersonEntity[size];
        }
    };

    private final String id;
    private final String name;
    private final String imageUrl;

    PersonEntity(String id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    @Override
    public String f() {
        return name;
    }

    @Override
    public String g() {
        return id;
    }

    @Override
    public f h() {
        return new f() {
            @Override
            public String f() {
                return imageUrl;
            }
        };
    }
}
