/*
 * Lists stored notifications in a vertical list that animates in from the bottom and lets the user
 * swipe a row left to delete it. Notifications are read from NotificationsDatabase by a background
 * task when the view is created, and again on pull-to-refresh through NotificationRefreshListener,
 * which empties the shared list first. A swipe removes the row from the adapter at once and
 * deletes the record from the database in a separate background task.
 */
package com.melrafen.axadletimes.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.adapters.NotificationAdapter;
import com.melrafen.axadletimes.database.NotificationsDatabase;
import com.melrafen.axadletimes.models.Notification;
import com.melrafen.axadletimes.others.ItemSwipeCallback;
import com.melrafen.axadletimes.others.ItemSwipeCallback.OnItemSwipeListener;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends Fragment
        implements OnItemSwipeListener {

    /**
     * Shared with NotificationAdapter and NotificationRefreshListener; the adapter is built over
     * this instance, so this class changes it only in place.
     */
    List<Notification> notifications = new ArrayList<>();
    NotificationAdapter adapter;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_fragments, container, false);
        recyclerView = view.findViewById(R.id.notificationRecycler);
        swipeRefreshLayout = view.findViewById(R.id.notificationSwipeToRefresh);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.md_green_500),
                getResources().getColor(R.color.md_deep_purple_500), getResources().getColor(R.color.md_deep_orange_500),
                getResources().getColor(R.color.md_yellow_500));
        swipeRefreshLayout.setOnRefreshListener(new NotificationRefreshListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        LayoutAnimationController controller = AnimationUtils
                .loadLayoutAnimation(getActivity(), R.anim.layout_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);

        adapter = new NotificationAdapter(notifications, getActivity());
        recyclerView.setAdapter(adapter);

        // Passes 0 and ItemTouchHelper.LEFT with this fragment as listener, so swipes on rows
        // reach onItemSwiped.
        ItemSwipeCallback itemTouchCallback = new ItemSwipeCallback(0, ItemTouchHelper.LEFT, this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(itemTouchCallback);
        touchHelper.attachToRecyclerView(recyclerView);
        new LoadNotificationsTask().execute();
        return view;
    }

    /**
     * The notification is read before removeItem so the object to delete is captured while the
     * position still points at it; the database delete then runs off the main thread. Swipes on
     * any other holder type are ignored.
     */
    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof NotificationAdapter.NotificationViewHolder) {
            Notification n = notifications.get(position);
            adapter.removeItem(viewHolder.getAdapterPosition());
            new DeleteNotificationTask().execute(n);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Appends rather than replaces, so a caller that wants a fresh list must clear it first, as
     * NotificationRefreshListener does.
     */
    class LoadNotificationsTask extends AsyncTask<Void, Void, List<Notification>> {

        @Override
        protected List<Notification> doInBackground(Void... voids) {
            NotificationsDatabase database = NotificationsDatabase.getInstance(getContext());
            return database.notificationDao().getAll();
        }

        @Override
        protected void onPostExecute(List<Notification> notifications) {
            super.onPostExecute(notifications);
            NotificationFragment.this.notifications.addAll(notifications);
            for(Notification notification : NotificationFragment.this.notifications)
                Log.e("Notification", "ID: " + notification.getId());
            // The inserted range starts at the old size: 3 existing plus 5 loaded gives size 8,
            // start 8 - 5 = 3, count 5.
            adapter.notifyItemRangeInserted(NotificationFragment.this.notifications.size()
                    - notifications.size(), notifications.size());
            // Stops the spinner when this load came from a pull-to-refresh.
            if(swipeRefreshLayout.isRefreshing())swipeRefreshLayout.setRefreshing(false);
        }
    }

    private class DeleteNotificationTask extends AsyncTask<Notification, Void, Void> {
        @Override
        protected Void doInBackground(Notification... notifications) {
            NotificationsDatabase database = NotificationsDatabase.getInstance(getContext());
            // Only the first notification passed to execute is deleted.
            database.notificationDao().delete(notifications[0]);
            return null;
        }
    }
}
