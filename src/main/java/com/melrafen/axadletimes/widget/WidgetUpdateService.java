/*
 * Runs widget refresh work on IntentService's background thread, one intent at a time. It
 * recognises two actions: one only redraws every widget of PostsWidgetProvider, and the other also
 * starts a post fetch and tells the widgets' lists to reload.
 */
package com.melrafen.axadletimes.widget;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.melrafen.axadletimes.R;

public class WidgetUpdateService
  extends IntentService
{
  public WidgetUpdateService()
  {
    super("WidgetUpdateService");
  }
  
  private void updateAllWidgets()
  {
    AppWidgetManager localAppWidgetManager = AppWidgetManager.getInstance(this);
    PostsWidgetProvider.updateWidgets(this, localAppWidgetManager, localAppWidgetManager.getAppWidgetIds(new ComponentName(this, PostsWidgetProvider.class)));
  }
  
  public static void startUpdate(Context paramContext, boolean paramBoolean)
  {
    Intent intent = new Intent(paramContext, WidgetUpdateService.class);
    // Callers of this helper always get the list-refresh action, not the plain redraw.
    intent.setAction("wordroid3.update_app_widget_list");
    paramContext.startService(intent);
  }
  
  private void updateWidgetList()
  {
    // The fetch is only enqueued, so the redraw and reload below read whatever the cache holds at
    // this moment.
    WidgetPost.refreshPosts(getApplicationContext());
    AppWidgetManager localAppWidgetManager = AppWidgetManager.getInstance(this);
    int[] appWidgetIds = localAppWidgetManager.getAppWidgetIds(new ComponentName(this, PostsWidgetProvider.class));
    PostsWidgetProvider.updateWidgets(this, localAppWidgetManager, appWidgetIds);
    // Marks each list's data as changed so the host asks the remote views factory for fresh rows.
    localAppWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listView);
  }
  
  @Override
  protected void onHandleIntent(Intent paramIntent)
  {
    // A null intent, which IntentService can receive when the service is restarted, is ignored.
    if (paramIntent != null)
    {
      String action = paramIntent.getAction();
      if ("wordroid3.update_app_widget".equals(action)) {
        updateAllWidgets();
      } else if ("wordroid3.update_app_widget_list".equals(action)) {
        updateWidgetList();
      }
    }
  }
}
