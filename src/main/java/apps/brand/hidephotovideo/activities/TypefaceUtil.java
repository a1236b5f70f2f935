/*
 * All three constructors store the context and then apply the font. Views built in code and views
 * inflated from layouts, with or without a style, therefore get the same typeface.
 */
package apps.brand.hidephotovideo.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws its text with the ProximaNova Light font from the assets.
 */

public class TypefaceUtil extends TextView {
    Context context;
    public TypefaceUtil(Context context){
        super(context);
        this.context=context;
        applyFont();
    }
    public TypefaceUtil(Context context,AttributeSet attrs){
        super(context,attrs);
        this.context=context;
        applyFont();
    }
    public TypefaceUtil(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        this.context=context;
        applyFont();
    }
    private void applyFont(){
        // createFromAsset loads the file anew for each view instance and throws if the asset path
        // is missing.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/ProximaNova-Light.ttf");
        setTypeface(typeface);
    }
}
