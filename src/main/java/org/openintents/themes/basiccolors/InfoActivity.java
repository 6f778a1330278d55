/*
 * Builds an info screen that adds, for each of two companion packages, a description and a button
 * to the background layout. The button starts the package's launch intent when one exists and a
 * market details link otherwise, and shows a toast when nothing can handle the link.
 * setContentView must run before addApp, which looks up R.id.background.
 */
package org.openintents.themes.basiccolors;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.*;

public class InfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infoactivity);
        addApp(R.string.info_app_notepad, R.string.info_text_notepad, "org.openintents.notepad");
        addApp(R.string.info_app_shopping, R.string.info_text_shopping, "org.openintents.shopping");
    }

    private void addApp(int name, int text, String packageName) {
        ViewGroup background = findViewById(R.id.background);
        TextView info = new TextView(this);
        info.setText(text);
        background.addView(info);
        String app = getString(name);
        // Null when the package isn't installed or has no launcher entry; the button label and the
        // click action both rely on this one lookup.
        Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
        Button button = new Button(this);
        button.setText(getString(launch != null ? R.string.info_launch : R.string.info_get, app));
        button.setOnClickListener(v -> {
            try {
                startActivity(launch != null ? launch
                        : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, getString(R.string.info_not_available, app), Toast.LENGTH_LONG).show();
            }
        });
        background.addView(button);
    }
}
