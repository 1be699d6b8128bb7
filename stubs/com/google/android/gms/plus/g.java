// Stand-in for Play services' Plus options g: the scopes f puts in the Plus session.
package com.google.android.gms.plus;

import java.util.ArrayList;
import java.util.List;

public final class g {
    final List<String> b = new ArrayList<>();
}
