// Stands in for com.google.firebase.database.DatabaseError (Firebase Realtime Database client, not
// served here): the folder store has no errors to report, so none is ever made.
package com.google.firebase.database;

public final class DatabaseError {
    private DatabaseError() {
    }
}
