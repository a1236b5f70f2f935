/*
 * RecyclerView adapter that lists packages with their icon, label and lock state taken from
 * LockSettings. Tapping a row flips its lock icon out and, 200 ms later, toggles the lock. It then
 * sets the matching icon, broadcasts APP_LOCKED or APP_UNLOCKED, and flips the icon back in.
 */
package apps.brand.hidephotovideo.applist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.engine.theme.ThemeSettings;
import apps.brand.hidephotovideo.data.LockSettings;

import com.daimajia.androidanimations.library.YoYo;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {
    private List<PackageInfo> packages;
    private Context context;
    private Drawable lockedIcon;
    private Drawable unlockedIcon;

    PackageManager packageManager;

    public AppListAdapter(List<PackageInfo> packages, Context context) {
        this.packages = packages;
        this.context = context;
        this.packageManager = context.getPackageManager();

        // Both icons are built once here and shared by every row; the accent colour is read only
        // at construction.
        lockedIcon = new IconicsDrawable(context, FontAwesome.Icon.faw_lock)
                .color(ThemeSettings.getAccentColor())
                .sizeDp(20);

        unlockedIcon = new IconicsDrawable(context, FontAwesome.Icon.faw_unlock)
                .color(ContextCompat.getColor(context, R.color.lock_disabled_dark))
                .sizeDp(20);
    }

    @Override
    public int getItemCount() {
        // Size of the list from the constructor, or zero after clear.
        return packages.size();
    }

    /**
     * Called before the caller replaces this adapter: lets go of the list it was given, which the
     * caller still reads, without emptying that list.
     */
    public void clear() {
        packages = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRow(parent, viewType);
    }

    public AppRowHolder createRow(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_row, parent, false);
        return new AppRowHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AppRowHolder rowHolder = (AppRowHolder) holder;
        bindRow(rowHolder, position);
    }

    /**
     * Lock state is read from LockSettings on every bind, so a recycled row shows the state of its
     * new package.
     */
    public void bindRow(final AppRowHolder holder, final int position) {
        final String packageName = packages.get(position).packageName;

        holder.appIcon.setImageDrawable(AppInfoHelper.getAppIcon(packageName));
        holder.appName.setText(AppInfoHelper.getAppLabel(packageName));

        if (LockSettings.isAppLocked(packageName)) {
            holder.checkBox.setImageDrawable(lockedIcon);
        } else {
            holder.checkBox.setImageDrawable(unlockedIcon);
        }

        // The listener captures this bind's position and holder; a later bind of the same holder
        // sets a new one.
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(com.daimajia.androidanimations.library.Techniques.FlipOutX)
                        .duration(200)
                        .playOn(holder.checkBox);

                // Toggle once the flip-out animation has finished
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Lock state is read again after toggling to choose the icon and
                        // broadcast, rather than assumed.
                        LockSettings.toggleLock(packages.get(position).packageName);
                        if (LockSettings.isAppLocked(packages.get(position).packageName)) {
                            holder.checkBox.setImageDrawable(lockedIcon);
                            // The broadcasts carry only the action, not the package name.
                            context.sendBroadcast(new Intent("APP_LOCKED"));
                        } else {
                            holder.checkBox.setImageDrawable(unlockedIcon);
                            context.sendBroadcast(new Intent("APP_UNLOCKED"));
                        }

                        YoYo.with(com.daimajia.androidanimations.library.Techniques.FlipInX)
                                .duration(500)
                                .playOn(holder.checkBox);
                    }
                }, 200);
            }
        });
    }
}
