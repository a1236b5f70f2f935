/*
 * Hosts the main screen: a toolbar, a navigation drawer and a content area whose fragment changes
 * with the drawer entry picked. onCreate colours the status bar and inflates the layout. It then
 * builds the full drawer and its narrow mini form and joins them in a crossfader that switches
 * between a 300 dp and a 72 dp width. Last it adds the app list fragment. The fragmentManager
 * field, used by the click listener and by onResume, is set in showInitialFragment, which runs
 * after the drawer is built and before any click or resume can use it. onResume starts the
 * ForegroundMonitor service each time and jumps to the themes page when a theme change is waiting.
 */
package apps.brand.hidephotovideo.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.drawer.CrossfaderDrawerWrapper;
import apps.brand.hidephotovideo.engine.lock.ForegroundMonitor;
import apps.brand.hidephotovideo.engine.theme.ThemeSettings;
import apps.brand.hidephotovideo.fragments.AboutFragment;
import apps.brand.hidephotovideo.fragments.AppListFragment;
import apps.brand.hidephotovideo.fragments.ExtraSecurityFragment;
import apps.brand.hidephotovideo.fragments.RateToUnlockFragment;
import apps.brand.hidephotovideo.fragments.SettingsFragment;
import apps.brand.hidephotovideo.fragments.ThemesFragment;
import apps.brand.hidephotovideo.permission.PermissionHelper;

import com.mikepenz.crossfader.Crossfader;
import com.mikepenz.crossfader.util.UIUtils;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.MiniDrawer;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

public class MainActivity extends AppCompatActivity {
    private Activity activity;
    /**
     * Request code matched in onRequestPermissionsResult; a denied first result sends the request
     * again with this same code.
     */
    private final int permissionsRequestCode = 22;
    private int selectedIndex = 0;
    private FragmentManager fragmentManager;
    /**
     * Kept from onCreate so setupToolbarAndDrawer can pass it to the drawer and the crossfader,
     * and so showInitialFragment can tell a fresh start (null) from a recreation.
     */
    private Bundle savedState;

