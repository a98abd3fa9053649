/*
 * Adds tap and long-press callbacks to RecyclerView rows by feeding touch events through a
 * GestureDetector whose listener is LongPressGestureListener. Taps are reported from
 * onInterceptTouchEvent and long presses from the gesture listener, both with the child under the
 * finger and its adapter position.
 */
package com.melrafen.axadletimes.others;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener
  implements RecyclerView.OnItemTouchListener
{
  private OnItemClickListener listener;
  private GestureDetector gestureDetector;
  
  public RecyclerItemClickListener(Context paramContext, RecyclerView paramRecyclerView, OnItemClickListener paramOnItemClickListener)
  {
    this.listener = paramOnItemClickListener;
    this.gestureDetector = new GestureDetector(paramContext, new LongPressGestureListener(this, paramRecyclerView, paramOnItemClickListener));
  }
  
  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean paramBoolean) {}
  
  @Override
  public boolean onInterceptTouchEvent(RecyclerView paramRecyclerView, MotionEvent paramMotionEvent)
  {
    View localView = paramRecyclerView.findChildViewUnder(paramMotionEvent.getX(), paramMotionEvent.getY());
    // The detector only sees events that land on a child while a listener is set, so gestures
    // starting over empty space are not tracked.
    if ((localView != null) && (this.listener != null) && (this.gestureDetector.onTouchEvent(paramMotionEvent))) {
      this.listener.onItemClick(localView, paramRecyclerView.getChildAdapterPosition(localView));
    }
    // Never claiming the event lets the RecyclerView keep scrolling and lets the rows keep their
    // own touch handling.
    return false;
  }
  
  @Override
  public void onTouchEvent(RecyclerView paramRecyclerView, MotionEvent paramMotionEvent) {}
  
  /**
   * Implementations receive the row view and its adapter position for both kinds of press.
   */
  public static abstract interface OnItemClickListener
  {
    public abstract void onItemClick(View paramView, int paramInt);
    
    public abstract void onItemLongClick(View paramView, int paramInt);
  }
}
