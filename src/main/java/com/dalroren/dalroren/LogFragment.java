package com.dalroren.dalroren;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Keeps a timestamped log that survives configuration changes, shows it in a TextView and can
 * write it to files in the Documents folder.
 */
public class LogFragment extends Fragment implements Handler.Callback {
    private ArrayList<Pair<Date,String>> logEntries = new ArrayList<>(); // Timestamped log entries
    private DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(); // Time formatting pattern
    /**
     * UTC ISO-8601 pattern for file names. Its output is always 24 characters, so each log file
     * name is 32 characters long.
     */
    SimpleDateFormat isoTimeFormat = null;
    private TextView logTextView; // The TextView used to display the log
    private FileOutputStream appendFileStream = null; // When != null, add() also writes each entry to this stream

    /**
     * While paused, entries are still recorded and written to the append file. Only TextView
     * updates are dropped.
     */
    private boolean paused = false; // Set by the pause/resume methods, display updates while paused are ignored
    public synchronized boolean isPaused() { return paused; }
    public synchronized void setPaused(boolean paused) { this.paused = paused; }

    // The handler manages concurrency for the TextView member widget
    private Handler logHandler = new Handler(this);
    /**
     * Message codes: appendText and setText carry a String in obj, clearText carries nothing.
     */
    private final int appendText = 1;
    private final int setText = 2;
    private final int clearText = 3;
    @Override
    public boolean handleMessage(Message msg) {
        // A dropped message is never retried. onResume and resume() rebuild the whole text through
        // refresh().
        if( logTextView != null && isPaused() == false ) {
            if( msg.what == appendText )
                logTextView.append((String)msg.obj);
            if( msg.what == setText )
                logTextView.setText((String)msg.obj);
            if( msg.what == clearText )
                logTextView.setText("");
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }


    public LogFragment() {
        isoTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        isoTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retained so logEntries and appendFileStream outlive activity recreation. Only
        // logTextView is rebound in onCreateView.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_log, container, false);

        logTextView = (TextView)rootView.findViewById(R.id.logTextView);
        logTextView.setMovementMethod(new ScrollingMovementMethod());

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.log, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        if( item.getItemId() == R.id.clearLogMenuitem) {
            logEntries.clear();
            // This writes to the TextView directly rather than through logHandler.
            logTextView.setText("");
        }

        if( item.getItemId() == R.id.saveLogMenuitem) {
            save();
        }

        // Returns true for every item, handled or not.
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (this) {
            closeStream(appendFileStream);
            appendFileStream = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refresh the display
        refresh();
    }


    // Add a log entry to the end of the current list with the current timestamp,
    // the display is not updated while the fragment is paused
    public synchronized void add(String entry) {
        Date currentTime = new Date();

        Pair<Date, String> dateStringPair = new Pair<>(currentTime, entry);
        logEntries.add(dateStringPair);


        String text = dateTimeInstance.format(currentTime) + ": " + entry + "\n";

        // Check if the log is being appended and opened
        if (appendFileStream != null) {
            try {
                // getBytes() uses the platform default charset.
                appendFileStream.write(text.getBytes());
            } catch (IOException e) {
                // Could not append, stop appending and log the error
                closeStream(appendFileStream);
                appendFileStream = null;
                add("LogFragment -> save: ERR: " + e.toString());
                // The failed entry stays in logEntries but is not sent to the TextView until the
                // next refresh.
                return;
            }
        }

        // Add to the TextView
        if( isResumed() )
            logHandler.obtainMessage(appendText, text).sendToTarget();

    }

    // Clear the log entries and update the display
    public synchronized void clear() {
        logEntries.clear();

        // Clear the text view
        if( isResumed() )
            logHandler.obtainMessage(clearText).sendToTarget();
    }

    private void refresh() {
        // Set TextView contents
        logHandler.obtainMessage(setText, this.toString()).sendToTarget();
    }

    private void closeStream(FileOutputStream stream) {
        if (stream == null)
            return;
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }


    public synchronized void pause() {
        // Logged before pausing so this entry still reaches the display.
        add("LogFragment -> pause: Logging fragment paused");
        setPaused(true);
    }

    public synchronized void resume() {
        // Unpaused first, otherwise handleMessage would drop the refresh.
        setPaused(false);

        if (isResumed())
            refresh();

        // Added after refresh, so it is appended to the rebuilt text rather than included in it.
        add("LogFragment -> resume: Logging fragment resumed");
    }

    // Returns the log as a string, with one log entry per line terminated with a newline
    @Override
    public synchronized String toString() {
        String newText = "";
        for (Pair<Date, String> dateStringPair : logEntries) {
            newText += dateTimeInstance.format(dateStringPair.first) + ": " + dateStringPair.second + "\n";
        }
        return newText;
    }

    // Add the current log as a new log entry in JSON format
    public synchronized void toJson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.setPrettyPrinting().create();
        // The list is serialized before this new entry joins it.
        add(gson.toJson(logEntries));
    }

    // Open a new log file, write the current log contents to it and
    // append every subsequent entry to it
    public synchronized void setAppendMode() {

        // Check if the external storage is writable
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            add("LogFragment -> save: External storage media is not writable, cannot save logs");
        } else {
            // Get the log directory, create it if necessary
            File logDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Dalroren/Logs");
            if (logDirectory.mkdirs())
                add("LogFragment -> setAppendMode: Created the Dalroren directory in Documents folder");
            if (!logDirectory.isDirectory()) {
                add("LogFragment -> setAppendMode: Could not create the Dalroren/Logs directory in Documents folder");
            } else {
                String logFilename = "log-" + isoTimeFormat.format(new Date()) + ".txt";
                FileOutputStream tmpAppendFileStream;
                try {
                    tmpAppendFileStream = new FileOutputStream(new File(logDirectory, logFilename));
                } catch (FileNotFoundException e) {
                    add("LogFragment -> setAppendMode: ERR: " + e.toString());
                    return;
                }
                try {
                    // The existing log is written first. The stream is published afterwards, so
                    // these entries are not written twice.
                    tmpAppendFileStream.write(toString().getBytes());
                } catch (IOException e) {
                    add("LogFragment -> setAppendMode: ERR: " + e.toString());
                    closeStream(tmpAppendFileStream);
                    return;
                }

                closeStream(appendFileStream);
                appendFileStream = tmpAppendFileStream;

                // The stream is already set, so this entry is the first one appended to the file.
                add("LogFragment -> setAppendMode: Appending log to " + logFilename);
            }
        }

    }

