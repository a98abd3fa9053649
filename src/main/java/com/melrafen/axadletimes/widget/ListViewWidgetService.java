/*
 * Supplies the home-screen widget's list with a factory built from the posts cached in
 * SharedPreferences, read through WidgetPost.getCachedPosts at the moment the host binds.
 */
package com.melrafen.axadletimes.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class ListViewWidgetService
  extends RemoteViewsService
{
  public ListViewWidgetService() {}
  
  @Override
  public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent paramIntent)
  {
    return new WidgetRemoteViewsFactory(getApplicationContext(), WidgetPost.getCachedPosts(getApplicationContext()));
  }
}
