/*
 * Caches the views of one theme row so binding does not search the layout each time; ThemeAdapter
 * reads the package-private fields directly.
 */
package apps.brand.hidephotovideo.engine.theme.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;

public class ThemeViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;
    Button selectButton;
    View primaryPreview;
    View accentPreview;

    /**
     * Looks up the name, button and both colour swatches by id once, when the row is inflated.
     */
    public ThemeViewHolder(View view) {
        super(view);

        nameView = view.findViewById(R.id.theme_item_name);
        selectButton = view.findViewById(R.id.theme_item_select_button);
        accentPreview = view.findViewById(R.id.theme_item_preview_color_accent);
        primaryPreview = view.findViewById(R.id.theme_item_preview_color_primary);
    }
}
