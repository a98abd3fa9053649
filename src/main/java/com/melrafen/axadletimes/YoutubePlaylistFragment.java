/*
 * Lists a channel's playlists. The channel id travels in the fragment arguments, and onCreate
 * reads it back into channelId. onCreateView builds the list over the playlists field and
 * registers a tap handler that reads the same field. It then asks the YouTube Data API for one
 * page of playlists, appends the answer to that field and tells the adapter to redraw. A tap
 * starts PostListActivity with extras that mark the launch as coming from the YouTube tab and that
 * name the chosen playlist.
 */
package com.melrafen.axadletimes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrafen.axadletimes.adapters.VideoAdapter;
import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.api.ApiService;
import com.melrafen.axadletimes.models.playlist.PlaylistItem;
import com.melrafen.axadletimes.models.playlist.PlaylistResponse;
import com.melrafen.axadletimes.others.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The playlists of a YouTube channel. A tap opens the playlist's videos in PostListActivity.
 */
public class YoutubePlaylistFragment extends Fragment {

    /**
     * The adapter and the tap handler share this list, so an on-screen position is an index here.
     * The shown code only appends to it.
     */
    List<PlaylistItem> playlists = new ArrayList<>();
    VideoAdapter adapter;
    private String channelId;

    /**
     * The second argument is not used.
     */
    public static YoutubePlaylistFragment newInstance(String channelId, String param2) {
        YoutubePlaylistFragment fragment = new YoutubePlaylistFragment();
        // The id goes into the arguments bundle under channel_id, the key onCreate reads back.
        Bundle args = new Bundle();
        args.putString("channel_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments channelId stays null, and the playlist request is then sent without a
        // channelId parameter.
        if (getArguments() != null) {
            channelId = getArguments().getString("channel_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.playlistVideosRecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter stores this same list object, so playlists added later show once the adapter
        // is notified.
        adapter = new VideoAdapter(playlists, getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(getContext(), PostListActivity.class);
                        // The extras carry the YouTube flags, the playlist id and its title under
                        // category_name, the key that tag and category taps also use for the
                        // title.
                        intent.putExtra("youtubeFrag", true);
                        intent.putExtra("yt_videos", true);
                        intent.putExtra("playlistId", playlists.get(position).getId());
                        intent.putExtra("category_name", playlists.get(position).getSnippet().getTitle());
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }));

        // Asks for the snippet and contentDetails parts of at most 50 playlists in one call, with
        // no page token.
        ApiClient.getClient().create(ApiService.class)
                .getPlaylists(channelId, "YOUR_API_KEY", "snippet,contentDetails", 50)
                .enqueue(new Callback<PlaylistResponse>() {
                    @Override
                    public void onResponse(Call<PlaylistResponse> call, Response<PlaylistResponse> response) {
                        // An answer with no body, such as an error status, or one with no items
                        // leaves the list as it was and shows no message.
                        if (response.body() != null && response.body().getItems() != null) {
                            // New playlists go after any already present, then the whole list is
                            // redrawn.
                            playlists.addAll(response.body().getItems());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<PlaylistResponse> call, Throwable t) {
                        // Network or parsing failures show a short toast with the exception's
                        // message.
                        Toast.makeText(getContext(), "Failed " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        return view;
    }
}
