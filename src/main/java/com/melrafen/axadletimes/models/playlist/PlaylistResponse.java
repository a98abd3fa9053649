package com.melrafen.axadletimes.models.playlist;

import java.util.List;

/**
 * One page of a YouTube list answer: its items and the token of the next page, null on the last.
 */
public class PlaylistResponse {

    private String nextPageToken;
    private List<PlaylistItem> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<PlaylistItem> getItems() {
        return items;
    }
}
