/*
 * Three static lookup tables turn an enum constant into a small case number. Each array is indexed
 * by the constant's ordinal and holds 1, 2, 3 and so on, in the order the constants are listed
 * below, so switch code can branch on a plain int.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.camera.DJICameraSettingsDef;
import dji.midware.data.model.P3.CameraPhotoModeData;

class CameraEnumSwitchMap {
    /**
     * Sized to the full enum, so any ordinal is a valid index, and constants not listed below keep
     * the default 0. For example, the entry at CameraContrast.Hard.ordinal() holds 2.
     */
    static final int[] $SwitchMap$dji$common$camera$DJICameraSettingsDef$CameraContrast = new int[DJICameraSettingsDef.CameraContrast.values().length];
    static final int[] $SwitchMap$dji$common$camera$DJICameraSettingsDef$CameraSharpness;
    static final int[] $SwitchMap$dji$midware$data$model$P3$CameraPhotoModeData$PhotoMode;

    static {
        // Each assignment sits in its own try. A constant missing from the enum at run time raises
        // NoSuchFieldError, which then leaves only that entry at 0 instead of failing class
        // initialization.
        try {
            $SwitchMap$dji$common$camera$DJICameraSettingsDef$CameraContrast[DJICameraSettingsDef.CameraContrast.Standard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dji$common$camera$DJICameraSettingsDef$CameraContrast[DJICameraSettingsDef.CameraContrast.Hard.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dji$common$camera$DJICameraSettingsDef$CameraContrast[DJICameraSettingsDef.CameraContrast.Soft.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dji$common$camera$DJICameraSettingsDef$CameraSharpness = new int[DJICameraSettingsDef.CameraSharpness.values().length];
        try {
            $SwitchMap$dji$common$camera$DJICameraSettingsDef$CameraSharpness[DJICameraSettingsDef.CameraSharpness.Standard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dji$common$camera$DJICameraSettingsDef$CameraSharpness[DJICameraSettingsDef.CameraSharpness.Hard.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dji$common$camera$DJICameraSettingsDef$CameraSharpness[DJICameraSettingsDef.CameraSharpness.Soft.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // PhotoMode gets five cases, SINGLE as 1 through TIME as 5, and any other photo mode reads
        // as 0.
        $SwitchMap$dji$midware$data$model$P3$CameraPhotoModeData$PhotoMode = new int[CameraPhotoModeData.PhotoMode.values().length];
        try {
            $SwitchMap$dji$midware$data$model$P3$CameraPhotoModeData$PhotoMode[CameraPhotoModeData.PhotoMode.SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dji$midware$data$model$P3$CameraPhotoModeData$PhotoMode[CameraPhotoModeData.PhotoMode.HDR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dji$midware$data$model$P3$CameraPhotoModeData$PhotoMode[CameraPhotoModeData.PhotoMode.BURST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dji$midware$data$model$P3$CameraPhotoModeData$PhotoMode[CameraPhotoModeData.PhotoMode.AEB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dji$midware$data$model$P3$CameraPhotoModeData$PhotoMode[CameraPhotoModeData.PhotoMode.TIME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
