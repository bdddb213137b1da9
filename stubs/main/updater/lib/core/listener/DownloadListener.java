/* Stand-in for the app-update library's download listener. */
package updater.lib.core.listener;

import java.io.File;

public interface DownloadListener {

    void start();

    void progress(int total, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
