/*
 * Holds one widget row (post id, title, subtitle) and moves posts between the network and a JSON
 * array cached in SharedPreferences under app_widget_json_post_data. refreshPosts starts an
 * asynchronous fetch whose callback fills the cache, and getCachedPosts reads the cache back for
 * the widget's list factory.
 */
package com.melrafen.axadletimes.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.api.ApiService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetPost
{
  public int postId;
  public String subTitle = "";
  public String title = "";
  
  public WidgetPost() {}
  
  public static void refreshPosts(Context paramContext)
  {
    // The cache is read before the request so the callback can tell whether it was still empty.
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("SharedPrefs", 0);
    String str = localSharedPreferences.getString("app_widget_json_post_data", "[]");
    // Requests page 1 with the embed argument; enqueue returns at once, and the result arrives
    // later in WidgetPostsCallback.
    ApiClient.getClient().create(ApiService.class).getPosts(Integer.valueOf(1), null, null, null, "embed", null, null).enqueue(new WidgetPostsCallback(paramContext, str, localSharedPreferences));
  }
  
  public static ArrayList<WidgetPost> getCachedPosts(Context paramContext)
  {
    ArrayList<WidgetPost> localArrayList = new ArrayList<>();
    if (localArrayList.isEmpty())
    {
      // A missing key falls back to an empty JSON array, which gives an empty list.
      String json = paramContext.getSharedPreferences("SharedPrefs", 0).getString("app_widget_json_post_data", "[]");
      try
      {
        JSONArray localJSONArray = new JSONArray(json);
        int i = 0;
        while (i < localJSONArray.length())
        {
          JSONObject jsonObject = localJSONArray.getJSONObject(i);
          WidgetPost localWidgetPost = new WidgetPost();
          // Each entry needs id, title and subTitle; a missing or mistyped field throws
          // JSONException, and the posts parsed before that entry are returned.
          localWidgetPost.postId = jsonObject.getInt("id");
          localWidgetPost.title = jsonObject.getString("title");
          localWidgetPost.subTitle = jsonObject.getString("subTitle");
          Log.e("JSONDATA", "Data: " + localWidgetPost.postId + ";" + localWidgetPost.title + ";");
          localArrayList.add(localWidgetPost);
          i += 1;
        }
        return localArrayList;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    return localArrayList;
  }
}
