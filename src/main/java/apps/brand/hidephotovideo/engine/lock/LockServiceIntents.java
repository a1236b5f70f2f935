/*
 * Holds the one shared intent that starts and stops LockService and carries the package to lock.
 */
package apps.brand.hidephotovideo.engine.lock;

import android.content.Intent;

import apps.brand.hidephotovideo.AppContext;

public class LockServiceIntents {

    public static Intent lockServiceIntent =
            new Intent(AppContext.context, LockService.class);

}
