// Stands in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database client,
// not served here): the shared recipe store kept in the folder <sharedstore.dir>/database, see
// sharedstore.storeServer for the settings.
package com.google.firebase.database;

import java.io.File;

import sharedstore.storeServer;

public class FirebaseDatabase {
    private final File root;

    private FirebaseDatabase(File root) {
        this.root = root;
    }

    /**
     * Reads the folder setting at each call, and makes sure the server of the stored pictures is
     * up: URLs stored in the database must answer even when the app uploads nothing in this run.
     */
    public static FirebaseDatabase getInstance() {
        storeServer.ensureRunning();
        return new FirebaseDatabase(new File(storeServer.folder(), "database"));
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(root, "");
    }
}
