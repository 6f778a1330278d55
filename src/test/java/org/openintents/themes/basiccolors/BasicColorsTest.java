/*
 * Robolectric tests for the info screen and the theme list. The first fakes an installed shopping
 * app while notepad stays absent, then checks the labels, the launch and the toast fallback. The
 * second reads the themes XML named in meta-data and checks each theme's styles.
 */
package org.openintents.themes.basiccolors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.content.res.*;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasicColorsTest {
    private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

    @Test
    public void infoScreen() {
        ResolveInfo shopping = new ResolveInfo();
        // Registering a launcher resolve for shopping makes getLaunchIntentForPackage non-null, so
        // its button reads "Launch"; notepad gets "Get".
        shopping.activityInfo = shadowOf(pm).addActivityIfNotPresent(new ComponentName("org.openintents.shopping", "Main"));
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("org.openintents.shopping"), shopping);
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        ViewGroup views = activity.findViewById(R.id.background);
        // Child 0 comes from the layout, then each addApp call adds a text and a button, so index
        // 2 is notepad's button and index 4 is shopping's.
        TextView text = (TextView) views.getChildAt(0), get = (TextView) views.getChildAt(2), launch = (TextView) views.getChildAt(4);
        assertEquals(activity.getString(R.string.info_activity_text) + "Get NotepadLaunch Shopping List",
                "" + text.getText() + get.getText() + launch.getText());
        launch.performClick();
        assertEquals("Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Makes startActivity throw ActivityNotFoundException for unresolvable intents, so the
        // market link fails and the toast is shown.
        shadowOf(activity.getApplication()).checkActivities(true);
        get.performClick();
        assertEquals("No store found to get Notepad.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themeList() throws Exception {
        String name = "org.openintents.themes.basiccolors";
        Resources res = pm.getResourcesForApplication(name);
        // The meta-data entry holds the resource id of the theme list XML.
        XmlResourceParser list = res.getXml(pm.getApplicationInfo(name, PackageManager.GET_META_DATA).metaData.getInt("org.openintents.themes"));
        int[] colours = {0xffcc0000, 0xff008800, 0xff0000cc};
        String titles = "";
        // Only tags with attributes count as themes, and i advances once per theme, so colours
        // pair with titles in document order.
        for (int i = 0; list.next() != XmlResourceParser.END_DOCUMENT; ) {
            if (list.getAttributeCount() > 0) {
                titles += res.getString(list.getAttributeResourceValue(null, "title", 0));
                TypedArray shopping = style(res, list, "style"), notepad = style(res, list, "notepad");
                assertEquals(colours[i], shopping.getColor(R.styleable.ShoppingList_background, 0));
                assertEquals(colours[i++], notepad.getColor(R.styleable.ShoppingList_background, 0));
                assertEquals(1, notepad.getInt(R.styleable.ShoppingList_lineMode, 0));
            }
        }
        assertEquals("RedGreenBlue", titles);
    }

    /**
     * Loads the style referenced by the named attribute of the current tag, through a fresh theme,
     * against the ShoppingList styleable.
     */
    private static TypedArray style(Resources res, XmlResourceParser list, String attribute) {
        return res.newTheme().obtainStyledAttributes(list.getAttributeResourceValue(null, attribute, 0), R.styleable.ShoppingList);
    }
}
