/*
 * Shows each theme as a row with its name, primary and accent swatches, and a button that applies
 * it. Binding compares each theme's key with LockSettings.getTheme and disables the button on the
 * active theme. Pressing another theme's button saves it through ThemeSettings.applyTheme, marks a
 * theme change as pending, and restarts the main activity so the new colours take effect.
 */
package apps.brand.hidephotovideo.engine.theme.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.drawer.AppUtils;
import apps.brand.hidephotovideo.engine.theme.ThemeSettings;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter {

    private List<Theme> themes;
    private Activity activity;


    public ThemeAdapter(Activity activity, List<Theme> themes) {

        this.activity = activity;
        this.themes = themes;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    /**
     * Called from onCreateViewHolder; it inflates without attaching because the RecyclerView
     * attaches the row itself.
     */
    public ThemeViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.theme_item, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThemeItem((ThemeViewHolder)holder, position);
    }

    /**
     * The click listener reads themes.get(position) when pressed, not when bound, so the list must
     * not change while it is shown.
     */
    public void bindThemeItem(final ThemeViewHolder holder, final int position) {

        holder.nameView.setText(themes.get(position).name);
        holder.primaryPreview.setBackgroundColor(Color.parseColor(themes.get(position).primaryColor));
        holder.accentPreview.setBackgroundColor(Color.parseColor(themes.get(position).accentColor));

        // When the saved key matches no theme, every button stays enabled and none reads as
        // selected.
        if(LockSettings.getTheme().equals(themes.get(position).themeKey)) {
            holder.selectButton.setText(R.string.selected);
            holder.selectButton.setEnabled(false);
        } else {
            holder.selectButton.setText(R.string.select);
            holder.selectButton.setEnabled(true);
        }

        holder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ThemeSettings.applyTheme(
                        themes.get(position).themeKey,
                        themes.get(position).primaryColor,
                        themes.get(position).primaryDarkColor,
                        themes.get(position).accentColor,
                        themes.get(position).isDark
                );
                // The pending flag is set before the restart so that the recreated activity can
                // see it.
                LockSettings.setThemeChangeWaiting(true);
                AppUtils.restartMainActivity(activity);

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);

    }
}
