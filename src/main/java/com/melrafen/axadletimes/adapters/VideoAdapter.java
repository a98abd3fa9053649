/*
 * Binds PlaylistItem snippets to rows, reading each item's title and medium thumbnail when the row
 * is bound. The adapter keeps the caller's list, so the caller appends items and notifies it.
 */
package com.melrafen.axadletimes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.models.playlist.PlaylistItem;

import java.util.List;

/**
 * Rows of videos or playlists: the medium thumbnail and the title. The list is the caller's.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {

    private final List<PlaylistItem> videos;
    private final Context context;

    public VideoAdapter(List<PlaylistItem> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        PlaylistItem.Snippet snippet = videos.get(position).getSnippet();
        holder.title.setText(snippet.getTitle());
        // Items with no thumbnails, or with no medium one, skip the image load and only get their
        // title set.
        if (snippet.getThumbnails() != null && snippet.getThumbnails().getMedium() != null) {
            Glide.with(context).load(snippet.getThumbnails().getMedium().getUrl()).into(holder.thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so items the owner appends are counted after its notify call.
        return videos.size();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title;

        VideoHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.videoThumbnail);
            title = itemView.findViewById(R.id.videoTitle);
        }
    }
}
