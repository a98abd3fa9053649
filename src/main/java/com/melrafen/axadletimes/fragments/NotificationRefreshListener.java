/*
 * Reloads NotificationFragment's list on pull-to-refresh: it clears the shared list and notifies
 * the adapter first, because LoadNotificationsTask appends its results to whatever the list
 * already holds.
 */
package com.melrafen.axadletimes.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NotificationFragment fragment;

    NotificationRefreshListener(final NotificationFragment notificationFragment) {
        fragment = notificationFragment;
    }

    @Override
    public void onRefresh() {
        fragment.notifications.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.new LoadNotificationsTask().execute();
    }
}
