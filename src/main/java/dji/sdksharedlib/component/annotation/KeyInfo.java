package dji.sdksharedlib.component.annotation;

import dji.sdksharedlib.hardware.abstractions.DJISDKCacheUpdateType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a key of a catalog: its value type, its access bits (1 read, 2 write) and how it is
 * updated.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface KeyInfo {
    Class type();

    int access();

    DJISDKCacheUpdateType updateType();
}
