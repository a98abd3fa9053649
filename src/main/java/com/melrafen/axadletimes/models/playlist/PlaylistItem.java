package com.melrafen.axadletimes.models.playlist;

import com.google.gson.annotations.SerializedName;

/**
 * A video of a playlist, or a playlist of a channel: its id, snippet and content details.
 */
public class PlaylistItem {

    private String id;
    private Snippet snippet;
    private ContentDetails contentDetails;

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    /** Title and thumbnails. */
    public static class Snippet {

        private String title;
        private Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    /** The thumbnails; the app shows the medium size. */
    public static class Thumbnails {

        private Thumbnail medium;

        public Thumbnail getMedium() {
            return medium;
        }
    }

    /** One thumbnail image. */
    public static class Thumbnail {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    /** The video a playlist item holds. */
    public static class ContentDetails {

        @SerializedName("videoId")
        private String video;

        public String getVideo() {
            return video;
        }
    }
}
