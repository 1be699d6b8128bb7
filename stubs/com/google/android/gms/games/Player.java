// Stand-in for Play Games services' Player: b() id, c() display name, f() avatar URL.
package com.google.android.gms.games;

public final class Player {
    private final String id;
    private final String name;
    private final String avatarUrl;

    Player(String id, String name, String avatarUrl) {
        this.id = id;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public String b() {
        return id;
    }

    public String c() {
        return name;
    }

    public String f() {
        return avatarUrl;
    }
}
