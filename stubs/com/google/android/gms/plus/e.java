// Stand-in for Play services' Plus entry point e (Plus): the API, the login scope and the people calls,
// answered from the "google" settings: account {id, name, avatar_url} is the current person, people
// [{id, name, avatar_url}] its visible people.
package com.google.android.gms.plus;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.w;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.plus.a.b.a;
import com.google.android.gms.plus.internal.k;
import com.google.android.gms.plus.internal.model.people.l;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import standin.Settings;

public final class e {
    /** The builder of the Plus client, which h's results name. */
    public static final com.google.android.gms.common.api.g<k, g> a = new f();
    /** The Plus API. */
    public static final String c = "plus";
    /** The login scope. */
    public static final String d = "https://www.googleapis.com/auth/plus.login";
    public static final c g = new c() {
        /** The visible people. */
        @Override
        public w<d> a(n client, String pageToken) {
            return load(client, null);
        }

        /** The visible people and the account itself, those of them with the given ids. */
        @Override
        public w<d> a(n client, Collection<String> ids) {
            return load(client, ids);
        }

        /** The current person, or null when not signed in. */
        @Override
        public a a(n client) {
            JSONObject account = client.account();
            return account == null ? null : new l(holder(Collections.singletonList(account)), 0);
        }
    };

    private static w<d> load(final n client, final Collection<String> ids) {
        return new h<d>(client) {
            @Override
            protected d b() {
                JSONObject account = client.account();
                final List<JSONObject> people = new ArrayList<>();
                if (account != null) {
                    JSONArray visible = Settings.section("google").optJSONArray("people");
                    for (int i = 0; visible != null && i < visible.length(); i++) {
                        people.add(visible.optJSONObject(i));
                    }
                    if (ids != null) {
                        people.add(account);
                        people.removeIf(person -> !ids.contains(person.optString("id")));
                    }
                }
                final Status status = new Status(account == null ? ConnectionResult.SIGN_IN_REQUIRED : 0);
                return new d() {
                    @Override
                    public Status a() {
                        return status;
                    }

                    @Override
                    public com.google.android.gms.plus.a.b.k c() {
                        return new com.google.android.gms.plus.a.b.k(holder(people));
                    }
                };
            }
        };
    }

    private static DataHolder holder(List<JSONObject> people) {
        Object[][] rows = new Object[people.size()][l.COLUMNS.length];
        for (int i = 0; i < rows.length; i++) {
            for (int column = 0; column < l.COLUMNS.length; column++) {
                rows[i][column] = people.get(i).optString(l.COLUMNS[column]);
            }
        }
        return new DataHolder(l.COLUMNS, rows, null);
    }
}
