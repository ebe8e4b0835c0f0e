// Stand-in for the device camera: it captures nothing; a stopped recording is written as a few placeholder bytes to the file the recording was started with.
package device.camera;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class VideoCamera {

    private File outputFile;
    private long recordingStartedAtMillis;

    private VideoCamera() {
    }

    public static ListenableFuture<VideoCamera> open(Context context) {
        return Futures.immediateFuture(new VideoCamera());
    }

    public void showPreviewIn(View previewView) {
        previewView.setBackgroundColor(Color.DKGRAY);
    }

    public void startRecording(File outputFile) {
        this.outputFile = outputFile;
        this.recordingStartedAtMillis = System.currentTimeMillis();
    }

    public void stopRecording() throws IOException {
        long durationMillis = System.currentTimeMillis() - recordingStartedAtMillis;
        Files.write(outputFile.toPath(), ("stand-in recording, " + durationMillis + " ms\n").getBytes(StandardCharsets.UTF_8));
        outputFile = null;
    }
}
