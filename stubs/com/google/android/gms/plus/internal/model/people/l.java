// Stand-in for Play services' person l: one row of a people DataHolder with the columns of COLUMNS.
package com.google.android.gms.plus.internal.model.people;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.plus.a.b.a;
import com.google.android.gms.plus.a.b.f;

public final class l implements a {
    /** The columns, named as the "google" settings name a person's fields. */
    public static final String[] COLUMNS = {"id", "name", "avatar_url"};

    private final DataHolder holder;
    private final int row;

    public l(DataHolder holder, int row) {
        this.holder = holder;
        this.row = row;
    }

    /** The display name. */
    @Override
    public String f() {
        return (String) holder.get("name", row);
    }

    /** The id. */
    @Override
    public String g() {
        return (String) holder.get("id", row);
    }

    /** The image, whose f() is its URL. */
    @Override
    public f h() {
        return new f() {
            @Override
            public String f() {
                return (String) holder.get("avatar_url", row);
            }
        };
    }
}
