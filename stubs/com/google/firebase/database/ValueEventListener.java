package com.google.firebase.database;

/**
 * Stand-in for the rooms' server's listener interface.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
