/*
 * An image view whose height is always forced to its measured width.
 */
package com.melrafen.axadletimes.others;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView
  extends AppCompatImageView
{
  public SquareImageView(Context paramContext)
  {
    super(paramContext);
  }
  
  public SquareImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public SquareImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(paramInt1, paramInt2);
    // The normal measure pass runs first so the width reflects the layout constraints; for
    // example, a measured width of 320 px makes the view 320 by 320, whatever height was asked
    // for.
    paramInt1 = getMeasuredWidth();
    setMeasuredDimension(paramInt1, paramInt1);
  }
}
