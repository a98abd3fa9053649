/*
 * Handles swipes on notification rows through ItemTouchHelper and forwards each finished swipe to
 * an OnItemSwipeListener with its direction and adapter position. The drawing and selection hooks
 * work on the holder's viewForeground frame rather than the whole row, so only that frame moves
 * with the finger. Each cast assumes the holders are NotificationAdapter.NotificationViewHolder;
 * any other holder type fails with a ClassCastException.
 */
package com.melrafen.axadletimes.others;

import android.graphics.Canvas;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melrafen.axadletimes.adapters.NotificationAdapter;

public class ItemSwipeCallback
  extends ItemTouchHelper.SimpleCallback
{
  private OnItemSwipeListener listener;
  
  /**
   * The two ints are the drag and swipe direction flags, passed on to SimpleCallback.
   */
  public ItemSwipeCallback(int paramInt1, int paramInt2, OnItemSwipeListener paramOnItemSwipeListener)
  {
    super(paramInt1, paramInt2);
    this.listener = paramOnItemSwipeListener;
  }
  
  @Override
  public int convertToAbsoluteDirection(int paramInt1, int paramInt2)
  {
    return super.convertToAbsoluteDirection(paramInt1, paramInt2);
  }
  
  @Override
  public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive)
  {
    FrameLayout foreground = ((NotificationAdapter.NotificationViewHolder)viewHolder).viewForeground;
    // The default UI util translates only the foreground by dX and dY, leaving the rest of the row
    // in place underneath.
    ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(canvas, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);
  }
  
  @Override
  public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState)
  {
    // ItemTouchHelper passes a null holder when the gesture returns to idle, so there is nothing
    // to select then.
    if (viewHolder != null)
    {
      FrameLayout foreground = ((NotificationAdapter.NotificationViewHolder)viewHolder).viewForeground;
      ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(foreground);
    }
  }
  
  @Override
  public void clearView(RecyclerView paramRecyclerView, RecyclerView.ViewHolder viewHolder)
  {
    FrameLayout foreground = ((NotificationAdapter.NotificationViewHolder)viewHolder).viewForeground;
    // Resets the foreground's translation once the gesture or its animation ends, so a recycled
    // row does not keep an offset.
    ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foreground);
  }
  
  @Override
  public void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive)
  {
    FrameLayout foreground = ((NotificationAdapter.NotificationViewHolder)viewHolder).viewForeground;
    ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(canvas, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);
  }
  
  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
  {
    // The listener receives the swiped holder, the direction constant and the row's adapter
    // position as read at swipe time.
    this.listener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
  }
  
  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
  {
    return true;
  }
  
  public static abstract interface OnItemSwipeListener
  {
    public abstract void onItemSwiped(RecyclerView.ViewHolder viewHolder, int paramInt1, int paramInt2);
  }
}
