package com.prilaria.documentreaderandmanagers;

import android.app.Activity;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import stubs.VendorServer;

// The start: runs the app's launcher activity in Robolectric over a copy of the folder DIR as the phone's
// storage, grants the storage permission as the user would and prints what the screen shows.
//   mvn -q test -Dtest=AppStart -Dstorage=DIR
// (not named *Test, so the plain test run leaves it out)
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        // The storage property is required: without it Paths.get gets null and the start fails.
        final Path from = Paths.get(System.getProperty("storage")).toAbsolutePath();
        final Path to = Environment.getExternalStorageDirectory().toPath();
        // Only regular files are copied, each under the same relative path, with its folders made
        // first. The storage is emptied before each run, so no copy meets an existing file.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(file)) {
                    Files.createDirectories(to.resolve(from.relativize(file)).getParent());
                    Files.copy(file, to.resolve(from.relativize(file)));
                }
            }
        }
        // Stopped in finally so a failing launch still shuts it down.
        VendorServer vendorServer = new VendorServer(new File("stubs/vendor"));
        try {
            Activity activity = launch();
            System.out.println(activity.getTitle());
            for (String row : rows(activity)) {
                System.out.println("  " + row);
            }
        } finally {
            vendorServer.stop();
        }
    }
}
