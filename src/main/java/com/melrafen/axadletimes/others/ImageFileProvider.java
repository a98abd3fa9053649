package com.melrafen.axadletimes.others;

import android.net.Uri;

public class ImageFileProvider
  extends b.h.a.b_2
{
  public ImageFileProvider() {}
  
  /**
   * Every URI is reported as image/jpeg, regardless of its file name.
   */
  @Override
  public String getType(Uri paramUri)
  {
    return "image/jpeg";
  }
}
