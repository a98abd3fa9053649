/*
 * Shows notifications in rows and turns a tap into the action the notification's type chooses. The
 * adapter keeps the caller's list and edits it in place, so removeItem deletes from the owner's
 * list as well. Each holder listens on its foreground layer, the part a swipe slides aside, and
 * passes the tapped notification to open. open starts DetailActivity with the post id, starts
 * WebViewActivity with the URL, or shows a dialog with the message.
 */
package com.melrafen.axadletimes.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrafen.axadletimes.DetailActivity;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.WebViewActivity;
import com.melrafen.axadletimes.models.Notification;

import java.util.List;

/**
 * The rows of the notifications tab, over the fragment's own list. A tap opens what the
 * notification's type names: 1 a post, 2 a web page, 3 its message.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * The owner's list, kept by reference: positions here and on screen must match, so changes go
     * through removeItem or a notify call.
     */
    private final List<Notification> notifications;
    private final Context context;

    public NotificationAdapter(List<Notification> notifications, Context context) {
        this.notifications = notifications;
        this.context = context;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, since RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.notification_item, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        // Message notifications (type 3) show their title; every other type shows msgTitle.
        holder.titleView.setText(notification.getType() == 3 ? notification.getTitle() : notification.getMsgTitle());
        holder.dateView.setText(notification.getTimestamp());
        // A recycled row may have shown an image before, so both branches set the visibility.
        if (notification.getImg() != null) {
            holder.imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(notification.getImg()).into(holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /** Takes the swiped row out of the list and off the screen. */
    public void removeItem(int position) {
        // Removing from the list before notifyItemRemoved keeps count and screen in step. For
        // example, removing 2 of 5 rows makes the old rows 3 and 4 become 2 and 3.
        notifications.remove(position);
        notifyItemRemoved(position);
    }

    void open(Notification notification) {
        // A type other than 1, 2 or 3 does nothing on tap.
        if (notification.getType() == 1) {
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("ARG_POSTID", notification.getPostId());
            context.startActivity(intent);
        } else if (notification.getType() == 2) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("URL", notification.getUrl());
            context.startActivity(intent);
        } else if (notification.getType() == 3) {
            // The OK button carries no listener, so it only closes the dialog.
            new AlertDialog.Builder(context)
                    .setTitle(notification.getTitle())
                    .setMessage(notification.getMsgBody())
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /** The part of the row a swipe moves, uncovering the delete background. */
        public FrameLayout viewForeground;
        TextView titleView;
        TextView dateView;
        ImageView imageView;

        NotificationViewHolder(View itemView) {
            super(itemView);
            viewForeground = itemView.findViewById(R.id.notificationForeground);
            titleView = itemView.findViewById(R.id.notificationTitle);
            dateView = itemView.findViewById(R.id.notificationDate);
            imageView = itemView.findViewById(R.id.notificationImage);
            // Clicks are listened for on the foreground layer, the part that holds the row's
            // content.
            viewForeground.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it still points at the right notification after
            // earlier rows were swiped away.
            open(notifications.get(getAdapterPosition()));
        }
    }
}
