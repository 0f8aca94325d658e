package pt.zaltetro.guessup.bus.events;

/** Events posted on the app's bus. */
public final class CoinEvents {

    private CoinEvents() {
    }

    /** What the video conversion reports. */
    public static final class DownloadEventTypes {

        private DownloadEventTypes() {
        }

        public static class DownloadErrorEvent {
            public final String error;

            public DownloadErrorEvent(String error) {
                this.error = error;
            }
        }

        public static class DownloadProgressEvent {
            public final int progress;

            public DownloadProgressEvent(int progress) {
                this.progress = progress;
            }
        }

        public static class DownloadCompleteEvent {
        }
    }

    /** A deck's screen showed a store deck. */
    public static class DeckViewed {
    }
}
