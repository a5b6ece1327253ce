/*
 * Stand-in for Realm (in-memory, not the real library); written from this app's calls.
 * The settings of a Realm. The in-memory store keeps nothing between runs, so there is no file
 * and no schema to migrate: deleteRealmIfMigrationNeeded has nothing to act on.
 */
package io.realm;

public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {

        public Builder() {
            if (!Realm.initialized) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
