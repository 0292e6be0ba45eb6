/*
 * Replaces the typeface of the TextViews in a view tree with a font file loaded from the app's
 * assets, chosen by one of the integer ids below. setCustomFont walks the tree. For each TextView
 * it reaches, getTypeface loads the file whose path initFontMap gives for that id.
 */
package com.zenratro.flappytrex.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public class FontUtils {

    /**
     * These are the font ids setCustomFont accepts; any other value falls to the default case in
     * initFontMap.
     */
    public static final int FONT_NUNITO = 1,
            FONT_NUNITOBOLD = 2,
            FONT_ROBOTOSLAB = 3,
            FONT_OSWALD = 4,
            FONT_OSWALDBOLD = 5,
            FONT_OSWALDLIGHT = 6,
            FONT_DIGITAL = 9;

    public interface FontTypes {
        String REGULAR = "Regular";
        String BOLD = "Bold";
    }

    private static HashMap<String, String> initFontMap(int font){
        HashMap<String, String> fontMap = new HashMap<>();
        // Every case fills only the REGULAR key, and unknown ids get the Nunito regular file.
        switch(font){
            case FONT_NUNITO:
                fontMap.put(FontTypes.REGULAR, "fonts/Nunito-Regular.ttf");
            break;
            case FONT_NUNITOBOLD:
                fontMap.put(FontTypes.REGULAR, "fonts/Nunito-Bold.ttf");
                break;
            case FONT_ROBOTOSLAB:
                fontMap.put(FontTypes.REGULAR, "fonts/RobotoSlab-Regular.ttf");
                break;
            case FONT_OSWALD:
                fontMap.put(FontTypes.REGULAR, "fonts/Oswald-Regular.ttf");
                break;
            case FONT_OSWALDBOLD:
                fontMap.put(FontTypes.REGULAR, "fonts/Oswald-Bold.ttf");
                break;
            case FONT_OSWALDLIGHT:
                fontMap.put(FontTypes.REGULAR, "fonts/Oswald-Light.ttf");
                break;
            case FONT_DIGITAL:
                fontMap.put(FontTypes.REGULAR, "fonts/Digital-Regular.ttf");
                break;
            default:
                fontMap.put(FontTypes.REGULAR, "fonts/Nunito-Regular.ttf");
                break;
        }
        return fontMap;
    }


    /**
     * Returns a new Typeface built from the asset path for font; the passed typeface only decides
     * whether a bold entry is looked up.
     */
    private static Typeface getTypeface(Context context, Typeface typeface, int font) {
        HashMap<String, String> map = initFontMap(font);

        // Loaded first so that a null original typeface still ends with the chosen font.
        Typeface tempType = Typeface.createFromAsset(context.getAssets(), map.get(FontTypes.REGULAR));
        if (typeface != null) {

            int style = typeface.getStyle();
            // initFontMap never adds a BOLD key, so a bold TextView also receives the REGULAR
            // file.
            switch (style) {
                case Typeface.BOLD:
                    if (map.containsKey(FontTypes.BOLD)) {
                        tempType = Typeface.createFromAsset(context.getAssets(), map.get(FontTypes.BOLD));
                    } else {
                        tempType = Typeface.createFromAsset(context.getAssets(), map.get(FontTypes.REGULAR));
                    }
                    break;
                default:
                    tempType = Typeface.createFromAsset(context.getAssets(), map.get(FontTypes.REGULAR));
                    break;
            }
        }

        return tempType;
    }



    /*
     * Applies the given font to every TextView under the view, recursively.
     */

    public static void setCustomFont(Context context, View rootV, int font) {

        initFontMap(font);

        // Only leaf views are tested for TextView. A ViewGroup's children are visited in index
        // order, each with the same font id.
        if (rootV instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) rootV).getChildCount(); i++)
                setCustomFont(context, ((ViewGroup) rootV).getChildAt(i), font);
        } else {
            if (rootV instanceof TextView) {
                // The current typeface is read only for its style.
                Typeface originalTypeface = ((TextView) rootV).getTypeface();
                ((TextView) rootV).setTypeface(getTypeface(context, originalTypeface, font));
            }
        }
    }

}
