// Stand-in for android.support.v7.widget.LinearLayoutManager (recyclerview-v7): the vertical list
// layout, which is the only layout the RecyclerView stand-in has.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
