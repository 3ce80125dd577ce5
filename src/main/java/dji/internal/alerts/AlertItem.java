/*
 * Holds one immutable alert made of a severity level, a title, an optional detail text, a
 * persistent marker and a long flag. The nested enum maps each level to a packed ARGB colour.
 */
package dji.internal.alerts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class AlertItem {
    private final AlertLevel level;
    private final String title;
    private final String detail;
    private final boolean persistent;
    private final long flag;

    /**
     * Detail-style alert: persistent is always false and flag is always 0 for items built here.
     */
    public AlertItem(@NonNull AlertItem.AlertLevel level, @NonNull String title, @Nullable String detail) {
        this.detail = detail;
        this.title = title;
        this.level = level;
        persistent = false;
        flag = 0;
    }

    /**
     * Flag-style alert: detail is always set to null, so getDetail returns null for every item
     * built with this constructor.
     */
    public AlertItem(@NonNull AlertItem.AlertLevel level, boolean persistent, @NonNull String title, long flag){
        this.level = level;
        this.title = title;
        detail = null;
        this.persistent = persistent;
        this.flag = flag;
    }

    public AlertItem.AlertLevel getLevel() {
        return level;
    }

    public String getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public long getFlag() {return flag;}

    public enum AlertLevel {
        GRAY(0xFF888888),
        GREEN(0xFF00FF00),
        YELLOW(0xFFFFFF00),
        RED(0xFFFF0000);

        /**
         * Colour packed as 0xAARRGGBB. Every constant uses alpha 0xFF, so all four colours are
         * fully opaque.
         */
        private final int argb;

        AlertLevel(int argb) {
            this.argb = argb;
        }

        public int getArgb() {
            return argb;
        }
    }
}
