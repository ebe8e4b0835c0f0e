package ro.dradelin.videouploader;

public final class R {
    private R() {}

    public static final class id {
        public static final int design_bottom_sheet = 0x7f0a0047;
        public static final int elapsedTimeLabel = 0x7f0a0401;
        public static final int playerView = 0x7f0a0400;
        public static final int previewView = 0x7f0a0402;
        public static final int recordButton = 0x7f0a0403;

        private id() {}
    }

    public static final class layout {
        public static final int activity_video_player = 0x7f0d0100;
        public static final int activity_video_recorder = 0x7f0d0101;

        private layout() {}
    }

    public static final class string {
        public static final int video_recorder_record = 0x7f130200;
        public static final int video_recorder_stop = 0x7f130201;

        private string() {}
    }
}
