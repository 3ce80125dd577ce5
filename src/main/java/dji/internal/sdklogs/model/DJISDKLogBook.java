/*
 * Buffers log entries in memory and writes them, per session, into three files in the product log
 * directory: a plain log file, a metadata file, and a dark file whose first line is the session
 * AES key wrapped with an RSA public key, followed by one encrypted Base64 line per entry.
 * createLogFilesIfNeeded must run first, because it names and creates the files, generates the key
 * and sets the ready flag; until then the append methods write nothing and report true. addEntry
 * counts entries and starts saveToDiskWithCompletion when the save threshold is reached. That
 * method empties the queue, sends entries that have a pack to the dark file and the rest to the
 * log file, and rewrites the metadata with an encrypted hash of the log file.
 */
package dji.internal.sdklogs.model;

import android.text.TextUtils;
import android.util.Base64;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.analytics.helper.DJIAnalyticsHeaderManager;
import dji.internal.sdklogs.DJISDKLogsEngine;
import dji.log.DJILog;
import dji.sdk.sdkmanager.DJISDKManager;
import dji.sdk.util.FileUtils;
import rx.Observable;
import rx.Observer;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class DJISDKLogBook {
    /**
     * Base64 text of an X.509-encoded RSA public key; createRSAPublicKey decodes it to wrap the
     * session AES key.
     */
    private static final String RSA_PUBLIC_KEY = "" +
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAy2lB/iaW3KSx8IR2H74g\n" +
            "k25qQqwRA1eNa7kAjGQ7mswtkcVayF2ftP7xSDeOvlmzoBpzvB6dopZbF5qcVYlk\n" +
            "RN330ao6P09tnZ7416eB91fF1jWivo+y0uSvIP1+rv93r5aJOnMoCTRmaBIira0a\n" +
            "++/mCsp800Lp5/qUViGdSUpNzMRn7f7d99bgEbOXPu2Ig0zIelbLL1vAuepaOQKf\n" +
            "7lpvQVNpl4IhoIvWI7KvOahMuNKVzAfNa53N1vNGT1F/o0sqvun/AfejX7pQog0D\n" +
            "58WvHpySXlQOtbLCvmoaZFyVos8dCgmRRCGxE4VG45Lt0teK1I2vFVYLwNyXbNtK\n" +
            "uQIDAQAB";
    private static final String TAG = "DJISDKLogBook";
    public String bookName;
    private String sessionID;
    //Queues
    private ConcurrentLinkedQueue<DJISDKLogEntry> logEntries = new ConcurrentLinkedQueue<>();
    /**
     * Thresholds derive from this value: a save starts at 100 counted entries, and past 1000 (100
     * * 10) addEntry evicts the oldest entry for each one it adds.
     */
    private int entriesCountBeforeSave = 100;
    private int entriesMaxCount = entriesCountBeforeSave * 10;
    private int entriesCountBeforeZip = entriesMaxCount * 10;
    //Encryption
    private boolean shouldEncrypt = true;
    /**
     * Set only by createDarkFileIfNeeded; while it is null, encryptStringUsingAESKeyIfNeeded
     * Base64-encodes plain bytes instead of ciphertext.
     */
    private SecretKey AESClearKey = null;
    private String signedAESKey;
    //Files
    private boolean isReadyToWrite = false;
    /**
     * Public so other code can hold the same lock that writeStringToFile takes around each file
     * write.
     */
    public final Object fileWritingLock = new Object();
    private String metadataFilePath = "";
    String logFilePath = "";
    private String darkFilePath = "";
    private String metadataFileName = "";
    private String darkFileName = "";
    private String logFileName = "";
    /**
     * Counted separately from the queue: addEntry increments it and removeFirstEntry decrements
     * it.
     */
    private int entryCounter = 0;
    /**
     * One bounded buffer per file path, created by writeLogFile with the capacity given on the
     * first call for that path.
     */
    private ConcurrentHashMap<String, Collection<String>> logWritingBufMap = new ConcurrentHashMap<>();

    /**
     * Flushes every non-empty buffer in turn; writeBufToFile leaves a buffer untouched when its
     * file does not exist.
     */
    private void clearFileWritingBuffers(ConcurrentHashMap<String, Collection<String>> fileWritingBufMap) {
        if (fileWritingBufMap != null) {
            for (String filePath : fileWritingBufMap.keySet()) {
                Collection<String> writingBuf = (Collection) fileWritingBufMap.get(filePath);
                if (writingBuf != null && !writingBuf.isEmpty()) {
                    writeBufToFile(filePath, writingBuf);
                }
            }
        }
    }

    /**
     * Reads every line, then joins them with "\n" and adds no trailing newline, so "a\nb\n" comes
     * back as "a\nb" and an empty stream gives "".
     */
    private String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        List<String> list = new ArrayList();
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            list.add(line);
        }
        reader.close();
        for (int i = 0; i < list.size(); i++) {
            sb.append((String) list.get(i));
            if (i != list.size() - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    private Key createRSAPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Flag 2 is Base64.NO_WRAP; the decoded bytes are the X.509 key spec that KeyFactory turns
        // into the public key.
        byte[] decoded = Base64.decode(RSA_PUBLIC_KEY.getBytes(), 2);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
    }

    private byte[] encryptSecretKeyUsingPublicKey(SecretKey secretKey, Key publicKey) {
        byte[] cipherText = null;
        try {
            // Uses the "BC" provider with PKCS#1 padding; mode 1 is Cipher.ENCRYPT_MODE. Any
            // failure is logged and the method returns null, which createDarkFileIfNeeded turns
            // into an empty key line.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
            cipher.init(1, publicKey);
            cipherText = cipher.doFinal(secretKey.getEncoded());
        } catch (Exception e) {
            DJILog.e(TAG, "Error encrypting secret key " + e.getMessage());
        }
        return cipherText;
    }

    private boolean fileExistsAtPath(String filePath) {
        File f = new File(filePath);
        return f.exists() && !f.isDirectory();
    }

    /**
     * Returns the SHA-1 of the log file, or "" when the file is missing or hashing throws.
     */
    private String getClearHashForLogFile() {
        if (fileExistsAtPath(this.logFilePath)) {
            try {
                return FileUtils.getSHA1HashValueOfAFile(this.logFilePath);
            } catch (Exception e) {
                DJILog.e(TAG, "Failed to create SHA for file");
            }
        }
        return "";
    }

    private String getStringFromFile(String filePath) throws Exception {
        File fl = new File(filePath);
        FileInputStream fin = new FileInputStream(fl);
        String ret = convertStreamToString(fin);
        fin.close();
        return ret;
    }

    /**
     * Appends strings from the head of the buffer one by one and removes each after it is written;
     * nothing happens if the file is absent, and an IOException stops the loop with the rest still
     * buffered.
     */
    private void writeBufToFile(String filePath, Collection<String> writingBuf) {
        if ((filePath != null) && (writingBuf != null) && (!writingBuf.isEmpty()) && (fileExistsAtPath(filePath))) {
            try {
                while (!writingBuf.isEmpty()) {
                    String obj = writingBuf.iterator().next();
                    writeStringToFile(filePath, writingBuf.iterator().next(), true);
                    writingBuf.remove(obj);
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * If the buffer is full, it is flushed to disk and the add is retried once; a second failure
     * is ignored. With toBuf false, the buffer is written out straight away.
     */
    private void writeLogFile(String filePath, String content, int bufSize, boolean toBuf) {
        if ((filePath != null) && (content != null)) {
            Collection<String> writingBuf = this.logWritingBufMap.get(filePath);
            if (writingBuf == null) {
                writingBuf = new ArrayBlockingQueue<>(bufSize);
                this.logWritingBufMap.put(filePath, writingBuf);
            }
            try {
                writingBuf.add(content);
            } catch (IllegalStateException e) {
                writeBufToFile(filePath, writingBuf);
                try {
                    writingBuf.add(content);
                } catch (IllegalStateException ignored) {
                }
            }
            if (!toBuf) {
                writeBufToFile(filePath, writingBuf);
            }
        }
    }

    /**
     * Empty or null content is skipped. Appending writes through a UTF-8 writer, while overwriting
     * uses FileWriter with the platform default charset.
     */
    private void writeStringToFile(String path, String content, boolean append) throws IOException {
        if (!TextUtils.isEmpty(content)) {
            synchronized (this.fileWritingLock) {
                if (append) {
                    Writer outputWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path, true), "UTF-8"));
                    outputWriter.write(content);
                    outputWriter.flush();
                    outputWriter.close();
                } else {
                    FileWriter fstream = new FileWriter(path, false);
                    fstream.write(content);
                    fstream.flush();
                    fstream.close();
                }
            }
        }
    }

    /**
     * Entries without a timestamp are rejected. Once entryCounter is over 1000, each new entry
     * evicts the head and no save is started, which can only happen when saves have not been
     * draining the queue, for example before the book is ready. When ready, the 100th entry
     * triggers a save, whose drain brings the counter back down.
     */
    public void addEntry(DJISDKLogEntry entry) {
        if (TextUtils.isEmpty(entry.getTimeStamp())) {
            DJILog.e(TAG, "Can not add entry without a timestamp");
        } else if (this.entryCounter > this.entriesMaxCount) {
            removeFirstEntry();
            this.logEntries.add(entry);
            this.entryCounter += 1;
        } else {
            this.logEntries.add(entry);
            this.entryCounter += 1;
            if ((this.isReadyToWrite) && (this.entryCounter >= this.entriesCountBeforeSave)) {
                saveToDiskWithCompletion(null);
            }
        }
    }

    /**
     * Each entry's writable description is encrypted, Base64-encoded and appended with a newline,
     * so the result emits one Boolean per entry. The trampoline scheduler runs the writes on the
     * subscribing thread.
     */
    public Observable<Boolean> appendToDarkFileEntries(List<DJISDKLogEntry> darkEntries) {
        if (!this.isReadyToWrite) {
            return Observable.just(Boolean.valueOf(true));
        }
        return Observable.from(darkEntries).flatMap(new Func1<DJISDKLogEntry, Observable<Boolean>>() {
            public Observable<Boolean> call(DJISDKLogEntry entry) {
                return FileUtils.createFileAtPath(DJISDKLogBook.this.getDarkFilePath(), String.format("%s\n", new Object[]{DJISDKLogBook.this.encryptStringUsingAESKeyIfNeeded(entry.getWritableDescription())}), true);
            }
        }).subscribeOn(Schedulers.trampoline());
    }

    /**
     * Appends each entry's writable description unencrypted, adding no separator of its own.
     */
    public Observable<Boolean> appendToLogFileEntries(List<DJISDKLogEntry> logEntries) {
        if (!this.isReadyToWrite) {
            return Observable.just(Boolean.valueOf(true));
        }
        return Observable.from(logEntries).flatMap(new Func1<DJISDKLogEntry, Observable<Boolean>>() {
            public Observable<Boolean> call(DJISDKLogEntry logEntry) {
                return FileUtils.createFileAtPath(DJISDKLogBook.this.logFilePath, logEntry.getWritableDescription(), true);
            }
        }).subscribeOn(Schedulers.trampoline());
    }

    public void clearFileWritingBuffers() {
        clearFileWritingBuffers(this.logWritingBufMap);
    }

    // The dark file starts with the session AES key, encrypted with the RSA public key.
    public void createDarkFileIfNeeded() {
        // Runs only when the dark file is missing, so an existing dark file keeps its first line
        // and no new key is made.
        if (!FileUtils.fileExistsAtPath(this.darkFilePath)) {
            try {
                KeyGenerator kgen = KeyGenerator.getInstance("AES");
                // A 256-bit AES key; if generation throws, AESClearKey is left as it was.
                kgen.init(256);
                this.AESClearKey = kgen.generateKey();
            } catch (Exception e) {
                DJILog.e(TAG, "Error generating AES Key " + e.getMessage());
            }
            byte[] encrypted = null;
            try {
                encrypted = encryptSecretKeyUsingPublicKey(this.AESClearKey, createRSAPublicKey());
            } catch (NoSuchAlgorithmException e) {
                DJILog.e(TAG, "Error generating RSA public Key " + e.getMessage());
            } catch (InvalidKeySpecException e) {
                DJILog.e(TAG, "Error generating RSA public Key " + e.getMessage());
            }
            // NO_WRAP keeps the wrapped key on one line so it stays the file's first line; a
            // failed wrap writes an empty line instead.
            this.signedAESKey = String.format("%s\n", encrypted == null ? "" : Base64.encodeToString(encrypted, 2));
            // Written with append false so the key line always starts the file.
            FileUtils.createFileAtPath(this.darkFilePath, this.signedAESKey, false).subscribe(DJISDKLogsEngine.EMPTY_OBSERVER);
        }
    }

    public void createLogFileIfNeededAtPath(String filePath) {
        FileUtils.createFileIfNeededAtPath(filePath).subscribe(DJISDKLogsEngine.EMPTY_OBSERVER);
    }

    public void createLogFilesIfNeeded() {
        // Uses the analytics session ID, or a random UUID when that is empty.
        this.sessionID = DJIAnalyticsHeaderManager.getInstance().getRegisteredSessionId();
        if (TextUtils.isEmpty(this.sessionID)) {
            this.sessionID = UUID.randomUUID().toString();
        }
        // With session "S" and timestamp "T", the files become S_T_metadata.txt, S_T_logs.txt and
        // S_T_dark.dat in the product log directory.
        this.bookName = String.format("%s_%s", new Object[]{this.sessionID, DJISDKLogsEngine.getUTCTimeStamp()});
        this.metadataFileName = String.format("%s_metadata.txt", new Object[]{this.bookName});
        this.metadataFilePath = String.format("%s/%s", new Object[]{DJISDKLogsEngine.getInstance().getProductLogDirectoryPath(), this.metadataFileName});
        createLogFileIfNeededAtPath(this.metadataFilePath);
        this.logFileName = String.format("%s_logs.txt", new Object[]{this.bookName});
        this.logFilePath = String.format("%s/%s", new Object[]{DJISDKLogsEngine.getInstance().getProductLogDirectoryPath(), this.logFileName});
        createLogFileIfNeededAtPath(this.logFilePath);
        this.darkFileName = String.format("%s_dark.dat", new Object[]{this.bookName});
        this.darkFilePath = String.format("%s/%s", new Object[]{DJISDKLogsEngine.getInstance().getProductLogDirectoryPath(), this.darkFileName});
        // darkFilePath must be set before this call, and the ready flag is set only after every
        // path exists.
        createDarkFileIfNeeded();
        setReadyToWrite(true);
    }

    /**
     * AES in CBC mode with PKCS7 padding from the "BC" provider, using a fresh 16-byte IV array
     * ('\020' is 16). The output is Base64 with NO_WRAP, so each entry stays on one line; an
     * encryption error returns "".
     */
    public String encryptStringUsingAESKeyIfNeeded(String content) {
        byte[] cipherText = null;
        if ((this.shouldEncrypt) && (this.AESClearKey != null)) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
                IvParameterSpec ivSpec = new IvParameterSpec(new byte['\020']);
                cipher.init(1, this.AESClearKey, ivSpec);
                cipherText = cipher.doFinal(content.getBytes());
            } catch (Exception e) {
                DJILog.e(TAG, "Error encrypting secret key " + e.getMessage());
            }
        } else {
            cipherText = content.getBytes();
        }
        return cipherText == null ? "" : Base64.encodeToString(cipherText, 2);
    }

    /**
     * Reports the live queue size, not entryCounter.
     */
    public int entryCount() {
        return this.logEntries.size();
    }

    public String getDarkFileName() {
        return this.darkFileName;
    }

    public String getDarkFilePath() {
        return this.darkFilePath;
    }

    public DJISDKLogEntry getFirstEntry() {
        return (DJISDKLogEntry) this.logEntries.peek();
    }

    public String getLogFileName() {
        return this.logFileName;
    }

    public String getLogFilePath() {
        return this.logFilePath;
    }

    /**
     * Sets the log file hash on the shared metadata instance, encrypted when a key exists, before
     * serializing it to JSON.
     */
    public String getMetadataFileContent() {
        DJISDKLogMetadata metadata = DJISDKLogMetadata.getInstance();
        metadata.setLogFileHash(encryptStringUsingAESKeyIfNeeded(getClearHashForLogFile()));
        return metadata.getJSONRepresentation();
    }

    public String getMetadataFileName() {
        return this.metadataFileName;
    }

    public String getMetadataFilePath() {
        return this.metadataFilePath;
    }

    public String getSignedAESKey() {
        return this.signedAESKey;
    }

    /**
     * Reads the whole file; any failure, including a missing file, is reported as
     * MEDIA_NO_SUCH_FILE. A null callback skips the read.
     */
    public void readDarkFileFromDisk(DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        if (callback != null) {
            try {
                callback.onSuccess(getStringFromFile(getDarkFilePath()));
            } catch (Exception e1) {
                callback.onFailure(DJIError.MEDIA_NO_SUCH_FILE);
            }
        }
    }

    public void readLogFileFromDisk(DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        if (callback != null) {
            try {
                callback.onSuccess(getStringFromFile(this.logFilePath));
            } catch (Exception e1) {
                callback.onFailure(DJIError.MEDIA_NO_SUCH_FILE);
            }
        }
    }

    public void readMetadataFromDisk(DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        if (callback != null) {
            try {
                callback.onSuccess(getStringFromFile(getMetadataFilePath()));
            } catch (Exception e1) {
                callback.onFailure(DJIError.MEDIA_NO_SUCH_FILE);
            }
        }
    }

    /**
     * Returns null when the queue is empty.
     */
    public DJISDKLogEntry removeFirstEntry() {
        this.entryCounter -= 1;
        return (DJISDKLogEntry) this.logEntries.poll();
    }

    /**
     * Overwrites the metadata file with fresh content. The callback runs only on completion;
     * errors are swallowed, and nothing runs, callback included, before the book is ready.
     */
    public void saveToDiskMetadata(final DJICommonCallbacks.DJICompletionCallback callback) {
        if (this.isReadyToWrite) {
            FileUtils.createFileAtPath(this.metadataFilePath, getMetadataFileContent(), false).subscribe(new Observer<Boolean>() {
                public void onCompleted() {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }

                public void onError(Throwable e) {
                }

                public void onNext(Boolean aBoolean) {
                }
            });
        }
    }

    public void saveToDiskWithCompletion(final DJICommonCallbacks.DJICompletionCallback callback) {
        // Metadata is rewritten before the queue is drained, so its hash reflects the log file
        // before this batch is appended.
        saveToDiskMetadata(null);
        List<DJISDKLogEntry> logEntries = new ArrayList();
        List<DJISDKLogEntry> darkEntries = new ArrayList();
        // Drains the queue through removeFirstEntry so entryCounter falls along with the queue.
        while (!this.logEntries.isEmpty()) {
            DJISDKLogEntry entry = removeFirstEntry();
            if (entry != null) {
                if (entry.getPack() != null) {
                    darkEntries.add(entry);
                } else {
                    logEntries.add(entry);
                }
            }
        }
        final List<DJISDKLogEntry> finalDarkEntries = darkEntries;
        // Dark entries are appended only after every log entry append completes, which keeps the
        // two writes in order.
        Observable<Boolean> ops = appendToLogFileEntries(logEntries).doOnCompleted(new Action0() {
            public void call() {
                DJISDKLogBook.this.appendToDarkFileEntries(finalDarkEntries).subscribeOn(Schedulers.trampoline()).subscribe(new Action1<Boolean>() {
                    // Fires once per Boolean from the dark appends: once per dark entry when
                    // ready, once with true when not ready, and not at all when a ready book has
                    // no dark entries.
                    public void call(Boolean success) {
                        if (callback != null) {
                            if (success.booleanValue()) {
                                callback.onResult(null);
                            } else {
                                callback.onResult(DJIError.COMMON_EXECUTION_FAILED);
                            }
                        }
                    }
                });
            }
        });
        // The subscription is handed to the SDK manager, which holds it.
        DJISDKManager.getInstance().addSubscription(ops.subscribeOn(Schedulers.trampoline()).subscribe(DJISDKLogsEngine.EMPTY_OBSERVER));
    }

    /**
     * Setting this true before the file paths exist would let saves target empty paths.
     */
    public void setReadyToWrite(boolean readyToWrite) {
        this.isReadyToWrite = readyToWrite;
    }
}
