package dji.common.camera;

/**
 * The camera's settings. Each enum's value() is the protocol value the camera uses, and find(int) turns a
 * reported value back into the constant, or Unknown.
 */
public class DJICameraSettingsDef {

    /** Work mode of the camera. */
    public enum CameraMode {
        ShootPhoto(0),
        RecordVideo(1),
        Playback(2),
        MediaDownload(4),
        Broadcast(5),
        Unknown(255);

        private final int value;

        CameraMode(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraMode find(int value) {
            for (CameraMode item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** How one press of the shutter shoots. */
    public enum CameraShootPhotoMode {
        Single,
        HDR,
        Burst,
        AEB,
        Interval;
    }

    /** Whether file numbering restarts on a new card or continues. */
    public enum CameraFileIndexMode {
        Reset,
        Sequence;
    }

    /** File format of photos (the pushed image format: 0 RAW, 1 JPEG, 2 both). */
    public enum CameraPhotoFileFormat {
        RAW(0),
        JPEG(1),
        RAWAndJPEG(2),
        Unknown(255);

        private final int value;

        CameraPhotoFileFormat(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraPhotoFileFormat find(int value) {
            for (CameraPhotoFileFormat item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** JPEG quality of photos. */
    public enum CameraPhotoQuality {
        Normal(0),
        Fine(1),
        Excellent(2),
        Unknown(255);

        private final int value;

        CameraPhotoQuality(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraPhotoQuality find(int value) {
            for (CameraPhotoQuality item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Aspect ratio of photos. */
    public enum CameraPhotoAspectRatio {
        Ratio_4_3,
        Ratio_16_9,
        Ratio_3_2;
    }

    /** Number of photos in a burst; value() is the count. */
    public enum CameraPhotoBurstCount {
        BurstCount_3(3),
        BurstCount_5(5),
        BurstCount_7(7),
        BurstCount_10(10),
        BurstCount_14(14),
        Unknown(255);

        private final int value;

        CameraPhotoBurstCount(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    /** What a time-lapse keeps: the video only, or the photos as well. */
    public enum CameraPhotoTimeLapseFileFormat {
        Video,
        JPEGAndVideo;
    }

    /** ISO of the camera. */
    public enum CameraISO {
        Auto(0),
        ISO_100(1),
        ISO_200(2),
        ISO_400(3),
        ISO_800(4),
        ISO_1600(5),
        ISO_3200(6),
        ISO_6400(7),
        ISO_12800(8),
        ISO_25600(9),
        Unknown(255);

        private final int value;

        CameraISO(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraISO find(int value) {
            for (CameraISO item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** White balance preset. */
    public enum CameraWhiteBalance {
        Auto(0),
        Sunny(1),
        Cloudy(2),
        WaterSurface(3),
        IndoorIncandescent(4),
        IndoorFluorescent(5),
        CustomColorTemperature(6),
        Unknown(255);

        private final int value;

        CameraWhiteBalance(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraWhiteBalance find(int value) {
            for (CameraWhiteBalance item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Exposure metering mode. */
    public enum CameraMeteringMode {
        Center(0),
        Average(1),
        Spot(2),
        Unknown(255);

        private final int value;

        CameraMeteringMode(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraMeteringMode find(int value) {
            for (CameraMeteringMode item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Exposure mode. */
    public enum CameraExposureMode {
        Program(1),
        ShutterPriority(2),
        AperturePriority(3),
        Manual(4),
        Unknown(255);

        private final int value;

        CameraExposureMode(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraExposureMode find(int value) {
            for (CameraExposureMode item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Exposure compensation, N for minus and P for plus (N_0_7 is -0.7 EV). value() counts thirds of an EV
     * from -5 EV at 1, so 0 EV is 16. */
    public enum CameraExposureCompensation {
        N_3_0(7),
        N_2_7(8),
        N_2_3(9),
        N_2_0(10),
        N_1_7(11),
        N_1_3(12),
        N_1_0(13),
        N_0_7(14),
        N_0_3(15),
        N_0_0(16),
        P_0_3(17),
        P_0_7(18),
        P_1_0(19),
        P_1_3(20),
        P_1_7(21),
        P_2_0(22),
        P_2_3(23),
        P_2_7(24),
        P_3_0(25),
        Unknown(255);

        private final int value;

        CameraExposureCompensation(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraExposureCompensation find(int value) {
            for (CameraExposureCompensation item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Aperture; value() is the f-number times 100, as the camera reports it (F_2p8 is 280). */
    public enum CameraAperture {
        F_1p6(160),
        F_1p7(170),
        F_1p8(180),
        F_2p0(200),
        F_2p2(220),
        F_2p4(240),
        F_2p5(250),
        F_2p8(280),
        F_3p2(320),
        F_3p4(340),
        F_3p5(350),
        F_4p0(400),
        F_4p5(450),
        F_4p8(480),
        F_5p0(500),
        F_5p6(560),
        F_6p3(630),
        F_6p8(680),
        F_7p1(710),
        F_8p0(800),
        F_9p0(900),
        F_9p6(960),
        F_10p0(1000),
        F_11p0(1100),
        F_13p0(1300),
        F_14p0(1400),
        F_16p0(1600),
        Unknown(0xFFFF);

        private final int value;

        CameraAperture(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraAperture find(int value) {
            for (CameraAperture item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Shutter speed; ShutterSpeed1_500 is 1/500 s, ShutterSpeed2p5 is 2.5 s. */
    public enum CameraShutterSpeed {
        ShutterSpeed1_8000,
        ShutterSpeed1_6400,
        ShutterSpeed1_6000,
        ShutterSpeed1_5000,
        ShutterSpeed1_4000,
        ShutterSpeed1_3200,
        ShutterSpeed1_3000,
        ShutterSpeed1_2500,
        ShutterSpeed1_2000,
        ShutterSpeed1_1600,
        ShutterSpeed1_1500,
        ShutterSpeed1_1250,
        ShutterSpeed1_1000,
        ShutterSpeed1_800,
        ShutterSpeed1_725,
        ShutterSpeed1_640,
        ShutterSpeed1_500,
        ShutterSpeed1_400,
        ShutterSpeed1_350,
        ShutterSpeed1_320,
        ShutterSpeed1_250,
        ShutterSpeed1_240,
        ShutterSpeed1_200,
        ShutterSpeed1_180,
        ShutterSpeed1_160,
        ShutterSpeed1_125,
        ShutterSpeed1_120,
        ShutterSpeed1_100,
        ShutterSpeed1_90,
        ShutterSpeed1_80,
        ShutterSpeed1_60,
        ShutterSpeed1_50,
        ShutterSpeed1_40,
        ShutterSpeed1_30,
        ShutterSpeed1_25,
        ShutterSpeed1_20,
        ShutterSpeed1_15,
        ShutterSpeed1_12p5,
        ShutterSpeed1_10,
        ShutterSpeed1_8,
        ShutterSpeed1_6p25,
        ShutterSpeed1_5,
        ShutterSpeed1_4,
        ShutterSpeed1_3,
        ShutterSpeed1_2p5,
        ShutterSpeed1_2,
        ShutterSpeed1_1p67,
        ShutterSpeed1_1p25,
        ShutterSpeed1p0,
        ShutterSpeed1p3,
        ShutterSpeed1p6,
        ShutterSpeed2p0,
        ShutterSpeed2p5,
        ShutterSpeed3p0,
        ShutterSpeed3p2,
        ShutterSpeed4p0,
        ShutterSpeed5p0,
        ShutterSpeed6p0,
        ShutterSpeed7p0,
        ShutterSpeed8p0,
        ShutterSpeed9p0,
        ShutterSpeed10p0,
        ShutterSpeed13p0,
        ShutterSpeed15p0,
        ShutterSpeed20p0,
        ShutterSpeed25p0,
        ShutterSpeed30p0,
        Unknown;
    }

    /** Anti-flicker frequency. */
    public enum CameraAntiFlicker {
        Auto(0),
        Hz60(1),
        Hz50(2),
        Unknown(255);

        private final int value;

        CameraAntiFlicker(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraAntiFlicker find(int value) {
            for (CameraAntiFlicker item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Sharpness of the picture. */
    public enum CameraSharpness {
        Standard(0),
        Hard(1),
        Soft(2),
        Unknown(255);

        private final int value;

        CameraSharpness(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraSharpness find(int value) {
            for (CameraSharpness item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Contrast of the picture. */
    public enum CameraContrast {
        Standard(0),
        Hard(1),
        Soft(2),
        Unknown(255);

        private final int value;

        CameraContrast(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraContrast find(int value) {
            for (CameraContrast item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Digital filter applied to photos and videos. */
    public enum CameraDigitalFilter {
        None(0),
        BlackAndWhite(1),
        Vivid(2),
        Retro(3),
        Unknown(255);

        private final int value;

        CameraDigitalFilter(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraDigitalFilter find(int value) {
            for (CameraDigitalFilter item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Digital filter of the RAW video recorded on the SSD. */
    public enum CameraSSDVideoDigitalFilter {
        None(0),
        DLog(1),
        Unknown(255);

        private final int value;

        CameraSSDVideoDigitalFilter(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraSSDVideoDigitalFilter find(int value) {
            for (CameraSSDVideoDigitalFilter item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Container format of videos. */
    public enum CameraVideoFileFormat {
        MOV(0),
        MP4(1),
        Unknown(255);

        private final int value;

        CameraVideoFileFormat(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraVideoFileFormat find(int value) {
            for (CameraVideoFileFormat item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Video standard (PAL 0, NTSC 1). */
    public enum CameraVideoStandard {
        PAL(0),
        NTSC(1),
        Unknown(255);

        private final int value;

        CameraVideoStandard(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraVideoStandard find(int value) {
            for (CameraVideoStandard item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Video resolution. */
    public enum CameraVideoResolution {
        Resolution_1280x720,
        Resolution_1920x1080,
        Resolution_2704X1520,
        Resolution_2720x1530,
        Resolution_3840x1572,
        Resolution_3840x2160,
        Resolution_4096x2160,
        Resolution_5280x2160,
        MaxResolution,
        NoSSDVideo,
        Unknown;
    }

    /** Video frame rate. */
    public enum CameraVideoFrameRate {
        FrameRate_23dot976FPS,
        FrameRate_24FPS,
        FrameRate_25FPS,
        FrameRate_29dot970FPS,
        FrameRate_30FPS,
        FrameRate_47dot950FPS,
        FrameRate_48FPS,
        FrameRate_50FPS,
        FrameRate_59dot940FPS,
        FrameRate_60FPS,
        FrameRate_96FPS,
        FrameRate_120FPS,
        Unknown;
    }

    /** Compression standard of videos. */
    public enum VideoFileCompressionStandard {
        H264,
        H265;
    }

    /** Orientation of the camera; the order follows the reported orientation (0 landscape, 1 portrait). */
    public enum CameraOrientation {
        Landscape,
        Portrait,
        Unknown;
    }

    /** Focus mode of the lens. */
    public enum CameraLensFocusMode {
        Manual(0),
        Auto(1),
        Unknown(255);

        private final int value;

        CameraLensFocusMode(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraLensFocusMode find(int value) {
            for (CameraLensFocusMode item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Progress of the lens focusing. */
    public enum CameraLensFocusStatus {
        Idle(0),
        Focusing(1),
        Succeeded(2),
        Failed(3),
        Unknown(255);

        private final int value;

        CameraLensFocusStatus(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraLensFocusStatus find(int value) {
            for (CameraLensFocusStatus item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Type of the mounted lens: with autofocus or manual focus only. */
    public enum CameraLensType {
        AF(0),
        MF(1),
        Unknown(255);

        private final int value;

        CameraLensType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /** Returns the constant with this protocol value, or Unknown when none has it. */
        public static CameraLensType find(int value) {
            for (CameraLensType item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /** Direction of a continuous optical zoom. */
    public enum OpticalZoomDirection {
        ZoomIn,
        ZoomOut;
    }

    /** Speed of a continuous optical zoom. */
    public enum OpticalZoomSpeed {
        Slowest(0),
        Slow(1),
        ModeratelySlow(2),
        Normal(3),
        ModeratelyFast(4),
        Fast(5),
        Fastest(6);

        private final int value;

        OpticalZoomSpeed(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    /** Slot where the camera saves or loads its settings. */
    public enum CameraCustomSettings {
        Default,
        Profile1,
        Profile2,
        Profile3,
        Profile4;
    }

    /** Colour palette of the thermal picture. */
    public enum CameraThermalPalette {
        WhiteHot,
        BlackHot,
        RedHot,
        Rainbow,
        Ironbow;
    }

    /** Region of interest of the thermal camera. */
    public enum CameraThermalROI {
        Full,
        SkyExcluded33,
        SkyExcluded50;
    }

    /** Unit of the isotherm levels. */
    public enum CameraThermalIsothermUnit {
        Percentage,
        Celsius;
    }

    /** Scene preset of the thermal camera. */
    public enum CameraThermalScene {
        Linear,
        Default,
        SeaSky,
        Outdoor,
        Indoor,
        Manual,
        Profile1,
        Profile2,
        Profile3;
    }

    /** Digital zoom of the thermal camera. */
    public enum CameraThermalDigitalZoomScale {
        X1,
        X2,
        X4,
        X8;
    }

    /** Gain mode of the thermal camera. */
    public enum CameraThermalGainMode {
        Auto,
        Low,
        High;
    }

    /** Flat-field correction mode of the thermal camera. */
    public enum CameraThermalFFCMode {
        Auto,
        Manual;
    }

    /** Sensor profile of the thermal camera. */
    public enum CameraThermalProfile {
        Resolution336,
        Resolution640;
    }

    /** Slot for custom external scene settings of the thermal camera. */
    public enum CameraThermalExternalParamProfile {
        Profile1,
        Profile2,
        Profile3;
    }

    /** Parameters of interval shooting. */
    public static class CameraPhotoIntervalParam {
    }

    /** Parameters of auto exposure bracketing. */
    public static class CameraPhotoAEBParam {
    }

    /** Focal length range of an optical zoom lens. */
    public static class CameraOpticalZoomSpec {
    }
}
