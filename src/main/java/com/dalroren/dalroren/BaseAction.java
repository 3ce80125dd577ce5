/*
 * Gives actions log lines prefixed by a settable name, debug-only and toast variants, and a pair
 * of timestamps whose difference is the action's duration.
 */
package com.dalroren.dalroren;

public abstract class BaseAction implements Action {

    protected long                                                           startTime = 0;
    protected long                                                           endTime   = 0;
    private String                                                           logName = "";

    // name used as prefix in log messages
    public String getLogName () {
        return this.logName;
    }

    public void setLogName (String logName) {
        this.logName = logName;
    }

    // Logging helpers
    protected void Log (String methodName, String logMessage) {
        // With logName "Hover" and methodName "perform", the line added to the log reads "Hover ->
        // perform: " followed by the message.
        String finalMessage = this.logName + " -> " + methodName + ": " + logMessage;
        Main.logFragment.add(finalMessage);
    }

    protected void LogDebug (String methodName, String logMessage) {
        // Dropped entirely unless Main.Debug is set at call time.
        if (Main.Debug) {
            Log(methodName, logMessage);
        }
    }

    protected void LogToastShort (String methodName, String logMessage) {
        String finalMessage = this.logName + " -> " +  methodName + ": " + logMessage;
        Main.logFragment.add(finalMessage);
        // The toast shows only the bare message, without the name prefix that the log line gets.
        new DalrorenToast(Main.mainActivity, logMessage, true).show();
    }

    protected void LogToastLong (String methodName, String logMessage) {
        String finalMessage = this.logName + " -> " + methodName + ": " + logMessage;
        Main.logFragment.add(finalMessage);
        new DalrorenToast(Main.mainActivity, logMessage, false).show();
    }

    protected void recordStartTime () {
        this.startTime = System.currentTimeMillis();
    }

    protected void recordEndTime () {
        this.endTime = System.currentTimeMillis();
    }

    /**
     * Meaningful only after recordStartTime and then recordEndTime have run; a start of 1000 and
     * an end of 1250 give 250 ms.
     */
    protected long duration () {
        return this.endTime - this.startTime;
    }

}
