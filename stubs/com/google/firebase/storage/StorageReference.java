// Stands in for com.google.firebase.storage.StorageReference (Firebase Storage client, not served
// here): the path "a/b.jpg" is the file <root>/a/b.jpg, whose download URL is
// http://127.0.0.1:<sharedstore.port>/a/b.jpg.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import sharedstore.storeServer;

public class StorageReference {
    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(root, path.isEmpty() ? child : path + "/" + child);
    }

    /**
     * Copies the file the Uri names (a file:// Uri) into the store before returning.
     */
    public UploadTask putFile(Uri uri) {
        TaskCompletionSource<UploadTask.TaskSnapshot> result = new TaskCompletionSource<>();
        File target = new File(root, path);
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(uri.getPath());
             OutputStream out = new FileOutputStream(target)) {
            storeServer.copy(in, out);
            result.setResult(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            result.setException(e);
        }
        return new UploadTask(result.getTask());
    }

    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> result = new TaskCompletionSource<>();
        if (new File(root, path).isFile()) {
            result.setResult(Uri.parse(storeServer.url(path)));
        } else {
            // Firebase fails here with a StorageException (object not found), not a
            // FileNotFoundException.
            result.setException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        return result.getTask();
    }
}
