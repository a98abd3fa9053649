/*
 * Builds and refreshes the posts home-screen widget. System update and resize callbacks hand off
 * to WidgetUpdateService, which calls back into updateWidgets to rebuild each instance's
 * RemoteViews from its size options. Tapping the title opens MainActivity, and tapping a row opens
 * DetailActivity, both through PendingIntents.
 */
package com.melrafen.axadletimes.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.melrafen.axadletimes.DetailActivity;
import com.melrafen.axadletimes.MainActivity;
import com.melrafen.axadletimes.R;

public class PostsWidgetProvider
  extends AppWidgetProvider
{
  public PostsWidgetProvider() {}
  
  private static RemoteViews buildViews(Context context, Bundle paramBundle)
  {
    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.posts_widget);
    // The min height option is in dp; a widget shorter than 100, such as 80, hides the title so
    // the list gets the room.
    if (paramBundle.getInt("appWidgetMinHeight") < 100)
    {
      remoteViews.setViewVisibility(R.id.titleTextView, View.GONE);
    }
    else
    {
      remoteViews.setViewVisibility(R.id.titleTextView, View.VISIBLE);
      Intent intent = new Intent(context, MainActivity.class);
      intent.putExtra("text", "Coming from the Widget title click.");
      // Both PendingIntents use request code 0 but target different activities, so they stay
      // distinct and FLAG_UPDATE_CURRENT refreshes only the extras of the matching one.
      remoteViews.setOnClickPendingIntent(R.id.titleTextView, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
    // The list's rows come from ListViewWidgetService.
    remoteViews.setRemoteAdapter(R.id.listView, new Intent(context, ListViewWidgetService.class));
    // All rows share this one template; each row's fill-in intent from the factory is merged into
    // it when the row is tapped.
    remoteViews.setPendingIntentTemplate(R.id.listView, PendingIntent.getActivity(context, 0, new Intent(context, DetailActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
    return remoteViews;
  }
  
  static void updateWidget(Context paramContext, AppWidgetManager paramAppWidgetManager, int paramInt)
  {
    // Options are read per widget id, so each instance gets a layout that matches its own size.
    paramAppWidgetManager.updateAppWidget(paramInt, buildViews(paramContext, paramAppWidgetManager.getAppWidgetOptions(paramInt)));
  }
  
  /**
   * An empty id array updates nothing.
   */
  public static void updateWidgets(Context paramContext, AppWidgetManager paramAppWidgetManager, int[] paramArrayOfInt)
  {
    int i = 0;
    while (i < paramArrayOfInt.length)
    {
        updateWidget(paramContext, paramAppWidgetManager, paramArrayOfInt[i]);
      i += 1;
    }
  }
  
  @Override
  public void onAppWidgetOptionsChanged(Context paramContext, AppWidgetManager paramAppWidgetManager, int paramInt, Bundle paramBundle)
  {
    paramAppWidgetManager.getAppWidgetOptions(paramInt).getInt("appWidgetMinWidth");
    // A resize triggers the same full refresh as a periodic update.
    WidgetUpdateService.startUpdate(paramContext, true);
    super.onAppWidgetOptionsChanged(paramContext, paramAppWidgetManager, paramInt, paramBundle);
  }
  
  @Override
  public void onDisabled(Context paramContext) {}
  
  @Override
  public void onEnabled(Context paramContext) {}
  
  @Override
  public void onUpdate(Context paramContext, AppWidgetManager paramAppWidgetManager, int[] paramArrayOfInt)
  {
    // The ids passed here are not used; the service looks up every widget of this provider itself.
    WidgetUpdateService.startUpdate(paramContext, true);
  }
}
