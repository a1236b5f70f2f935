/*
 * Holds a row's name text, app icon, lock indicator image and clickable layout, looked up once per
 * inflated app_row view so AppListAdapter.bindRow can reuse them.
 */
package apps.brand.hidephotovideo.applist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;

class AppRowHolder extends RecyclerView.ViewHolder {
    TextView appName;
    ImageView appIcon, checkBox;
    RelativeLayout row;

    AppRowHolder(View itemView) {
        super(itemView);
        appName = itemView.findViewById(R.id.list_app_name_textview);
        appIcon = itemView.findViewById(R.id.list_app_icon_imageview);
        checkBox = itemView.findViewById(R.id.list_app_checkbox);
        row = itemView.findViewById(R.id.app_row);
    }
}
