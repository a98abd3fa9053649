/*
 * Receives the widget's post fetch, shows the outcome in a toast, and writes up to ten posts into
 * the SharedPreferences cache as a JSON array of id, title and an empty subTitle. The cache is
 * written only when the JSON snapshot taken before the request was empty, so once the cache is
 * filled, later responses leave it unchanged.
 */
package com.melrafen.axadletimes.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.melrafen.axadletimes.models.post.Post;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class WidgetPostsCallback
  implements Callback<List<Post>>
{
  final Context context;
  /**
   * Snapshot of the cached JSON from the time the request was made; it is not re-read here.
   */
  final String json;
  final SharedPreferences preferences;
  
  WidgetPostsCallback(Context paramContext, String paramString, SharedPreferences paramSharedPreferences)
  {
    this.context = paramContext;
    this.json = paramString;
    this.preferences = paramSharedPreferences;
  }
  
  @Override
  public void onFailure(Call<List<Post>> call, Throwable paramThrowable)
  {
    Toast.makeText(this.context, "Error: " + paramThrowable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
  }
  
  @Override
  public void onResponse(Call<List<Post>> call, Response<List<Post>> response)
  {
    // A non-2xx status or an empty body only shows a toast and leaves the cache untouched.
    if ((response.isSuccessful()) && (response.body() != null))
    {
      Toast.makeText(this.context, "Loaded " + response.body().size(), Toast.LENGTH_LONG).show();
      try
      {
        JSONArray localJSONArray = new JSONArray(this.json);
        // Entries are appended to the parsed snapshot, which is empty on this path, so the stored
        // array holds only this response's posts.
        if (localJSONArray.length() == 0)
        {
          // Cache at most the first ten posts
          int count = Math.min(10, response.body().size());
          // With 25 posts returned, count is 10 and ten entries are stored; with 4 posts, all four
          // are stored.
          int i = 0;
          while (i < count)
          {
            JSONObject localJSONObject = new JSONObject();
            localJSONObject.put("id", response.body().get(i).getId());
            localJSONObject.put("title", response.body().get(i).getTitle().getText());
            localJSONObject.put("subTitle", "");
            localJSONArray.put(localJSONObject);
            i += 1;
          }
          // apply() updates the in-memory preferences at once and writes to disk in the
          // background.
          this.preferences.edit().putString("app_widget_json_post_data", localJSONArray.toString()).apply();
        }
      }
      catch (JSONException localJSONException)
      {
        // A JSON failure is only logged, and nothing is stored.
        localJSONException.printStackTrace();
      }
    } else {
      Toast.makeText(this.context, "Unknown response from server", Toast.LENGTH_LONG).show();
    }
  }
}
