// Stands in for com.google.firebase.storage.FirebaseStorage (Firebase Storage client, not served
// here): files kept in the folder <sharedstore.dir>/storage and served over HTTP on the loopback
// address, see sharedstore.storeServer for the settings.
package com.google.firebase.storage;

import java.io.File;

import sharedstore.storeServer;

public class FirebaseStorage {
    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    /**
     * Reads the folder setting at each call, and makes sure the server of the stored files is up.
     */
    public static FirebaseStorage getInstance() {
        storeServer.ensureRunning();
        return new FirebaseStorage(new File(storeServer.folder(), "storage"));
    }

    public StorageReference getReference() {
        return new StorageReference(root, "");
    }
}
