package com.mivovik.learnfinnishfree;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the bundled database (asset complete.realm) into the files folder on the first start, where
 * the screens open it; later starts keep the file and so the user's favourites.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        File database = new File(getFilesDir(), "complete.realm");
        // Only the existence of the file is checked. Once it is there, it is never copied again.
        if (!database.exists()) {
            try (InputStream asset = getAssets().open("complete.realm");
                 OutputStream file = new FileOutputStream(database)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end. With this non-empty buffer it never returns 0, so
                // the loop ends only there.
                for (int n; (n = asset.read(buffer)) > 0; ) {
                    file.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // Rethrown unchecked because onCreate cannot declare IOException. The start fails
                // rather than going on without a database.
                throw new IllegalStateException("Cannot copy the bundled database", e);
            }
        }
    }
}
