/*
 * Wraps a DataHolder and returns the element at a position as an a. The flag read in the
 * constructor picks the path. When the IsSafeParcelable flag is true, elements come from a j built
 * with PersonEntity.CREATOR. Otherwise each call makes a new l for that position.
 */
package com.google.android.gms.plus.a.b;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.data.j;
import com.google.android.gms.plus.internal.model.people.PersonEntity;
import com.google.android.gms.plus.internal.model.people.l;

public final class k
  extends com.google.android.gms.common.data.a
{
  private final j<PersonEntity> b;
  
  public k(DataHolder data)
  {
    super(data);
    // A null data.f() or a missing flag both count as false.
    if ((data.f() != null) && (data.f().getBoolean("com.google.android.gms.plus.IsSafeParcelable", false)))
    {
      b = new j<>(data, PersonEntity.CREATOR);
      return;
    }
    b = null;
  }
  
  @Override
  public Object a(int position)
  {
    return b(position);
  }
  
  public a b(int position)
  {
    if (b != null) {
      return b.b(position);
    }
    return new l(a, position);
  }
}
