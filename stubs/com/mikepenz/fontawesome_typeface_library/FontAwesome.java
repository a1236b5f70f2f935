// Stand-in for the Iconics FontAwesome typeface library (com.mikepenz:fontawesome-typeface): only the
// icon enum, with the constants the app's callers name. IconicsDrawable draws each as a plain shape.
package com.mikepenz.fontawesome_typeface_library;

public class FontAwesome {
    public enum Icon {
        faw_cog, faw_info_circle, faw_lock, faw_magic, faw_shield, faw_unlock
    }
}
