/*
 * Checks the SDK log engine and the disk-usage policies of a managed folder. The first test
 * restarts the engine, waits for its log book, archives the log folder through DJISDKManager, and
 * then sees the upload fail while the archive is kept. prune() fills a fresh cache subfolder with
 * four files of set ages and runs one policy over it, so each policy test compares the names that
 * remain. Callback answers are awaited with waitFor because they are delivered later.
 */
package dji.internal.sdklogs;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.ServiceTest;
import dji.internal.sdklogs.file.DJIManagedFolder;
import dji.internal.sdklogs.file.policies.DJIAgeDiskUsagePolicy;
import dji.internal.sdklogs.file.policies.DJICountDiskUsagePolicy;
import dji.internal.sdklogs.file.policies.DJIDiskUsagePolicyProtocol;
import dji.internal.sdklogs.file.policies.DJIRemainingDiskUsagePolicy;
import dji.internal.sdklogs.file.policies.DJISizeDiskUsagePolicy;
import dji.internal.sdklogs.file.policies.DJIZipDiskUsagePolicy;
import dji.sdk.sdkmanager.DJISDKManager;
import rx.Observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SdkLogsTest extends ServiceTest {
    /**
     * The L keeps the arithmetic in long: 40 * DAY is 3456000000 ms, which is beyond the int
     * range.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Numbers prune's subfolders. JUnit makes a new test instance for each method, so every test's
     * first prune uses managed0.
     */
    private int folders;

    /** Waits for the callback's answer (the dispatcher delivers it later). */
    private DJIError answer(final DJIError[] result, final boolean[] answered) {
        waitFor("the callback", new Callable<Boolean>() {
            public Boolean call() {
                return answered[0];
            }
        });
        return result[0];
    }

    /**
     * The error is stored before the flag, so once answered[0] is true, result[0] already holds
     * the answer.
     */
    private static DJICommonCallbacks.DJICompletionCallback recorder(final DJIError[] result, final boolean[] answered) {
        return new DJICommonCallbacks.DJICompletionCallback() {
            public void onResult(DJIError error) {
                result[0] = error;
                answered[0] = true;
            }
        };
    }

    @Test
    public void theLogBookIsWrittenArchivedAndKeptWhenTheUploadFails() throws Exception {
        // The engine is a singleton: start it anew, as in a new process, under this test's storage.
        DJISDKLogsEngine.getInstance().destroy();
        final File folder = new File(DJISDKLogsEngine.getInstance().getProductLogDirectoryPath());
        waitFor("the log book", new Callable<Boolean>() {
            public Boolean call() throws IOException {
                File[] files = folder.listFiles();
                // listFiles returns null while the folder does not exist yet, and that is treated
                // as an empty folder.
                for (File f : files == null ? new File[0] : files) {
                    if (f.getName().endsWith("_logs.txt") && new String(Files.readAllBytes(f.toPath()), "UTF-8").contains("SDK 3.5.1 log book")) {
                        return true;
                    }
                }
                return false;
            }
        });
        List<String> kinds = new ArrayList<String>();
        for (File f : folder.listFiles()) {
            // The greedy pattern strips everything up to the last underscore; for example,
            // x_metadata.txt becomes metadata.txt.
            kinds.add(f.getName().replaceAll(".*_", ""));
        }
        assertTrue(kinds.toString(), kinds.contains("metadata.txt") && kinds.contains("dark.dat"));

        DJIError[] result = new DJIError[1];
        boolean[] answered = new boolean[1];
        String archive = DJISDKManager.getInstance().archiveLogs(recorder(result, answered));
        assertNull(answer(result, answered));
        ZipFile zip = new ZipFile(archive);
        // The archive holds exactly one entry per file in the log folder.
        assertEquals(folder.list().length, zip.size());
        zip.close();

        // Resetting the flag makes answer wait for the upload's own callback instead of returning
        // at once with the archive's answer.
        answered[0] = false;
        DJISDKManager.getInstance().uploadArchivedLogs(recorder(result, answered));
        assertSame(DJIError.COMMON_EXECUTION_FAILED, answer(result, answered));
        // The failed upload leaves the archive file on disk.
        assertTrue(new File(archive).exists());
    }

    /** Four files of 4000 bytes: a and b 40 and 35 days old, c two days old, d new. */
    private List<String> prune(DJIDiskUsagePolicyProtocol policy) throws IOException {
        // Each call gets a new subfolder, so files from earlier prunes never mix with this one.
        File folder = new File(context.getCacheDir(), "managed" + folders++);
        folder.mkdirs();
        String[] names = {"a", "b", "c", "d"};
        long[] ages = {40 * DAY, 35 * DAY, 2 * DAY, 0};
        for (int i = 0; i < names.length; i++) {
            File f = new File(folder, names[i]);
            FileOutputStream out = new FileOutputStream(f);
            out.write(new byte[4000]);
            out.close();
            // Backdating the modification times gives an oldest-first order of a, b, c, d for the
            // policies to act on.
            f.setLastModified(System.currentTimeMillis() - ages[i]);
        }
        final boolean[] done = new boolean[1];
        // Completion sets done, which waitFor polls. An error fails the test.
        new DJIManagedFolder(folder.getPath(), policy).runPolicies().subscribe(new Observer<Boolean>() {
            public void onCompleted() {
                done[0] = true;
            }

            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            public void onNext(Boolean result) {
            }
        });
        waitFor("the policy", new Callable<Boolean>() {
            public Boolean call() {
                return done[0];
            }
        });
        List<String> left = new ArrayList<String>(Arrays.asList(folder.list()));
        // Sorted so that the result compares against the expected names whatever order the listing
        // returns.
        Collections.sort(left);
        return left;
    }

    @Test
    public void thePoliciesDeleteTheOldestFilesFirst() throws IOException {
        DJICountDiskUsagePolicy count = new DJICountDiskUsagePolicy();
        count.setMaxCount(2);
        // With a maximum of two files out of four, the two oldest, a and b, are deleted.
        assertEquals(Arrays.asList("c", "d"), prune(count));

        DJISizeDiskUsagePolicy size = new DJISizeDiskUsagePolicy();
        // 10 KB holds two 4000-byte files (8000 bytes) but not three (12000), so a and b go.
        size.setMaxSizeInKB(10);
        assertEquals(Arrays.asList("c", "d"), prune(size));

        DJIRemainingDiskUsagePolicy remaining = new DJIRemainingDiskUsagePolicy();
        remaining.setAvailableSize(20000);
        assertEquals(Arrays.asList("c", "d"), prune(remaining));

        // The default age policy keeps c (two days old) and d, and deletes the files that are 35
        // and 40 days old.
        assertEquals(Arrays.asList("c", "d"), prune(new DJIAgeDiskUsagePolicy()));
    }

    @Test
    public void theZipPolicyPacksAnOversizedFolder() throws IOException {
        DJIZipDiskUsagePolicy zip = new DJIZipDiskUsagePolicy();
        // The 16000 bytes exceed 10 KB, so all four files are packed into one zip, which becomes
        // the only file left.
        zip.setMaxSizeInKB(10);
        List<String> left = prune(zip);
        assertEquals(1, left.size());
        assertTrue(left.get(0), left.get(0).endsWith("_UTC.zip"));
        // This is the folder prune just used, because it is this test's first call.
        File folder = new File(context.getCacheDir(), "managed0");
        ZipFile archive = new ZipFile(new File(folder, left.get(0)));
        assertEquals(4, archive.size());
        archive.close();
    }
}
