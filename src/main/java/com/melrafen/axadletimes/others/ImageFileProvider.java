/*
 * Serves files through FileProvider but reports the MIME type image/jpeg for every URI, whatever
 * the file actually is.
 */
package com.melrafen.axadletimes.others;

import android.net.Uri;

import androidx.core.content.FileProvider;

public class ImageFileProvider
  extends FileProvider
{
  public ImageFileProvider() {}
  
  @Override
  public String getType(Uri paramUri)
  {
    return "image/jpeg";
  }
}