    // Save the current log content to a file, does nothing if append mode is active
    public synchronized void save() {

        // While append mode is active, the log is already going to a file, so nothing is saved.
        if( appendFileStream == null) {
            // Check if the external storage is writable
            String state = Environment.getExternalStorageState();
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                add("LogFragment -> save: External storage media is not writable, cannot save logs");
            } else {
                // Get the log directory, create it if necessary
                File logDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Dalroren");
                if (logDirectory.mkdirs())
                    add("LogFragment -> save: Created the Dalroren directory in Documents folder");
                if (!logDirectory.isDirectory()) {
                    add("LogFragment -> save: Could not create the Dalroren directory in Documents folder");
                } else {
                    String logFilename = "log-" + isoTimeFormat.format(new Date()) + ".txt";
                    FileOutputStream logOutputFileStream;
                    try {
                        logOutputFileStream = new FileOutputStream(new File(logDirectory, logFilename));
                    } catch (FileNotFoundException e) {
                        add("LogFragment -> save: ERR: " + e.toString());
                        return;
                    }
                    try {
                        logOutputFileStream.write(toString().getBytes());
                        // Closed here after a successful write, or in the catch on failure.
                        logOutputFileStream.close();
                    } catch (IOException e) {
                        closeStream(logOutputFileStream);
                        add("LogFragment -> save: ERR: " + e.toString());
                        return;
                    }

                    add("LogFragment -> save: Log saved to " + logFilename);
                }
            }
        }
    }

}
