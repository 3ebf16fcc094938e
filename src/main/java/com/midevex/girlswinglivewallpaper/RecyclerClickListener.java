/*
 * Callback for a tap or long press on a list item.
 */
package com.midevex.girlswinglivewallpaper;

import android.view.View;

public interface RecyclerClickListener {
    public void onClick(View view, int position);

    public void onLongClick(View view, int position);
}
