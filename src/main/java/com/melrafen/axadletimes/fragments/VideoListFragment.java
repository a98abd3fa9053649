/*
 * Shows the videos of one playlist in a vertical list and pages through it as the user scrolls.
 * onCreate takes the playlist id from the arguments, and onCreateView builds the list and sends
 * the first request. Each request is enqueued with the current page token, and PlaylistCallback
 * handles the response by appending items and storing the next token. VideoScrollListener calls
 * loadMore near the end of the list when no request is running, and loadMore requests again only
 * while a non-empty token is stored.
 */
package com.melrafen.axadletimes.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrafen.axadletimes.AppConstants;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.adapters.VideoAdapter;
import com.melrafen.axadletimes.models.playlist.PlaylistItem;
import com.melrafen.axadletimes.models.playlist.PlaylistResponse;
import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.api.ApiService;
import com.melrafen.axadletimes.others.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class VideoListFragment extends Fragment{

    VideoAdapter adapter;
    RecyclerView recyclerView;
    /**
     * True from the moment a request is sent until PlaylistCallback receives its response; the
     * scroll listener checks it to avoid overlapping page requests.
     */
    boolean loading;
    /**
     * Shared with the adapter, PlaylistCallback and VideoItemClickListener; each response's items
     * are appended to it.
     */
    List<PlaylistItem> videos = new ArrayList<>();
    /**
     * Default for a fragment created without arguments; onCreate replaces it with the param1
     * argument, which may be null.
     */
    String playlistId = "PLbMVogVj5nJQDqoiKtMDO1UK33uV-VEE3";
    /**
     * Empty for the first page; null or empty afterwards makes loadMore do nothing.
     */
    private String nextPageToken = "";

    public static VideoListFragment newInstance(String playlistId) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putString("param1", playlistId);
        fragment.setArguments(args);
        return fragment;
    }

    void setNextPageToken(String token){
        nextPageToken = token;
    }

    /**
     * Requests the page for the stored token and playlist id, asking for the snippet and
     * contentDetails parts with a page size of 20; the call is enqueued, so results arrive later
     * in PlaylistCallback.
     */
    private void loadVideos(){
        loading = true;
        Call<PlaylistResponse> call = ApiClient.getClient().create(ApiService.class)
                .getPlaylistItems(AppConstants.CHANNEL_ID, "YOUR_API_KEY", AppConstants.REQUEST_FIELDS, nextPageToken,
                        playlistId, "snippet,contentDetails", 20);
        Log.e("Making Request", "Url: " + call.request().url().encodedPath());
        call.enqueue(new PlaylistCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        // A null id only produces a toast; the list is still set up, but the check below sends no
        // request.
        if(playlistId == null)
            Toast.makeText(getContext(), "Invalid playlist", Toast.LENGTH_SHORT).show();

        recyclerView = view.findViewById(R.id.playlistVideosRecyclerview);
        adapter = new VideoAdapter(videos, getContext());
        recyclerView.setAdapter(adapter);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(),
                R.anim.layout_animation_from_bottom);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();

        recyclerView.addOnScrollListener(new VideoScrollListener(this, layoutManager));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView,
                new VideoItemClickListener(this)));
        if(playlistId != null && !playlistId.equals(""))
            loadVideos();
        return view;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           playlistId = getArguments().getString("param1");
        }
    }

    /**
     * Called by VideoScrollListener only when no request is running.
     */
    public void loadMore() {
        if(nextPageToken != null && !nextPageToken.equals("")){
            Toast.makeText(getContext(), "Loading more posts...", Toast.LENGTH_SHORT).show();
            loadVideos();
        }
    }

}
