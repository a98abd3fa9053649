/*
 * Interprets gestures for RecyclerItemClickListener. A long press reports the row under the finger
 * to the item listener, and a single tap-up returns true so that the GestureDetector signals a
 * completed tap back to its caller.
 */
package com.melrafen.axadletimes.others;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class LongPressGestureListener
  extends GestureDetector.SimpleOnGestureListener
{
  final RecyclerItemClickListener outer;
  final RecyclerView recyclerView;
  final RecyclerItemClickListener.OnItemClickListener listener;
  LongPressGestureListener(final RecyclerItemClickListener outer, RecyclerView recyclerView, RecyclerItemClickListener.OnItemClickListener itemClickListener)
  {
    this.outer = outer;
    this.recyclerView = recyclerView;
    this.listener = itemClickListener;
  }
  
  @Override
  public void onLongPress(MotionEvent paramMotionEvent)
  {
    View localView = this.recyclerView.findChildViewUnder(paramMotionEvent.getX(), paramMotionEvent.getY());
    // Presses over empty space, or made while no listener is set, are dropped.
    if ((localView != null) && (listener != null)) {
      listener.onItemLongClick(localView, this.recyclerView.getChildAdapterPosition(localView));
    }
  }
  
  @Override
  public boolean onSingleTapUp(MotionEvent paramMotionEvent)
  {
    // Returning true makes GestureDetector.onTouchEvent return true on the tap's up event, which
    // is the signal the click path relies on.
    return true;
  }
}
