package com.quatatec.tour.merchant.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class ListViewUtil
{
  /**
   * Sets the height so every row shows at once.
   */
  public static void adjustListViewHeight(ListView paramListView)
  {
    ListAdapter localListAdapter = paramListView.getAdapter();
    int i;
    if (localListAdapter == null) {
      return;
    }
    int j = localListAdapter.getCount();
    i = 0;
    int k = 0;
    while (k < j)
    {
      View localView = localListAdapter.getView(k, null, paramListView);
      // A spec of 0 is UNSPECIFIED, so each row reports its natural height.
      localView.measure(0, 0);
      i += localView.getMeasuredHeight();
      k += 1;
    }
    ViewGroup.LayoutParams localLayoutParams = paramListView.getLayoutParams();
    // n rows have n-1 dividers: 3 rows of 50 with divider 2 give 154, no rows give 0.
    localLayoutParams.height = (paramListView.getDividerHeight() * Math.max(localListAdapter.getCount() - 1, 0) + i);
    paramListView.setLayoutParams(localLayoutParams);
  }
}
