/*
 * Watches scrolling and asks the subclass for the next page once the last visible item comes
 * within visibleThreshold items of the end. It keeps a page counter, the item count seen last
 * time, and a loading flag. The flag stays true from a load request until the item count grows, so
 * each growth allows one new request. The layout manager is fixed at construction and decides how
 * the last visible position is found.
 */
package com.melrafen.axadletimes.others;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerViewScrollListener
  extends RecyclerView.OnScrollListener
{
  private int currentPage = 0;
  private boolean loading = true;
  RecyclerView.LayoutManager layoutManager;
  private int previousTotalItemCount = 0;
  private int startingPageIndex = 0;
  private int visibleThreshold = 5;
  
  public EndlessRecyclerViewScrollListener(GridLayoutManager paramGridLayoutManager)
  {
    this.layoutManager = paramGridLayoutManager;
    // Grids count the threshold in rows, so a span count of 3 turns 5 into 15 items.
    this.visibleThreshold *= paramGridLayoutManager.getSpanCount();
  }
  
  public EndlessRecyclerViewScrollListener(LinearLayoutManager paramLinearLayoutManager)
  {
    this.layoutManager = paramLinearLayoutManager;
  }
  
  /**
   * Returns the largest entry, or 0 for an empty array; for example, [3, 7, 5] gives 7.
   */
  public int findMaxValue(int[] paramArrayOfInt)
  {
    int i = 0;
    int j = 0;
    while (j < paramArrayOfInt.length)
    {
      if (j == 0) {
        i = paramArrayOfInt[j];
      } else if (paramArrayOfInt[j] > i) {
        i = paramArrayOfInt[j];
      }
      j += 1;
    }
    return i;
  }
  
  public abstract void onLoadMore(int paramInt1, int paramInt2, RecyclerView paramRecyclerView);
  
  @Override
  public void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2)
  {
    int i = this.layoutManager.getItemCount();
    RecyclerView.LayoutManager manager = this.layoutManager;
    // The grid check has to come before the linear one, because GridLayoutManager is a
    // LinearLayoutManager.
    if ((manager instanceof StaggeredGridLayoutManager)) {
      paramInt1 = findMaxValue(((StaggeredGridLayoutManager)manager).findLastVisibleItemPositions(null));
    } else if ((manager instanceof GridLayoutManager)) {
      paramInt1 = ((GridLayoutManager)manager).findLastVisibleItemPosition();
    } else if ((manager instanceof LinearLayoutManager)) {
      paramInt1 = ((LinearLayoutManager)manager).findLastVisibleItemPosition();
    } else {
      paramInt1 = 0;
    }
    // A shrinking count means the list was reset: the page goes back to startingPageIndex and, if
    // the list is now empty, the listener waits for the first batch again.
    if (i < this.previousTotalItemCount)
    {
      this.currentPage = this.startingPageIndex;
      this.previousTotalItemCount = i;
      if (i == 0) {
        this.loading = true;
      }
    }
    // Growth of the count ends a pending load and records the new total.
    if ((this.loading) && (i > this.previousTotalItemCount))
    {
      this.loading = false;
      this.previousTotalItemCount = i;
    }
    // With 20 items and a threshold of 5, last visible position 15 gives 20, which is not over 20,
    // so nothing happens; position 16 gives 21 and the next page is requested.
    if ((!this.loading) && (paramInt1 + this.visibleThreshold > i))
    {
      this.currentPage += 1;
      onLoadMore(this.currentPage, i, paramRecyclerView);
      this.loading = true;
    }
  }
}
