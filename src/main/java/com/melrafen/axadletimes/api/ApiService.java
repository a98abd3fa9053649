/*
 * Declares the Retrofit calls that ApiClient's single client builds, so every path here is
 * relative to one base URL. The wp-json routes serve posts, categories, tags and comments, and the
 * youtube/v3 routes serve playlists and their items. Each method returns a Call that the caller
 * must enqueue or execute.
 */
package com.melrafen.axadletimes.api;

import com.melrafen.axadletimes.models.category.Category;
import com.melrafen.axadletimes.models.comment.Comment;
import com.melrafen.axadletimes.models.playlist.PlaylistResponse;
import com.melrafen.axadletimes.models.post.Post;
import com.melrafen.axadletimes.models.tag.Tag;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The site's WordPress REST routes and the YouTube Data API route the app calls. A null argument
 * leaves its query parameter out.
 */
public interface ApiService {

    /**
     * Every filter is a String or boxed type so that callers can pass null; for example
     * getPosts(2, "5", null, null, null, null, 10) asks for posts?page=2&categories=5&per_page=10.
     */
    @GET("wp-json/wp/v2/posts")
    Call<List<Post>> getPosts(@Query("page") Integer page, @Query("categories") String categories,
                              @Query("search") String search, @Query("exclude") String exclude,
                              @Query("_embed") String embed, @Query("tags") Integer tags,
                              @Query("per_page") Integer perPage);

    @GET("wp-json/wp/v2/posts/{id}")
    Call<Post> getPost(@Path("id") int id, @Query("_embed") String embed);

    @GET("wp-json/wp/v2/posts")
    Call<List<Post>> getPostsBySlug(@Query("slug") String slug, @Query("_embed") String embed);

    /**
     * Unlike getPosts, these take primitive ints, so page and per_page are always sent.
     */
    @GET("wp-json/wp/v2/categories")
    Call<List<Category>> getCategories(@Query("page") int page, @Query("per_page") int perPage);

    /**
     * hide_empty is sent as an int; search and exclude may be null to leave them out.
     */
    @GET("wp-json/wp/v2/tags")
    Call<List<Tag>> getTags(@Query("page") int page, @Query("search") String search,
                            @Query("exclude") String exclude, @Query("hide_empty") int hideEmpty);

    @GET("youtube/v3/playlists")
    Call<PlaylistResponse> getPlaylists(@Query("channelId") String channelId, @Query("key") String key,
                                        @Query("part") String part, @Query("maxResults") int maxResults);

    /**
     * pageToken comes from a previous answer of this route; null leaves it out and asks for the
     * first page.
     */
    @GET("youtube/v3/playlistItems")
    Call<PlaylistResponse> getPlaylistItems(@Query("channelId") String channelId, @Query("key") String key,
                                            @Query("fields") String fields, @Query("pageToken") String pageToken,
                                            @Query("playlistId") String playlistId, @Query("part") String part,
                                            @Query("maxResults") int maxResults);

    @GET("wp-json/wp/v2/comments")
    Call<List<Comment>> getComments(@Query("post") int post, @Query("per_page") int perPage);

    @FormUrlEncoded
    @POST("wp-json/wp/v2/comments")
    Call<Comment> postComment(@Field("post") int post, @Field("author_name") String authorName,
                              @Field("author_email") String authorEmail, @Field("content") String content);
}
