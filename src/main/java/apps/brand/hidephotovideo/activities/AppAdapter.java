/*
 * Adapts a list of AppInfo entries to a grid, showing a window of at most six entries that starts
 * at a fixed offset. Each cell reuses or inflates the grid_single layout, shows the entry's name
 * and has Glide load its icon string into the image.
 */
package apps.brand.hidephotovideo.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * App Adapter
 */
public class AppAdapter extends BaseAdapter {
    private Context context;
    ArrayList<AppInfo> apps;
    int offset = 0;

    public AppAdapter(Context context, ArrayList<AppInfo> apps, int offset) {
        this.context = context;
        this.apps = apps;
        this.offset = offset;
    }

    /**
     * With ten apps and offset 8, the count is min(6, 2) = 2. With offset 12 it is max(0, -2) = 0,
     * so an offset past the end gives an empty grid.
     */
    @Override
    public int getCount() {
        // At most six entries, never more than the list holds
        return Math.max(0, Math.min(6, apps.size() - offset));
    }

    /**
     * Returns no item and id 0, so click handlers must index the list themselves.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            grid = inflater.inflate(R.layout.grid_single, null);
        } else {
            grid = convertView;
        }

        TextView textView = grid.findViewById(R.id.grid_text);
        ImageView imageView = grid.findViewById(R.id.grid_image);
        // Cell position 0 maps to list index offset, so cells read the list relative to the
        // window.
        textView.setText(apps.get(offset + position).name);

        Glide.with(context).load(apps.get(offset + position).getIcon()).into(imageView);

        return grid;
    }
}
