/*
 * Serves the widget's collection. getCount and getViewAt read the posts list, which starts as the
 * constructor's list and is replaced from WidgetPost's cache on each onDataSetChanged. Each row
 * sets two texts and a fill-in intent. Item ids are post ids, and they are declared stable.
 */
package com.melrafen.axadletimes.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.melrafen.axadletimes.R;

import java.util.ArrayList;

/**
 * The widget's rows: one per cached post, with a fill-in intent carrying the post's id for the
 * DetailActivity template that PostsWidgetProvider sets on the list.
 */
public class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private final Context context;
    /**
     * Not final, because onDataSetChanged swaps in a fresh list.
     */
    private ArrayList<WidgetPost> posts;

    public WidgetRemoteViewsFactory(Context context, ArrayList<WidgetPost> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public void onCreate() {
    }

    /** Called after notifyAppWidgetViewDataChanged: the cache may have been filled since. */
    @Override
    public void onDataSetChanged() {
        posts = WidgetPost.getCachedPosts(context);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        WidgetPost post = posts.get(position);
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_list_item);
        row.setTextViewText(R.id.widgetItemTitle, post.title);
        row.setTextViewText(R.id.widgetItemSubtitle, post.subTitle);
        Intent fillIn = new Intent();
        // These extras are merged into the list's click template when the row is tapped.
        fillIn.putExtra("ARG_POSTID", post.postId);
        fillIn.putExtra("ARG_TITLE", post.title);
        row.setOnClickFillInIntent(R.id.widgetItem, fillIn);
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the one widget_list_item layout.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The post id, widened to long, serves as the row's id.
        return posts.get(position).postId;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