    //save our header or result
    private AccountHeader accountHeader = null;
    /**
     * Built from drawer once the drawer exists; the drawer's click listener returns whatever this
     * object's onItemClick reports.
     */
    private MiniDrawer miniDrawer = null;
    private Drawer drawer = null;
    /**
     * Animates the content between the full drawer and the mini drawer; its state is saved in
     * onSaveInstanceState along with the drawer's.
     */
    private Crossfader crossfader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        //set status bar color if the android version is large enough
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag has to be cleared and system bar background drawing turned on,
            // or setStatusBarColor shows no effect.
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ThemeSettings.getPrimaryDarkColor());
        }

        //set savedInstance to global
        savedState = savedInstanceState;

        //set main xml screen
        setContentView(R.layout.activity_main);

        setupDrawerPlaceholder();
        setupToolbarAndDrawer();

        // Must run after the drawer is built and before anything touches fragmentManager, since
        // that field is assigned only in this call.
        showInitialFragment();

        setupFragmentPlaceholder();
    }

    private void setupDrawerPlaceholder() {

    }

    private void setupToolbarAndDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar takes the theme's primary colour, matching the darker variant set on the
        // status bar in onCreate.
        toolbar.setBackgroundColor(ThemeSettings.getPrimaryColor());

        //define themes menu item
        PrimaryDrawerItem themesMenuItem;
        // Until the rate-to-unlock step is done, the themes entry carries a NEW badge in the
        // accent colour; otherwise it looks like the other entries. The choice is made once, when
        // the drawer is built.
        if (LockSettings.isRateToUnlockCompleted())
            themesMenuItem = new PrimaryDrawerItem().withName(R.string.themes).withIcon(FontAwesome.Icon.faw_magic).withIdentifier(3L).withSelectedTextColor(ThemeSettings.getAccentColor()).withSelectedIconColor(ThemeSettings.getAccentColor());
        else
            themesMenuItem = new PrimaryDrawerItem().withName(R.string.themes).withIcon(FontAwesome.Icon.faw_magic).withIdentifier(3L)
                    .withSelectedTextColor(ThemeSettings.getAccentColor())
                    .withSelectedIconColor(ThemeSettings.getAccentColor())
                    .withBadgeStyle(new BadgeStyle(ThemeSettings.getAccentColor(), ThemeSettings.getAccentColor()))
                    .withBadge(R.string.NEW);

        // Identifiers 1 to 5 give each entry a stable id. withSelectedItem(1L) marks the lock apps
        // entry at start, and onResume selects the themes entry by its id 3L. Saved drawer state,
        // if any, is restored through withSavedInstance.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withInnerShadow(true).withTranslucentStatusBar(false)
                .withSelectedItem(1L)
                .withAccountHeader(accountHeader)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.title_lock_apps).withIcon(FontAwesome.Icon.faw_lock).withIdentifier(1L).withSelectedTextColor(ThemeSettings.getAccentColor()).withSelectedIconColor(ThemeSettings.getAccentColor()),
                        new PrimaryDrawerItem().withName(R.string.title_extra_security).withIcon(FontAwesome.Icon.faw_shield).withIdentifier(2L).withSelectedTextColor(ThemeSettings.getAccentColor()).withSelectedIconColor(ThemeSettings.getAccentColor()),
                        themesMenuItem,
                        new PrimaryDrawerItem().withName(R.string.title_settings).withIcon(FontAwesome.Icon.faw_cog).withIdentifier(4L).withSelectedTextColor(ThemeSettings.getAccentColor()).withSelectedIconColor(ThemeSettings.getAccentColor()),
                        new PrimaryDrawerItem().withName(R.string.title_about).withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(5L).withSelectedTextColor(ThemeSettings.getAccentColor()).withSelectedIconColor(ThemeSettings.getAccentColor())
                ).withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // The drawer position, not the withIdentifier(...) value of each entry, picks
                        // the fragment. Positions 0..4 follow the order of the entries passed
                        // above, so reordering them changes which fragment each entry opens.
                        if (drawerItem instanceof Nameable) {
                            switch (position) {
                                case 0:
                                    // replace removes whatever fragment is in fragment_content,
                                    // including the one added by showInitialFragment, so only one
                                    // page shows at a time.
                                    fragmentManager.beginTransaction()
                                            .replace(
                                                    R.id.fragment_content,
                                                    new AppListFragment())
                                            .commit();
                                    selectedIndex = 0;
                                    break;
                                case 1:
                                    fragmentManager.beginTransaction()
                                            .replace(
                                                    R.id.fragment_content,
                                                    new ExtraSecurityFragment())
                                            .commit();
                                    selectedIndex = 2;
                                    break;
                                case 2:
                                    // The rating flag is read again on every click, so the page
                                    // follows its current value even though the badge was fixed
                                    // when the drawer was built.
                                    if (LockSettings.isRateToUnlockCompleted())
                                        fragmentManager.beginTransaction()
                                                .replace(
                                                        R.id.fragment_content,
                                                        new ThemesFragment())
                                                .commit();
                                    else
                                        fragmentManager.beginTransaction()
                                                .replace(
                                                        R.id.fragment_content,
                                                        new RateToUnlockFragment())
                                                .commit();

                                    selectedIndex = 1;
                                    break;
                                case 3:
                                    fragmentManager.beginTransaction()
                                            .replace(
                                                    R.id.fragment_content,
                                                    new SettingsFragment())
                                            .commit();
                                    selectedIndex = 3;
                                    break;
                                case 4:
                                    fragmentManager.beginTransaction()
                                            .replace(
                                                    R.id.fragment_content,
                                                    new AboutFragment())
                                            .commit();
                                    selectedIndex = 4;
                                    break;
                            }
                        }

                        // miniDrawer is still null while the drawer is being built and is only
                        // assigned below. The listener relies on no click arriving before that.
                        return miniDrawer.onItemClick(drawerItem);
                    }
                })
                .withSavedInstance(savedState)
                .buildView();

        miniDrawer = new MiniDrawer()
                .withDrawer(drawer)
                .withInnerShadow(true)
                .withAccountHeader(accountHeader);

        //prepare the crossfader (drawer and crossfade content)
        int firstWidth = (int) UIUtils.convertDpToPixel(300.0F, this);
        // Dp values are converted to pixels for this display: 300 dp for the expanded drawer and
        // 72 dp for the mini drawer, giving 600 and 144 px at a density of 2.0.
        int secondWidth = (int) UIUtils.convertDpToPixel(72.0F, this);


        // The crossfader wraps fragment_content and places the drawer's slider and the mini
        // drawer's view beside it, so both drawer views must be built before this call.
        crossfader = new Crossfader<>()
                .withContent(findViewById(R.id.fragment_content))
                .withFirst(drawer.getSlider(), firstWidth)
                .withSecond(miniDrawer.build(this), secondWidth)
                .withSavedInstance(savedState)
                .build();

        //define the crossfader to be used for the animation
        miniDrawer.withCrossFader(new CrossfaderDrawerWrapper(crossfader));
    }

    private void showInitialFragment() {
        // fragmentManager is assigned only here; the list is added only on a fresh start. On recreation the
        // fragment saved by the system is put back into fragment_content, so adding another would
        // stack two.
        fragmentManager = getSupportFragmentManager();
        if (savedState == null) {
            fragmentManager.beginTransaction()
                    .add(
                            R.id.fragment_content,
                            new AppListFragment())
                    .commit();
        }
    }

    private void setupFragmentPlaceholder() {

    }

    /**
     * Only the first grant result is checked; an empty array, as delivered when the request is
     * interrupted, counts as a denial and asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Usable as a case label because the field is final with a constant initializer.
            case permissionsRequestCode: {
                if (!(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    PermissionHelper.requestPermissions(activity, permissionsRequestCode);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started on every resume; startService on a service that is already running only delivers
        // another start request to it.
        Intent monitorService = new Intent(this, ForegroundMonitor.class);
        startService(monitorService);

        // Selecting 3L with true also fires the click listener. The replace that follows then puts
        // ThemesFragment in place whatever the rating flag holds, and clearing the flag makes the
        // jump happen once for each waiting change.
        if (LockSettings.isThemeChangeWaiting()) {
            drawer.setSelection(3L, true);

            fragmentManager.beginTransaction()
                    .replace(
                            R.id.fragment_content,
                            new ThemesFragment())
                    .commit();

            LockSettings.setThemeChangeWaiting(false);
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The drawer adds its state first, then the crossfader adds its own to the same bundle.
        // Both read it back through the .withSavedInstance(savedState) calls in setupToolbarAndDrawer.
        super.onSaveInstanceState(crossfader.saveInstanceState(drawer.saveInstanceState(outState)));
    }


}
