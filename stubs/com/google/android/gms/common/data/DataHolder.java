// Stand-in for Play services' DataHolder: rows of named columns, with a metadata Bundle.
package com.google.android.gms.common.data;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

public final class DataHolder {
    private final List<String> columns;
    private final Object[][] rows;
    private final Bundle metadata;

    public DataHolder(String[] columns, Object[][] rows, Bundle metadata) {
        this.columns = Arrays.asList(columns);
        this.rows = rows;
        this.metadata = metadata;
    }

    /** The metadata, or null. */
    public Bundle f() {
        return metadata;
    }

    public int getCount() {
        return rows.length;
    }

    public Object get(String column, int row) {
        return rows[row][columns.indexOf(column)];
    }
}
