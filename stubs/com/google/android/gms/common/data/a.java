// Stand-in for Play services' data buffer a (DataBuffer) over a DataHolder, which k extends.
package com.google.android.gms.common.data;

public abstract class a {
    protected final DataHolder a;

    protected a(DataHolder holder) {
        a = holder;
    }

    public abstract Object a(int position);

    /** The number of rows. */
    public int a() {
        return a.getCount();
    }

    /** Releases the buffer; the stand-in's rows are plain arrays, so there is nothing to free. */
    public void c() {
    }
}
