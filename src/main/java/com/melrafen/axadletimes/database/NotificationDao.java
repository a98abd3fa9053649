package com.melrafen.axadletimes.database;

import com.melrafen.axadletimes.models.Notification;

import java.util.List;

/**
 * Read, insert and delete for the notifications table.
 */
public interface NotificationDao {

    List<Notification> getAll();

    void insert(Notification notification);

    void delete(Notification notification);
}
