// Stand-in for the okgo HTTP library (not served by a registry): see README, "Stand-ins".
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Saves the body as destDir/destFileName, reporting the progress as it goes.
public abstract class FileCallback extends Callback<File> {
    private final String destDir;
    private final String destFileName;

    public FileCallback(String destDir, String destFileName) {
        this.destDir = destDir;
        this.destFileName = destFileName;
    }

    /**
     * This takes the raw stream and length, where okgo converts an OkHttp response; a null
     * destFileName throws here instead of being derived from the response.
     */
    @Override
    public File convertResponse(InputStream body, long length) throws IOException {
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        Progress progress = new Progress();
        progress.totalSize = length;
        byte[] buffer = new byte[8192];
        try (OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = body.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                Progress step = new Progress();
                step.totalSize = length;
                step.currentSize = progress.currentSize += n;
                step.fraction = length > 0 ? (float) step.currentSize / length : 0;
                postProgress(step);
            }
        }
        return file;
    }
}
